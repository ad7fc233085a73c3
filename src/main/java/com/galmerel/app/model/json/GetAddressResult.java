/*
 * Wraps an address response of status, message and an Address array, with field-by-field equality,
 * a matching hash and a text dump of each address.
 */
package com.galmerel.app.model.json;

import com.galmerel.app.model.json.address.Address;

public class GetAddressResult {

	private String message;
	private Integer status;
	private Address[] data;
	/**
	 * id starts at 1 and no method here changes it, so it adds the same term to every hash and
	 * never decides equals on its own.
	 */
	private int id = 1;

	@Override

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (GetAddressResult.class != obj.getClass())
			return false;
		GetAddressResult other = (GetAddressResult) obj;
		if (id != other.id)
			return false;
		// Each field is compared null-safely: two nulls count as equal, and a null against a
		// non-null value returns false.
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;

		if (message == null) {
			if (other.message != null)
				return false;
		} else if (!message.equals(other.message))
			return false;
		return true;
	}

	public Address[] getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public Integer getStatus() {
		return status;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((message == null) ? 0 : message.hashCode());

		return result;
	}

	public void setData(Address[] data) {
		this.data = data;
	}


	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// This placeholder is returned whenever building the text throws, for example when status
		// is null or an array entry is null.
		String s2 = "GetAddressResult []";
		try {

			String text = "GetAddressResult [status=" + status.toString() + ", data=";
			if (data != null) {
				if (data.length > 0) {
					for (int i = 0; i < data.length; i++) {
						// Each address adds its name, both address lines, sub-locality, locality,
						// city and pincode; a null or empty array leaves nothing after data=.
						text += "Address 1 : " + data[i].getName() + ", " + data[i].getAddress1() + ", " + data[i].getAddress2() + ", "
								+ data[i].getSubLocality() + ", " + data[i].getLocality() + ", " + data[i].getCity() + ", "
								+ Integer.toString(data[i].getPincode());
					}
				}
			}
			s2 = text + ", message=" + message + "]";
		} catch (Exception p) {
		}
		return s2;
	}

}
