// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. Only the target (the
 * point at the center of the map) is kept.
 */
public final class MapStatus {

	final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}

	public static final class Builder {

		private LatLng target;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target);
		}
	}
}
