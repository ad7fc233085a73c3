package com.galmerel.app.model.json.locality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Locality implements Serializable {

	@SerializedName("city")
	private String					city;

	/**
	 * Stays null when the payload has no "localities" key, so callers should check before
	 * iterating.
	 */
	@SerializedName("localities")
	private ArrayList<String>		localities;

	@SerializedName("state")
	private String					state;

	/**
	 * @return the city
	 */
	public String getCity() {
		return this.city;
	}

	/**
	 * @return the localities
	 */
	public ArrayList<String> getLocalities() {
		// Returns the stored list itself, so changes made by the caller show up in this object.
		return this.localities;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return this.state;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param localities the localities to set
	 */
	public void setLocalities(ArrayList<String> localities) {
		this.localities = localities;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

}
