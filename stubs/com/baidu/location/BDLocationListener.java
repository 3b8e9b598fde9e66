// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.location;

/**
 * Stand-in for the Baidu SDK interface, used so the app runs without the SDK. Gets the fixes of a
 * LocationClient.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
