/*
 * Holds one order status entry (a description, a status and a raw timestamp string) with field
 * equality and hashing. Its toString shows the timestamp as a short day/month/year date.
 */
package com.galmerel.app.model.json;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderStatus implements Serializable {
	/**
	 * id is fixed at 1 with no setter, so it never tells two entries apart in equals or hashCode.
	 */
	private int id = 1;
	private String description;
	private String status;

	private String timestamp;

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (OrderStatus.class != obj.getClass())
			return false;
		OrderStatus other = (OrderStatus) obj;
		if (id != other.id)
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (timestamp == null) {
			if (other.timestamp != null)
				return false;
		} else if (!timestamp.equals(other.timestamp))
			return false;

		return true;
	}

	public String getDescription() {
		return description;
	}

	public String getStatus() {
		return status;
	}

	public String getTimestamp() {
		return timestamp;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());

		return result;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	
	/**
	 * The trailing Z is matched as a plain character, so no offset is parsed and the time is read
	 * as IST; day, month and year are then taken in the device's default zone.
	 */
	private String simpleDate(String date) {
		String s2 = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			sdf.setTimeZone(TimeZone.getTimeZone("IST"));
			Date result = sdf.parse(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(result);
			int year = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			// Parts are not zero-padded, so the fifth day of the third month gives 5/3/ followed
			// by the year.
			s2 = day + "/" + month + "/" + year;
		} catch (Exception p) {
		}
		// A null or non-matching string makes parse throw, and the empty string is returned
		// instead.
		return s2;
	}

	@Override
	public String toString() {
		String s2 = "";
		try {
			// Only the timestamp is reformatted; description and status print as stored, and an
			// unparseable timestamp shows as empty.
			s2 = "OrderStatus [description=" + description + ", status=" + status + ", timestamp=" + simpleDate(timestamp);
		} catch (Exception p) {
		}
		return s2;

	}
}
