/*
 * Wraps a cart response of status, Cart and message, with equality and hashing over those fields
 * plus a fixed id, and a toString that guards against failure.
 */
package com.galmerel.app.model.json;

public class GetCartResult {

	private Integer status;
	private Cart data;
	private String message;
	/**
	 * No method here changes id, so it adds the same term to every hash and never tells two
	 * instances apart.
	 */
	private int id = 1;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (GetCartResult.class != obj.getClass())
			return false;
		GetCartResult other = (GetCartResult) obj;
		if (id != other.id)
			return false;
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

	public Cart getData() {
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
		// Starting from 1, each field folds in as result times 31 plus its hash, with null
		// contributing 0, so changing any field usually changes the result.
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((message == null) ? 0 : message.hashCode());

		return result;
	}

	public void setData(Cart data) {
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
		// If status or data is null, calling toString on it throws, and the caught exception
		// leaves this placeholder; a null message prints as null.
		String s2 = "GetCartResult []";
		try {
			s2 = "GetCartResult [status=" + status.toString() + ", data=" + data.toString() + ", message=" + message + "]";
		} catch (Exception p) {
		}
		return s2;
	}

}
