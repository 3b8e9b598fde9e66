// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. A named place.
 */
public class PoiInfo {

	public String name;
	public LatLng location;
}
