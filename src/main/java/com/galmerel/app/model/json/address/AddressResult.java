/*
 * Holds one address reply: a status code, an Address payload and a message. Equality compares
 * these fields plus an id that starts at 1, using Address's own equals for the payload.
 */
package com.galmerel.app.model.json.address;

public final class AddressResult {

	/**
	 * Starts at 1 and no method here changes it, so it only differs between instances if something
	 * outside this class sets it.
	 */
	private int		id		= 1;
	private Integer	status;
	private Address	data;
	private String	message;

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (AddressResult.class != obj.getClass()) {
			return false;
		}
		final AddressResult other = (AddressResult) obj;
		if (this.id != other.id) {
			return false;
		}
		if (this.status == null) {
			if (other.status != null) {
				return false;
			}
		} else if (!this.status.equals(other.status)) {
			return false;
		}
		// Address.equals checks only id, _id, tax number, name, address lines, localities, city
		// and pincode, so payloads differing only in phone, state or timing still match.
		if (this.data == null) {
			if (other.data != null) {
				return false;
			}
		} else if (!this.data.equals(other.data)) {
			return false;
		}
		if (this.message == null) {
			if (other.message != null) {
				return false;
			}
		} else if (!this.message.equals(other.message)) {
			return false;
		}
		return true;
	}

	public Address getData() {
		return this.data;
	}

	public String getMessage() {
		return this.message;
	}

	public Integer getStatus() {
		return this.status;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Sets the same field that getData returns.
	 */
	public void setUser(Address data) {
		this.data = data;
	}

	@Override
	public String toString() {
		try {
			// Address.toString returns an empty string, so this prints "data=,"; a null data
			// throws here and falls back to the bare label.
			return "AddAddressResult [status=" + this.status + ", data=" + this.data.toString() + ", message=" + this.message + "]";
		} catch (final Exception e) {
			return "AddAddressResult";
		}
	}

}
