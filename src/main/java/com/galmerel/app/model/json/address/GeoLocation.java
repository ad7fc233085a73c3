package com.galmerel.app.model.json.address;

import java.io.Serializable;

/**
 * The map point of an address.
 */
public class GeoLocation implements Serializable {
	private double lat;
	private double lon;

	public double getLat() {
		return this.lat;
	}

	public double getLon() {
		return this.lon;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
