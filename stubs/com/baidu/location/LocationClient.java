// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. On start() and
 * requestLocation(), and then every scan span while started, it hands its listeners the last known
 * location of Android's LocationManager (GPS, else network, else passive provider), and nothing
 * while there is none.
 */
public class LocationClient {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			requestLocation();
		}
	};
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		handler.removeCallbacks(scan);
		BDLocation location = currentLocation();
		if (location != null) {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
		if (started && option.scanSpan >= 1000) {
			handler.postDelayed(scan, option.scanSpan);
		}
	}

	private BDLocation currentLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : PROVIDERS) {
			Location fix = null;
			try {
				fix = manager.getLastKnownLocation(provider);
			} catch (RuntimeException e) {
				// No location permission, or no such provider: no fix from it.
			}
			if (fix != null) {
				return new BDLocation(fix, option.needAddress ? address(fix) : null);
			}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	private static Address address(Location fix) {
		Geocoder geocoder = SDKInitializer.getGeocoder();
		if (geocoder == null) {
			return null;
		}
		try {
			List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}
}
