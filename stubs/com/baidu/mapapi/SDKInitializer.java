// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. It keeps one Android
 * Geocoder, made from the application context, for the location and search stand-ins: GeoCoder is
 * created where no Context is at hand.
 */
public class SDKInitializer {

	private static Geocoder geocoder;

	public static void initialize(Context context) {
		Context application = context.getApplicationContext();
		geocoder = new Geocoder(application != null ? application : context);
	}

	/**
	 * Not an SDK member: the Geocoder that LocationClient and GeoCoder ask, null before initialize().
	 * Tests set its answers through Robolectric's ShadowGeocoder.
	 */
	public static Geocoder getGeocoder() {
		return geocoder;
	}
}
