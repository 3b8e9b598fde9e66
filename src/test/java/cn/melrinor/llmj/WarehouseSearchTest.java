/*
 * Robolectric tests of the warehouse search flow, which runs from the search form through its
 * pickers to the result list, a warehouse detail and the map. popupPick and region drive the
 * region picker's popup lists. tick and confirm finish a type picker and use back to hand its
 * result to the search screen. titles and awaitTitles poll the result list until it holds the
 * expected warehouses. The tests cover labels handed back and ticked again, a short screen whose
 * rows are not all drawn, filtering and sorting, the detail fields, map markers for the located
 * city, and the errors shown when the server is stopped.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.WareHouseMapActivity;
import cn.melrinor.llmj.activity.WarehouseDetialActivity;
import cn.melrinor.llmj.activity.WarehouseListActivity;
import cn.melrinor.llmj.activity.WarehouseSearchActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.basicinformation.ShelfTypeActivity;
import cn.melrinor.llmj.basicinformation.WHTypeActivity;
import cn.melrinor.llmj.protocol.Warehouse;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class WarehouseSearchTest extends ServerTest {

	private WarehouseSearchActivity openSearch() throws Exception {
		MainActivity main = login("13800000001", "123456");
		main.findViewById(R.id.btn_square2).performClick();
		// Every test here starts as the same logged-in user, from the square's warehouse search
		// entry.
		return next(main, WarehouseSearchActivity.class);
	}

	/** Hands the picker's result back to the screen that opened it. */
	static PopupWindow latestPopup() {
		// Returns whichever popup Robolectric's application shadow recorded last. popupPick
		// compares it before and after a click to detect the popup that the click opened.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the row labelled text in the popup list that a click opens. */
	static void popupPick(View opener, String text) throws Exception {
		// Keeping the previous popup means that one still showing from an earlier pick is not
		// mistaken for the new one.
		final PopupWindow before = latestPopup();
		opener.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow p = latestPopup();
				return p != before && p.isShowing();
			}
		});
		// The popup's list is found by the listview id inside its content view.
		ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built through the adapter, so a row that is not drawn on screen can still
			// be matched by its tv_name label.
			View row = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
				// The row's position is passed as both the position and the id of the click.
				list.performItemClick(row, i, i);
				return;
			}
		}
		// The test stops here when no row carries the label, instead of submitting an incomplete
		// choice.
		fail("no row " + text);
	}

	/** Picks province and city on the region picker (S1) opened by a tap on opener. */
	static void region(Activity from, View opener, String province, String city) throws Exception {
		opener.performClick();
		LocationPageActivity picker = next(from, LocationPageActivity.class);
		// The province is chosen first and then the city, each in its own popup, before the picker
		// is submitted.
		popupPick(picker.findViewById(R.id.tv_province), province);
		popupPick(picker.findViewById(R.id.tv_city), city);
		picker.findViewById(R.id.submit_btn).performClick();
		// back delivers the finished picker's result to from.
		back(from, picker);
	}

	/** Ticks the rows with these labels on a type picker, finishes it and hands the result back. */
	private static void tick(Activity from, Activity picker, String... labels) throws Exception {
		final ListView list = (ListView) picker.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The types load asynchronously, so rows are read only after the adapter holds at
				// least one.
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Every row whose label is among labels is ticked by a click on its lay_whtype area,
			// on both type pickers. Labels that match no row are ignored.
			if (Arrays.asList(labels).contains(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
				row.findViewById(R.id.lay_whtype).performClick();
			}
		}
		// The top-right action finishes the picker with the ticked rows as its result.
		picker.findViewById(R.id.top_right_text).performClick();
		back(from, picker);
	}

	/** Taps 完成 on a type picker once its rows are shown, and hands the result back. */
	private static void confirm(Activity from, Activity picker) throws Exception {
		final ListView list = (ListView) picker.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This waits for drawn child views rather than for the adapter count. At least one
				// row is on screen, but on a short screen rows below it may never be drawn.
				return list.getChildCount() > 0;
			}
		});
		picker.findViewById(R.id.top_right_text).performClick();
		back(from, picker);
	}

	private static List<String> titles(final WarehouseListActivity list, final int count) throws Exception {
		final ListView view = (ListView) list.findViewById(R.id.listview);
		final List<String> titles = new ArrayList<String>();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list is rebuilt on every poll, so a stale partial read never adds to the
				// next one.
				titles.clear();
				ListAdapter a = view.getAdapter();
				for (int i = 0; a != null && i < a.getCount(); i++) {
					// Only Warehouse items are counted, which skips the header and footer entries.
					if (a.getItem(i) instanceof Warehouse) {
						titles.add(((Warehouse) a.getItem(i)).getTitle());
					}
				}
				// Exactly count titles must be read. The caller gets the titles from the poll that
				// succeeded.
				return a != null && titles.size() == count;
			}
		});
		return titles;
	}

	/** Waits until the list shows these titles in this order: a sort's reply replaces rows already there. */
	private static void awaitTitles(final WarehouseListActivity list, final String... expected) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// titles already waits for the right length. This outer loop keeps polling until
				// the order also matches, because a sort's reply replaces the rows.
				return Arrays.asList(expected).equals(titles(list, expected.length));
			}
		});
	}

	private static void sort(WarehouseListActivity list, int radio, int row) {
		// The radio button opens a popup, and row is the id of the sort direction chosen in it.
		list.findViewById(radio).performClick();
		latestPopup().getContentView().findViewById(row).performClick();
	}

	@Test
	public void typePickersReturnKeysAndLabelsAndRecheckThem() throws Exception {
		WarehouseSearchActivity search = openSearch();
		search.findViewById(R.id.lay_whtype).performClick();
		tick(search, next(search, WHTypeActivity.class), "常温库", "冷冻库");
		search.findViewById(R.id.lay_shelftype).performClick();
		tick(search, next(search, ShelfTypeActivity.class), "托盘货架");
		// Several ticked types come back as their labels joined by commas, in list order.
		assertEquals("常温库,冷冻库", ((TextView) search.findViewById(R.id.tv_whtype)).getText().toString());
		assertEquals("托盘货架", ((TextView) search.findViewById(R.id.tv_shelftype)).getText().toString());

		// reopened, the picker shows the earlier choice ticked
		search.findViewById(R.id.lay_whtype).performClick();
		WHTypeActivity again = next(search, WHTypeActivity.class);
		final ListView list = (ListView) again.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		String checked = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((CheckBox) row.findViewById(R.id.cb_type)).isChecked()) {
				// Each ticked label is followed by a semicolon, so two ticked rows give both
				// labels with a semicolon after each.
				checked += ((TextView) row.findViewById(R.id.tv_name)).getText() + ";";
			}
		}
		assertEquals("常温库;冷冻库;", checked);

		// finished before the types arrive (the server is gone), the picker closes and the choice stays
		server.stop();
		search.findViewById(R.id.lay_whtype).performClick();
		WHTypeActivity early = next(search, WHTypeActivity.class);
		// The picker is finished at once, before any type list has loaded.
		early.findViewById(R.id.top_right_text).performClick();
		back(search, early);
		assertEquals("常温库,冷冻库", ((TextView) search.findViewById(R.id.tv_whtype)).getText().toString());
	}

	/** On a screen too short for every row (as in split screen) a row below the fold is never drawn. */
	@Test
	@Config(qualifiers = "w640dp-h180dp")
	public void anEarlierChoiceBelowTheFoldIsHandedBackWhenConfirmed() throws Exception {
		WarehouseSearchActivity search = openSearch();
		search.findViewById(R.id.lay_whtype).performClick();
		tick(search, next(search, WHTypeActivity.class), "冷冻库");
		search.findViewById(R.id.lay_shelftype).performClick();
		tick(search, next(search, ShelfTypeActivity.class), "重型货架");
		// reopened and confirmed as they are, both pickers hand the same choice back
		search.findViewById(R.id.lay_whtype).performClick();
		// Confirmed without any new tick, each picker must hand back the earlier choice, even when
		// its row is not drawn on this short screen.
		confirm(search, next(search, WHTypeActivity.class));
		search.findViewById(R.id.lay_shelftype).performClick();
		confirm(search, next(search, ShelfTypeActivity.class));
		assertEquals("冷冻库|重型货架", text(search, R.id.tv_whtype) + "|" + text(search, R.id.tv_shelftype));
	}

	@Test
	public void searchListsMatchingWarehousesInTheOrderAsked() throws Exception {
		WarehouseSearchActivity search = openSearch();
		search.findViewById(R.id.lay_whtype).performClick();
		tick(search, next(search, WHTypeActivity.class), "常温库");
		search.findViewById(R.id.btn_search).performClick();
		WarehouseListActivity list = next(search, WarehouseListActivity.class);
		// Without a sort, the two matching warehouses arrive in this order.
		awaitTitles(list, "浦东物流园", "西湖一号仓");
		// An ascending sort by level reverses the order, and a descending sort by time restores
		// it.
		sort(list, R.id.rb_level, R.id.lay_sortup);
		awaitTitles(list, "西湖一号仓", "浦东物流园");
		sort(list, R.id.rb_time, R.id.lay_sortdown);
		awaitTitles(list, "浦东物流园", "西湖一号仓");

		// a region and a free volume narrow it down
		region(search, search.findViewById(R.id.lay_city), "浙江省", "杭州市");
		// A free volume of 4000 keeps one warehouse, and 6000 leaves none.
		type(search, R.id.et_kynl, "4000");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(Arrays.asList("西湖一号仓"), titles(next(search, WarehouseListActivity.class), 1));
		type(search, R.id.et_kynl, "6000");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(Arrays.asList(), titles(next(search, WarehouseListActivity.class), 0));
		// the volume cleared, it no longer filters
		type(search, R.id.et_kynl, "");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(Arrays.asList("西湖一号仓"), titles(next(search, WarehouseListActivity.class), 1));
	}

	@Test
	public void rowOpensTheWarehouseDetail() throws Exception {
		WarehouseSearchActivity search = openSearch();
		search.findViewById(R.id.btn_search).performClick();
		WarehouseListActivity list = next(search, WarehouseListActivity.class);
		titles(list, 2);
		ListView view = (ListView) list.findViewById(R.id.listview);
		// Position 2 is the second data row, past the header at position 0.
		view.performItemClick(null, 2, 2);
		final WarehouseDetialActivity detail = next(list, WarehouseDetialActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The detail is filled asynchronously, and a non-empty title shows that it has
				// loaded.
				return ((TextView) detail.findViewById(R.id.title)).length() > 0;
			}
		});
		assertEquals("杭州速达物流", ((TextView) detail.findViewById(R.id.top_view_text)).getText().toString());
		assertEquals("西湖一号仓", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("常温库,冷藏库", ((TextView) detail.findViewById(R.id.type)).getText().toString());
		assertEquals("1200平方米", ((TextView) detail.findViewById(R.id.area)).getText().toString());
		assertEquals("5000立方米", ((TextView) detail.findViewById(R.id.volume)).getText().toString());
	}

	@Test
	public void mapHoldsAMarkerForEachWarehouseOfTheFixCity() throws Exception {
		WarehouseSearchActivity search = openSearch();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.27);
		fix.setLongitude(120.15);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("浙江省");
		address.setLocality("杭州市");
		// The geocoder maps the fix to this province and city, and the map then searches that
		// city.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(address));
		// Requests the location before the map opens, so the fix is in place when the map screen
		// uses it.
		MyApplication.locationClient.requestLocation();

		search.findViewById(R.id.lay_search).performClick();
		WareHouseMapActivity map = next(search, WareHouseMapActivity.class);
		final BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return baiduMap.getMarkers().size() > 0;
			}
		});
		// Exactly one warehouse of that city gets a marker.
		assertEquals(1, baiduMap.getMarkers().size());
		Marker marker = baiduMap.getMarkers().get(0);
		// The marker's extra info carries the warehouse's cdwaId, and its position is compared to
		// within 1e-9 degrees.
		assertEquals(1, marker.getExtraInfo().getLong("cdwaId"));
		assertEquals(30.2741, marker.getPosition().latitude, 1e-9);
		// with the stand-in stopped, the map opened again tells of its failed request
		server.stop();
		search.findViewById(R.id.lay_search).performClick();
		next(search, WareHouseMapActivity.class);
		// The map opened again must report its failed request.
		netErrors(1);
	}

	@Test
	public void aStoppedServerIsToldOnTheSearchScreens() throws Exception {
		WarehouseSearchActivity search = openSearch();
		server.stop();
		search.findViewById(R.id.btn_search).performClick();
		next(search, WarehouseListActivity.class);
		netErrors(1);
		// The detail screen is built directly with the extras a list row would pass, so no search
		// result is needed.
		Robolectric.buildActivity(WarehouseDetialActivity.class, new Intent().putExtra("cdwaId", 1L)
				.putExtra("title", "西湖一号仓").putExtra("officeId", "1")).setup();
		netErrors(1);
	}
}
