package com.galmerel.app.model.json.address;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serializable so an address can be passed between screens; subclasses of it never compare equal
 * to it, because equals checks the exact class.
 */
public final class Address implements Serializable {

	/**
	 * Always 1 in every instance, so it never makes two addresses unequal.
	 */
	private int					id						= 1;

	private String				gs_tin_number;
	private String				name;
	private String				address1;
	private String				address2;
	private String				subLocality;
	private String				locality;
	private String				city;
	private String				state;
	private Integer				pincode;
	private String				phoneNumber;
	private String				_id;
	private String				addressID;
	private String				imageUri;
	private String				description;
	private String				googleString;
	private Timing				timing;
	private boolean				isVerified;
	private boolean				orderingAvailable;
	private ArrayList<String>	daysClosed;
	private GeoLocation			geo;

	/**
	 * Address does not implement Cloneable, so Object.clone throws CloneNotSupportedException
	 * here.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Only id, _id, gs_tin_number, name, address1, address2, subLocality, locality, city and
	 * pincode are compared. State, phone, timing, geo, flags and the other fields are ignored, so
	 * two addresses that differ only there count as equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (Address.class != obj.getClass()) {
			return false;
		}
		final Address other = (Address) obj;
		if (this.id != other.id) {
			return false;
		}
		if (this._id == null) {
			if (other._id != null) {
				return false;
			}
		} else if (!this._id.equals(other._id)) {
			return false;
		}
		if (this.gs_tin_number == null) {
			if (other.gs_tin_number != null) {
				return false;
			}
		} else if (!this.gs_tin_number.equals(other.gs_tin_number)) {
			return false;
		}
		if (this.name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!this.name.equals(other.name)) {
			return false;
		}
		if (this.address1 == null) {
			if (other.address1 != null) {
				return false;
			}
		} else if (!this.address1.equals(other.address1)) {
			return false;
		}
		if (this.address2 == null) {
			if (other.address2 != null) {
				return false;
			}
		} else if (!this.address2.equals(other.address2)) {
			return false;
		}
		if (this.subLocality == null) {
			if (other.subLocality != null) {
				return false;
			}
		} else if (!this.subLocality.equals(other.subLocality)) {
			return false;
		}
		if (this.locality == null) {
			if (other.locality != null) {
				return false;
			}
		} else if (!this.locality.equals(other.locality)) {
			return false;
		}
		if (this.city == null) {
			if (other.city != null) {
				return false;
			}
		} else if (!this.city.equals(other.city)) {
			return false;
		}
		// Integer values are compared with equals, so boxed values with the same number match even
		// when they are different objects.
		if (this.pincode == null) {
			if (other.pincode != null) {
				return false;
			}
		} else if (!this.pincode.equals(other.pincode)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.id;
		result = prime * result + (this._id == null ? 0 : this._id.hashCode());
		result = prime * result + (this.gs_tin_number == null ? 0 : this.gs_tin_number.hashCode());
		result = prime * result + (this.name == null ? 0 : this.name.hashCode());
		result = prime * result + (this.address1 == null ? 0 : this.address1.hashCode());
		result = prime * result + (this.address2 == null ? 0 : this.address2.hashCode());
		result = prime * result + (this.subLocality == null ? 0 : this.subLocality.hashCode());
		result = prime * result + (this.locality == null ? 0 : this.locality.hashCode());
		result = prime * result + (this.city == null ? 0 : this.city.hashCode());
		result = prime * result + (this.pincode == null ? 0 : this.pincode.hashCode());
		return result;
	}

	/**
	 * @return the address1
	 */
	public String getAddress1() {
		return this.address1;
	}

	/**
	 * @return the address2
	 */
	public String getAddress2() {
		return this.address2;
	}

	/**
	 * @return the addressID
	 */
	public String getAddressID() {
		return this.addressID;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return this.city;
	}

	/**
	 * @return the daysClosed
	 */
	public ArrayList<String> getDaysClosed() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return this.daysClosed;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @return the geo
	 */
	public GeoLocation getGeo() {
		return this.geo;
	}

	/**
	 * @return the googleString
	 */
	public String getGoogleString() {
		return this.googleString;
	}

