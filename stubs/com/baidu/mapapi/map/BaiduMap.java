// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. Keeps what the app gives
 * it, and turns taps on its MapView into listener calls. The projection is linear: the view's
 * center shows the map status target (before any status, the my-location point if enabled, else
 * 0,0), and each pixel is DEGREES_PER_PIXEL of longitude to the right and of latitude upwards.
 */
public class BaiduMap {

	public interface OnMapClickListener {

		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}

	/** Degrees per pixel, the same at every place (no zoom). */
	static final double DEGREES_PER_PIXEL = 0.0001;
	/** How near (in dp) to a marker's point a tap hits the marker. */
	static final float MARKER_HIT_DP = 12;

	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus mapStatus;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
			MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.mapStatus;
	}

	/** Only markers are drawn by the app, so every overlay is a marker. */
	public void addOverlay(OverlayOptions options) {
		markers.add(new Marker((MarkerOptions) options));
	}

	/** Removes the markers. */
	public void clear() {
		markers.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/** Spelled as in the SDK. */
	public MyLocationConfiguration getLocationConfigeration() {
		return locationConfiguration;
	}

	/** Spelled as in the SDK. */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	/** Not an SDK member: the markers on the map, oldest first, for tests. */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	/**
	 * A tap at (x, y) on a view of the given size: the nearest marker within MARKER_HIT_DP goes to
	 * the marker listener if there is one, else the point under the finger to the map listener.
	 */
	void tap(float x, float y, int width, int height, float density) {
		LatLng center = center();
		Marker hit = null;
		double nearest = MARKER_HIT_DP * density;
		for (Marker marker : markers) {
			double dx = width / 2f + (marker.getPosition().longitude - center.longitude) / DEGREES_PER_PIXEL - x;
			double dy = height / 2f + (center.latitude - marker.getPosition().latitude) / DEGREES_PER_PIXEL - y;
			double distance = Math.hypot(dx, dy);
			if (distance <= nearest) {
				nearest = distance;
				hit = marker;
			}
		}
		if (hit != null && markerClickListener != null) {
			markerClickListener.onMarkerClick(hit);
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(new LatLng(center.latitude - (y - height / 2f) * DEGREES_PER_PIXEL,
					center.longitude + (x - width / 2f) * DEGREES_PER_PIXEL));
		}
	}

	private LatLng center() {
		if (mapStatus != null && mapStatus.target != null) {
			return mapStatus.target;
		}
		if (myLocationEnabled && myLocationData != null) {
			return new LatLng(myLocationData.latitude, myLocationData.longitude);
		}
		return new LatLng(0, 0);
	}
}
