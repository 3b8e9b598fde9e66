// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. A fix that Android's
 * LocationManager held, with province and city from Android's Geocoder (null when it had nothing).
 */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;
	private final String province;
	private final String city;

	BDLocation(Location fix, Address address) {
		latitude = fix.getLatitude();
		longitude = fix.getLongitude();
		radius = fix.getAccuracy();
		direction = fix.getBearing();
		province = address != null ? address.getAdminArea() : null;
		city = address != null ? address.getLocality() : null;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The accuracy of the fix, in meters. */
	public float getRadius() {
		return radius;
	}

	/** The bearing of the fix, in degrees. */
	public float getDirection() {
		return direction;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
