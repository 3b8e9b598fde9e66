// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. Names an image; nothing
 * draws it.
 */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
