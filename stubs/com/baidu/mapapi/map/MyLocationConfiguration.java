// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. How the my-location point
 * is shown; the stand-in shows nothing, so it is only kept.
 */
public class MyLocationConfiguration {

	public enum LocationMode {
		FOLLOWING
	}

	public final BitmapDescriptor customMarker;
	final LocationMode locationMode;
	final boolean enableDirection;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = locationMode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