	/**
	 * @return the gs_tin_number
	 */
	public String getGs_tin_number() {
		return this.gs_tin_number;
	}

	/**
	 * @return the imageUri
	 */
	public String getImageUri() {
		return this.imageUri;
	}

	/**
	 * @return the locality
	 */
	public String getLocality() {
		return this.locality;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	/**
	 * @return the pincode
	 */
	public Integer getPincode() {
		return this.pincode;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * @return the subLocality
	 */
	public String getSubLocality() {
		return this.subLocality;
	}

	/**
	 * @return the timing
	 */
	public Timing getTiming() {
		return this.timing;
	}

	public String get_id() {
		return this._id;
	}

	/**
	 * @return the orderingAvailable
	 */
	public boolean isOrderingAvailable() {
		return this.orderingAvailable;
	}

	/**
	 * @return the isVerified
	 */
	public boolean isVerified() {
		return this.isVerified;
	}

	/**
	 * @param address1 the address1 to set
	 */
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	/**
	 * @param address2 the address2 to set
	 */
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * @param addressID the addressID to set
	 */
	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param daysClosed the daysClosed to set
	 */
	public void setDaysClosed(ArrayList<String> daysClosed) {
		this.daysClosed = daysClosed;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param geo the geo to set
	 */
	public void setGeo(GeoLocation geo) {
		this.geo = geo;
	}

	/**
	 * @param googleString the googleString to set
	 */
	public void setGoogleString(String googleString) {
		this.googleString = googleString;
	}

	/**
	 * @param gs_tin_number the gs_tin_number to set
	 */
	public void setGs_tin_number(String gs_tin_number) {
		this.gs_tin_number = gs_tin_number;
	}

	/**
	 * @param imageUri the imageUri to set
	 */
	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	/**
	 * @param locality the locality to set
	 */
	public void setLocality(String locality) {
		this.locality = locality;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param orderingAvailable the orderingAvailable to set
	 */
	public void setOrderingAvailable(boolean orderingAvailable) {
		this.orderingAvailable = orderingAvailable;
	}

	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @param pincode the pincode to set
	 */
	public void setPincode(Integer pincode) {
		this.pincode = pincode;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @param subLocality the subLocality to set
	 */
	public void setSubLocality(String subLocality) {
		this.subLocality = subLocality;
	}

	/**
	 * @param timing the timing to set
	 */
	public void setTiming(Timing timing) {
		this.timing = timing;
	}

	/**
	 * @param isVerified the isVerified to set
	 */
	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	/**
	 * Builds the request body from the same fields that equals compares, except the ids. Every key
	 * is always present, and a null field is sent as an empty string, so the receiver cannot tell
	 * unset from blank.
	 */
	public JSONObject toJSONObject() {
		final JSONObject ob = new JSONObject();
		try {
			if (this.gs_tin_number != null) {
				ob.put("gs_tin_number", this.gs_tin_number);
			} else {
				ob.put("gs_tin_number", "");
			}

			if (this.name != null) {
				ob.put("name", this.name);
			} else {
				ob.put("name", "");
			}

			if (this.address1 != null) {
				ob.put("address1", this.address1);
			} else {
				ob.put("address1", "");
			}

			if (this.address2 != null) {
				ob.put("address2", this.address2);
			} else {
				ob.put("address2", "");
			}

			if (this.subLocality != null) {
				ob.put("subLocality", this.subLocality);
			} else {
				ob.put("subLocality", "");
			}

			if (this.locality != null) {
				ob.put("locality", this.locality);
			} else {
				ob.put("locality", "");
			}

			if (this.city != null) {
				ob.put("city", this.city);
			} else {
				ob.put("city", "");
			}

			// A null pincode is sent as the number 100001 rather than left out. For example, an
			// address with no pincode produces "pincode":100001.
			if (this.pincode != null) {
				ob.put("pincode", this.pincode);
			} else {
				ob.put("pincode", 100001);
			}

		} catch (final Exception e) {

		}
		return ob;
	}

	/**
	 * Always returns an empty string, so logging an address shows nothing about it.
	 */
	@Override
	public String toString() {
		try {
			return "";
		} catch (final Exception e) {
			return "";
		}
	}
}
