/*
 * Lets the user pick a warehouse position on a Baidu map and returns it as lat and lng. The start
 * point comes from the Intent's lat and lng or, when there are no extras, from
 * MyApplication.location. Tapping the map moves point, redraws the single marker and
 * reverse-geocodes the spot. A region picked in LocationPageActivity, or an address typed with the
 * search key, is geocoded within cityName. Both GeoCoder callbacks update point and recentre the
 * map through initView, and the finish button returns whatever point holds at that moment.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

public class WareHousingMapActivity extends BaseActivity implements
		View.OnClickListener, BaiduMap.OnMapClickListener {

	private MapView mapView;
	private TextView tv_location;
	private EditText et_address;
	/**
	 * Read once when the activity is constructed, and used only when the Intent carries no extras.
	 */
	private BDLocation location = MyApplication.location;
	private LatLng point;
	private BitmapDescriptor bitmap;
	/**
	 * One GeoCoder serves both geocoding and reverse geocoding. Its single listener is set in
	 * onCreate, and it is destroyed in onDestroy.
	 */
	private GeoCoder mSearch = GeoCoder.newInstance();
	private BaiduMap baiduMap;

	private String provinceName; // 省名
	/**
	 * cityName and areaName feed the search queries. They are set in onCreate when no extras are
	 * given, or from LocationPageActivity's result.
	 */
	private String cityName = "";// 市名
	private String areaName = "";// 区县名

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousing_map);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		mapView = (MapView) findViewById(R.id.mapView);
		tv_location = (TextView) findViewById(R.id.tv_location);
		et_address = (EditText) findViewById(R.id.et_address);
		top_view_text.setText(getResources().getString(R.string.whe_geo_string));
		top_right_text.setText(getResources().getString(R.string.finish));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.tb_location).setOnClickListener(this);
		top_right_text.setOnClickListener(this);

		bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
		baiduMap = mapView.getMap();

		Double lat = null;
		Double lng = null;
		// Bundle.getDouble returns 0.0 for a missing key, so whenever extras exist both values are
		// non-null. An Intent with extras but no lat therefore starts at latitude 0.0, and the
		// else branch runs only when there are no extras at all.
		if (getIntent().getExtras() != null) {
			lat = getIntent().getExtras().getDouble("lat");
			lng = getIntent().getExtras().getDouble("lng");
		}

		if (lat != null && lng != null) {
			point = new LatLng(lat, lng);
			addOverlay();
		} else {
			// Without extras the map centres on the current fix, but no marker is drawn and no
			// reverse geocode runs until the user taps the map.
			provinceName = location.getProvince();
			cityName = location.getCity();
			areaName = location.getCity();
			point = new LatLng(location.getLatitude(), location.getLongitude());
		}

		baiduMap.setOnMapClickListener(this);
		// 注册监听函数
		mSearch.setOnGetGeoCodeResultListener(listener);
		et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The query puts areaName before the typed text and searches within cityName.
				// Returning false leaves the editor's default handling of the action in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 按照标识这地址来搜索
					mSearch.geocode(new GeoCodeOption().city(cityName).address(
							areaName+et_address.getText().toString()));

				}
				return false;
			}
		});
		initView();
	}

	private void initView() {

		// Only the target is set, so each call animates the camera to recentre on point.
		MapStatus mStatus = new MapStatus.Builder().target(point).build();
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mStatus));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			Intent it = new Intent();
			// Returns the same lat and lng keys that onCreate reads, so a caller can pass a
			// previous result back in to reopen at that spot.
			it.putExtra("lat", point.latitude);
			it.putExtra("lng", point.longitude);
			setResult(RESULT_OK, it);
			finish();
			break;
		case R.id.tb_location:
			Intent locationIntent = new Intent(this, LocationPageActivity.class);
			startActivityForResult(locationIntent, AppContants.LOCATION_REQUESTCODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case AppContants.LOCATION_REQUESTCODE: // 省
				// The picked names replace any taken from the current location, and the typed
				// address is cleared. Only the city name is geocoded, to recentre the map on that
				// city.
				provinceName = data.getExtras().getString("provinceName", "");
				cityName = data.getExtras().getString("cityName", "");
				areaName = data.getExtras().getString("areaName", "");
				
				tv_location.setText(provinceName + cityName + areaName);
				et_address.setText("");
				// 用搜索定位获取经纬度
				mSearch.geocode(new GeoCodeOption().city(cityName).address(
						cityName));
				break;
			default:
				break;
			}
		}

	}
	OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(WareHousingMapActivity.this, "没有检索到结果",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// A forward geocode result moves point and recentres the map but does not clear or
				// redraw the marker. The marker can therefore stay at an earlier tap while finish
				// returns this new point.
				point = result.getLocation();
				
				initView();
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// 反地理编码查询结果回调函数
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(WareHousingMapActivity.this, "没有检索到结果",
						Toast.LENGTH_SHORT).show();
			} else {

				// Uses the first nearby POI: point jumps to its location and its name fills the
				// address box. A missing or empty list leaves point at the tapped spot.
				List<PoiInfo> infos = result.getPoiList();
				if (infos == null || infos.size() <= 0) {
					return;
				}
				PoiInfo info = infos.get(0);
				point = info.location;
				et_address.setText(info.name);
				initView();
			}

		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Baidu's MapView needs the activity's pause, resume and destroy forwarded to it.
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
		// Releases the GeoCoder that was created with the activity.
		mSearch.destroy();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		point = latLng;
		addOverlay();
		
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// POI taps are not handled here. Only plain map taps move the marker.
		return false;
	}

	private void addOverlay() {
		// Clearing first keeps a single marker on the map. The reverse geocode is sent before the
		// marker is added, and its answer may later move point away from the marker.
		baiduMap.clear();
		// 查询该经纬度的地址名称
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		OverlayOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		baiduMap.addOverlay(option);
	}
}
