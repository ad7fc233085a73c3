package com.galmerel.app.model.json.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Opening and closing are each a separate OpeningHours read from the "opening" and "closing" keys.
 * Either one is null when its key is missing.
 */
public class Timing implements Serializable {

	@Expose
	@SerializedName("closing")
	private OpeningHours	closing;

	@Expose
	@SerializedName("opening")
	private OpeningHours	opening;

	/**
	 * @return the closing
	 */
	public OpeningHours getClosing() {
		return this.closing;
	}

	/**
	 * @return the opening
	 */
	public OpeningHours getOpening() {
		return this.opening;
	}

	/**
	 * @param closing the closing to set
	 */
	public void setClosing(OpeningHours closing) {
		this.closing = closing;
	}

	/**
	 * @param opening the opening to set
	 */
	public void setOpening(OpeningHours opening) {
		this.opening = opening;
	}
}
