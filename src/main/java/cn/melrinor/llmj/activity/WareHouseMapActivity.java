/*
 * Shows nearby warehouses on a map centred on the device's location. onCreate refreshes the shared
 * location client, puts the stored location on the map in following mode, and asks NearByModel for
 * warehouses in that location's city. When the nearBy reply arrives, initData places one red
 * marker per warehouse, each carrying its cdwaId in an extra bundle. The map view's pause, resume
 * and destroy calls follow the activity's.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.NearByModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.NearBy;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WareHouseMapActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,
		BaiduMap.OnMarkerClickListener {

	private MapView mapView;
	private BaiduMap baiduMap;
	private NearByModel model;
	private BitmapDescriptor bitmap;
	/**
	 * Both values are read from MyApplication when the activity is constructed; location is not
	 * reassigned here, so later requestLocation calls leave it unchanged.
	 */
	private LocationClient locationClient = MyApplication.locationClient;
	private BDLocation location = MyApplication.location;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouse_map);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		mapView = (MapView) findViewById(R.id.mapView);
		top_view_text.setText(getResources().getString(R.string.WHSearch_title));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		// Asks for a fresh fix if the client is running, otherwise starts it.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			locationClient.start();
		}
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Uses the stored location's latitude, longitude, radius and direction as they are at this
		// moment.
		MyLocationData locationData = new MyLocationData.Builder().latitude(location.getLatitude())
				.longitude(location.getLongitude()).accuracy(location.getRadius()).direction(location.getDirection())
				.build();
		baiduMap.setMyLocationData(locationData);

		// FOLLOWING keeps the map centred on the my-location point; the existing custom marker is
		// carried over.
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, baiduMap
				.getLocationConfigeration().customMarker);
		baiduMap.setMyLocationConfigeration(config);
		// One descriptor is shared by every warehouse marker.
		bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
		// Created and registered once per activity instance.
		if (model == null) {
			model = new NearByModel(this);
			model.addResponseListener(this);
		}
		// Warehouses are looked up by the city of the stored location.
		model.nearBy(location.getCity());

	}

	private void initData() {
		for (NearBy item : model.list) {
			Bundle extraInfo = new Bundle();
			extraInfo.putLong("cdwaId", item.getCdwaId());
			// Latitude and longitude arrive as strings and are parsed with Double.valueOf.
			LatLng point = new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng()));
			OverlayOptions option = new MarkerOptions().position(point).extraInfo(extraInfo).icon(bitmap);
			baiduMap.addOverlay(option);
		}
		// The click listener is attached after the markers are added.
		baiduMap.setOnMarkerClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.nearBy)) {
			initData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Detaches this activity from the model's listeners.
		model.removeResponseListener(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Every marker click returns false; the cdwaId extra is not read here.
		return false;
	}

}
