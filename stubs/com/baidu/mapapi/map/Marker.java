// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. A marker added to a
 * BaiduMap.
 */
public final class Marker {

	private final LatLng position;
	private final Bundle extraInfo;

	Marker(MarkerOptions options) {
		position = options.position;
		extraInfo = options.extraInfo;
	}

	public LatLng getPosition() {
		return position;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
