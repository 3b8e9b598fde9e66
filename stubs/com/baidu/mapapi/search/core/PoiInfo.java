package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. A named place.
 */
public class PoiInfo {

	public String name;
	public LatLng location;
}
