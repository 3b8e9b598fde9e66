// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. An address to look up
 * within a city.
 */
public class GeoCodeOption {

	private String city = "";
	private String address = "";

	public GeoCodeOption city(String city) {
		this.city = city != null ? city : "";
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address != null ? address : "";
		return this;
	}

	/** The text for Android's Geocoder: the address, led by the city unless it already names it. */
	String text() {
		return address.contains(city) ? address : city + address;
	}
}
