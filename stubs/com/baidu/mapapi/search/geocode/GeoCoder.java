// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. Asks Android's Geocoder
 * (the one SDKInitializer keeps, since newInstance() gets no Context) and posts the result to the
 * listener on the main thread. No Geocoder, no answer or an error gives RESULT_NOT_FOUND.
 */
public class GeoCoder {

	private static final int MAX_RESULTS = 5;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public void geocode(GeoCodeOption option) {
		lookup(option.text(), null, new Answer() {
			@Override
			public void take(List<Address> addresses) {
				LatLng location = null;
				if (addresses != null && !addresses.isEmpty()) {
					Address address = addresses.get(0);
					if (address.hasLatitude() && address.hasLongitude()) {
						location = new LatLng(address.getLatitude(), address.getLongitude());
					}
				}
				deliver(new GeoCodeResult(location));
			}
		});
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng point = option.location;
		lookup(null, point, new Answer() {
			@Override
			public void take(List<Address> addresses) {
				List<PoiInfo> pois = new ArrayList<PoiInfo>();
				if (addresses != null) {
					for (Address address : addresses) {
						PoiInfo poi = new PoiInfo();
						poi.name = address.getFeatureName() != null ? address.getFeatureName()
								: address.getAddressLine(0);
						poi.location = address.hasLatitude() && address.hasLongitude()
								? new LatLng(address.getLatitude(), address.getLongitude()) : point;
						pois.add(poi);
					}
				}
				deliver(new ReverseGeoCodeResult(pois));
			}
		});
	}

	/** Releases the listener: results still on their way are dropped. */
	public void destroy() {
		listener = null;
	}

	private interface Answer {

		/** The addresses found, or null on an error. */
		void take(List<Address> addresses);
	}

	/**
	 * Looks up name, or else point. From Android 13 the listener form is used: it does not block,
	 * and Robolectric's ShadowGeocoder answers it.
	 */
	@SuppressWarnings("deprecation")
	private static void lookup(String name, LatLng point, final Answer answer) {
		Geocoder geocoder = SDKInitializer.getGeocoder();
		if (geocoder == null || (name == null && point == null)) {
			answer.take(null);
			return;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
					@Override
					public void onGeocode(List<Address> addresses) {
						answer.take(addresses);
					}

					@Override
					public void onError(String message) {
						answer.take(null);
					}
				};
				if (name != null) {
					geocoder.getFromLocationName(name, MAX_RESULTS, listener);
				} else {
					geocoder.getFromLocation(point.latitude, point.longitude, MAX_RESULTS, listener);
				}
			} else {
				answer.take(name != null ? geocoder.getFromLocationName(name, MAX_RESULTS)
						: geocoder.getFromLocation(point.latitude, point.longitude, MAX_RESULTS));
			}
		} catch (IOException | RuntimeException e) {
			answer.take(null);
		}
	}

	private void deliver(final SearchResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnGetGeoCoderResultListener current = listener;
				if (current == null) {
					return;
				} else if (result instanceof GeoCodeResult) {
					current.onGetGeoCodeResult((GeoCodeResult) result);
				} else {
					current.onGetReverseGeoCodeResult((ReverseGeoCodeResult) result);
				}
			}
		});
	}
}
