/*
 * Drives the warehouse screens end to end against the seeded server data: publishing with region,
 * facility, photo and map picks, geocoded search, editing, deleting across pages, ordering, and
 * failures with the server stopped. Static helpers play the system's side of steps that cross
 * activities. pick answers a started screen with a result, date drives the date dialog, addPhoto
 * taps the grid's add tile, answer sets the geocoder's replies, and MediaScanner answers the media
 * provider call. Outcomes are checked either in the UI or by fetching server URLs with read.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melrinor.AppConfig;
import cn.melrinor.llmj.activity.ImagePager;
import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.UploadImgActivity;
import cn.melrinor.llmj.activity.WareHousingDetailActivity;
import cn.melrinor.llmj.activity.WareHousingExplorerActivity;
import cn.melrinor.llmj.activity.WareHousingMapActivity;
import cn.melrinor.llmj.activity.WareHousingOrderActivity;
import cn.melrinor.llmj.activity.WareHousingReleaseActivity;
import cn.melrinor.llmj.basicinformation.DictActivity;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.protocol.Warehousing;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MyWarehouseTest extends ServerTest {
	/**
	 * Used only as the input to AppConfig.server when the photo test builds the URL it reads the
	 * uploaded bytes back from.
	 */
	static final String IMAGE_ROOT = "http://203.0.113.8:8081/SDP/";

	/** Waits until child finishes and hands its result to parent, as the system does. */
	/** Clicks id and answers the picker it opened (another issue's screen) with data. */
	static void pick(Activity a, int id, Class<?> picker, Intent data) {
		a.findViewById(id).performClick();
		// The class name is asserted first, so a click that opens the wrong screen fails here
		// instead of feeding it a result.
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), it.getComponent().getClassName());
		// receiveResult delivers RESULT_OK and data to the activity's result handler, as if the
		// picker had finished.
		shadowOf(a).receiveResult(it, Activity.RESULT_OK, data);
	}

	/** What the region picker returns for province, city and area (names, then cdloIds). */
	static Intent region(String p, String c, String a, int pc, int cc, int ac) {
		// Codes travel as strings via concatenation, so 1 becomes "1"; addr joins the names, for
		// example 浙江省杭州市西湖区.
		return new Intent().putExtra("provinceName", p).putExtra("cityName", c).putExtra("areaName", a)
				.putExtra("provinceCode", "" + pc).putExtra("cityCode", "" + cc).putExtra("areaCode", "" + ac)
				.putExtra("addr", p + c + a);
	}

	/** Taps the view and picks the date in its date dialog. */
	static void date(Activity a, int id, int year, int month, int day) {
		a.findViewById(id).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 6 is passed as 5 for June.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the date-set listener posted before the caller reads the field.
		ShadowLooper.idleMainLooper();
	}

	/** Clicks id and expects the toast of a refused check. */
	static void submit(Activity a, int id, String toast) {
		a.findViewById(id).performClick();
		// If the click shows no toast, the previous toast is compared, so consecutive expected
		// texts must differ for the check to mean anything.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}


	/** The rows of a list (the XListView header and footer left out). */
	@SuppressWarnings("unchecked")
	static <T> List<T> rows(ListView list, Class<T> type) {
		List<T> rows = new ArrayList<T>();
		// Filtering by type drops the header and footer entries, which are not T, and keeps the
		// list order.
		for (int i = 0; i < list.getCount(); i++) {
			if (type.isInstance(list.getItemAtPosition(i))) {
				rows.add((T) list.getItemAtPosition(i));
			}
		}
		return rows;
	}

	static Warehousing find(ListView list, String title) {
		// Returns the first match by title, or null while the rows have not loaded yet; the tests
		// use this as a wait condition.
		for (Warehousing w : rows(list, Warehousing.class)) {
			if (w.getTitle().equals(title)) {
				return w;
			}
		}
		return null;
	}

	static void open(ListView list, Object row) {
		int position = 0;
		// Compares by identity, so row must be the very object this list returned; the position
		// found counts the header, which performItemClick expects.
		while (list.getItemAtPosition(position) != row) {
			position++;
		}
		list.performItemClick(null, position, 0);
	}

	/** My warehouses (Exp tab), on the released or the unreleased tab. */
	WareHousingExplorerActivity explorer(boolean released) throws Exception {
		MainActivity main = login("13800000001", "123456");
		// Tab three, then its explorer button, leads to the user's own warehouses.
		main.findViewById(R.id.toolbar_tabthreebg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.warehouse_explorer_btn).performClick();
		WareHousingExplorerActivity explorer = next(main, WareHousingExplorerActivity.class);
		if (!released) {
			// The explorer opens on the released list; Has_btn switches it to the unreleased one.
			explorer.findViewById(R.id.Has_btn).performClick();
		}
		return explorer;
	}

	WareHousingDetailActivity detail(WareHousingExplorerActivity explorer, String title) throws Exception {
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		// The list fills from the server asynchronously; the row is found again on the next line
		// because the wait discards its result.
		waitFor(() -> find(list, title) != null);
		open(list, find(list, title));
		WareHousingDetailActivity detail = next(explorer, WareHousingDetailActivity.class);
		// The detail title is filled only after the detail request returns.
		waitFor(() -> title.equals(text(detail, R.id.title)));
		return detail;
	}

	/**
	 * Below target 30, Android creates a camera's file: output in its folder and asks the media
	 * scanner for it, which Robolectric lacks: this one answers with the same file.
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * The method name and extras are ignored: arg is taken as a file path and its file Uri is
		 * returned under EXTRA_STREAM. The other operations return null or 0 because nothing in
		 * the test calls them.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Taps the add tile, picks item (0 album, 1 camera) and returns the intent that started. */
	static Intent addPhoto(UploadImgActivity upload, int item) {
		GridView grid = (GridView) upload.findViewById(R.id.gridview);
		// The add tile is the grid's last cell, so getCount minus one; with one photo already
		// added the count is 2 and the tile is at 1.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		// The caller answers this intent with receiveResult to finish the pick.
		return shadowOf(upload).getNextStartedActivity();
	}

	/** What Android's geocoder answers from now on. */
	static void answer(Address... places) {
		// The list replaces earlier answers; calling with no places makes every lookup return
		// nothing.
		shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(places));
	}

	static Address place(String name, double lat, double lng) {
		Address a = new Address(Locale.CHINA);
		// The feature name is what the map screen puts in its address field.
		a.setFeatureName(name);
		a.setLatitude(lat);
		a.setLongitude(lng);
		return a;
	}

	static byte[] read(String url) throws Exception {
		// try-with-resources closes the stream; the same helper also calls server endpoints as
		// plain GETs.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void publishedWarehouseWithPhotosAndPointIsListed() throws Exception {
		// The new warehouse is looked for later on the unreleased tab.
		WareHousingExplorerActivity explorer = explorer(false);
		explorer.findViewById(R.id.top_right_text).performClick();
		WareHousingReleaseActivity release = next(explorer, WareHousingReleaseActivity.class);
		// Each submit hits the first check that fails, so fields are filled in the order the
		// checks run; reordering them changes which toast appears.
		submit(release, R.id.submit_btn, "请输入仓库名称");
		type(release, R.id.whe_name_ed, "滨江新仓");
		submit(release, R.id.submit_btn, "请输入所在省、市、地区");
		pick(release, R.id.lay_addr, LocationPageActivity.class, region("浙江省", "杭州市", "西湖区", 1, 2, 3));
		type(release, R.id.swhe_faddress_ed, "江南大道1号");
		// A volume of 0 is refused here, while 3000 passes.
		type(release, R.id.whe_volume_ed, "0");
		submit(release, R.id.submit_btn, "容积格式错误，请重输");
		type(release, R.id.whe_volume_ed, "3000");
		type(release, R.id.whe_mj_ed, "800");
		type(release, R.id.whe_length_ed, "40");
		type(release, R.id.whe_width_ed, "20");
		type(release, R.id.whe_height_ed, "7.5");
		type(release, R.id.whe_contact_name, "张三");
		// This number is refused as a phone number, while 17012345678 is accepted.
		type(release, R.id.whe_phone_edt, "12012345678");
		submit(release, R.id.submit_btn, "手机号码有误，请重输");
		type(release, R.id.whe_phone_edt, "17012345678");
		type(release, R.id.whe_price_ed, "30.5");

		// facilities: the seven dictionaries load; 冷藏库 ticked
		release.findViewById(R.id.tr_eq).performClick();
		DictActivity dict = next(release, DictActivity.class);
		ViewGroup types = (ViewGroup) dict.findViewById(R.id.lay_whtype);
		ViewGroup managers = (ViewGroup) dict.findViewById(R.id.lay_managers);
		// Four warehouse types and two manager entries show that the dictionaries have loaded.
		waitFor(() -> types.getChildCount() == 4 && managers.getChildCount() == 2);
		// Child 1 is the 冷藏库 type, asserted as the type name at the end; its inner layout is the
		// clickable view.
		types.getChildAt(1).findViewById(R.id.layout).performClick();
		dict.findViewById(R.id.submit_btn).performClick();
		back(release, dict);

		// photos: one from the album, one from the camera, each uploaded; the pager shows them from the
		// stand-in's image root (a placeholder stays while a load fails)
		release.findViewById(R.id.tr_photo).performClick();
		UploadImgActivity upload = next(release, UploadImgActivity.class);
		GridView grid = (GridView) upload.findViewById(R.id.gridview);
		File album = File.createTempFile("album", ".jpg");
		// The file only needs distinct content; the album path works without the media provider.
		Files.write(album.toPath(), "album".getBytes());
		shadowOf(upload).receiveResult(addPhoto(upload, 0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
		// A count of 2 means one photo plus the add tile.
		waitFor(() -> grid.getCount() == 2);
		// Registered before the camera pick, whose output file goes through the media provider.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		Intent capture = addPhoto(upload, 1);
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The test writes the bytes the camera would have saved, then reports success with null
		// data since the photo arrives through EXTRA_OUTPUT.
		Files.write(shot.toPath(), "camera".getBytes());
		shadowOf(upload).receiveResult(capture, Activity.RESULT_OK, null);
		waitFor(() -> grid.getCount() == 3);
		// Position 1 is the camera photo; positions 0 and 1 are photos and 2 is the add tile.
		grid.performItemClick(null, 1, 0);
		ImagePager pager = next(upload, ImagePager.class);
		// The pager gets only the two photos, not the add tile.
		assertEquals(2, pager.getIntent().getStringArrayListExtra("imageList").size());
		String path = pager.getIntent().getStringArrayListExtra("imageList").get(1);
		// Fetching the path from the image root shows that the server stored exactly the camera
		// bytes.
		assertArrayEquals("camera".getBytes(), read(AppConfig.server(IMAGE_ROOT) + path));
		ImageView shown = (ImageView) ((ViewPager) pager.findViewById(R.id.viewPager)).getChildAt(0);
		// A drawable with no resource id (-1) means the loaded image has replaced the placeholder
		// resource.
		waitFor(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() == -1);
		upload.findViewById(R.id.submit_btn).performClick();
		back(release, upload);

		// map point: a tap, the place found there named
		release.findViewById(R.id.tr_geo).performClick();
		WareHousingMapActivity map = next(release, WareHousingMapActivity.class);
		answer(place("江南大道", 30.21, 120.21));
		View mapView = map.findViewById(R.id.mapView);
		// A down and an up at the same point make a tap on the map.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		waitFor(() -> "江南大道".equals(text(map, R.id.et_address)));
		// The tap leaves exactly one marker.
		assertEquals(1, ((MapView) mapView).getMap().getMarkers().size());
		map.findViewById(R.id.top_right_text).performClick();
		back(release, map);

		release.findViewById(R.id.submit_btn).performClick();
		back(explorer, release);
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		waitFor(() -> find(list, "滨江新仓") != null);
		Warehousing w = find(list, "滨江新仓");
		assertEquals(2, w.getImgList().size());
		// The saved latitude is the geocoded place's 30.21.
		assertEquals(30.21, w.getLat(), 1e-9);
		assertEquals("冷藏库", w.getTypeName());
	}

	@Test
	public void typedAddressIsGeocodedOrNotFound() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// For user 1 this square button opens the release screen directly.
		main.findViewById(R.id.btn_square4).performClick();
		WareHousingReleaseActivity release = next(main, WareHousingReleaseActivity.class);
		release.findViewById(R.id.tr_geo).performClick();
		WareHousingMapActivity map = next(release, WareHousingMapActivity.class);
		TextView address = (TextView) map.findViewById(R.id.et_address);
		// No places, so the first search finds nothing.
		answer();
		address.setText("无名路");
		// Resetting makes sure the wait cannot match an older toast.
		ShadowToast.reset();
		// The search editor action triggers the lookup as the keyboard key would.
		address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> "没有检索到结果".equals(ShadowToast.getTextOfLatestToast()));
		answer(place("西湖", 30.25, 120.14));
		address.setText("西湖");
		address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ShadowLooper.idleMainLooper();
		map.findViewById(R.id.top_right_text).performClick();
		// getResultIntent holds what the map screen set as its result; the 0 default would fail
		// the check.
		assertEquals(30.25, shadowOf(map).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
	}

	@Test
	public void editShowsInTheDetail() throws Exception {
		WareHousingExplorerActivity explorer = explorer(false);
		WareHousingDetailActivity detail = detail(explorer, "余杭冷库");
		// The user's own unreleased warehouse can be edited and deleted but not ordered, unlike
		// the released one at the order test.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.editor_btn).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.delete_btn).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.order_btn).getVisibility());
		detail.findViewById(R.id.editor_btn).performClick();
		WareHousingReleaseActivity edit = next(detail, WareHousingReleaseActivity.class);
		// The editor is prefilled from the record; 2000 is its seeded volume.
		assertEquals("2000", text(edit, R.id.whe_volume_ed));
		type(edit, R.id.whe_name_ed, "余杭冷库二期");
		type(edit, R.id.whe_mj_ed, "650");
		edit.findViewById(R.id.submit_btn).performClick();
		back(detail, edit);
		// The detail reloads from the edit result before showing the new title.
		waitFor(() -> "余杭冷库二期".equals(text(detail, R.id.title)));
		// Area shows with its unit: 650 becomes 650平方米; the type was not edited and stays as
		// seeded.
		assertEquals("650平方米", text(detail, R.id.area));
		assertEquals("冷冻库", text(detail, R.id.type));
	}

	@Test
	public void deleteRemovesTheWarehouse() throws Exception {
		// eleven more unreleased warehouses: twelve, two pages of 10, both loaded
		for (int i = 0; i < 11; i++) {
			// Saved straight through the server's endpoint for office 1; with the one seeded
			// unreleased warehouse that makes 12, which is 10 on page one and 2 on page two.
			read("http://127.0.0.1:" + server.getPort() + "/mobile/storage/save.shtml?officeId=1&title=w" + i);
		}
		WareHousingExplorerActivity explorer = explorer(false);
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		waitFor(() -> rows(list, Warehousing.class).size() == 10);
		tapFooter(list);
		waitFor(() -> rows(list, Warehousing.class).size() == 12);
		WareHousingDetailActivity detail = detail(explorer, "余杭冷库");
		detail.findViewById(R.id.delete_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		back(explorer, detail);
		// the list starts again at page 1, and its page 2 still loads
		waitFor(() -> find(list, "余杭冷库") == null && rows(list, Warehousing.class).size() == 10);
		tapFooter(list);
		waitFor(() -> rows(list, Warehousing.class).size() == 11);
		// the other tab shows its own rows alone
		explorer.findViewById(R.id.Now_btn).performClick();
		// The released tab holds only the seeded 西湖一号仓.
		waitFor(() -> rows(list, Warehousing.class).size() == 1 && find(list, "西湖一号仓") != null);
	}

	@Test
	public void rentalOrderIsStored() throws Exception {
		WareHousingExplorerActivity explorer = explorer(true);
		WareHousingDetailActivity detail = detail(explorer, "西湖一号仓");
		// A released warehouse hides edit and offers ordering instead.
		assertEquals(View.GONE, detail.findViewById(R.id.editor_btn).getVisibility());
		detail.findViewById(R.id.order_btn).performClick();
		WareHousingOrderActivity order = next(detail, WareHousingOrderActivity.class);
		submit(order, R.id.submit_btn, "请输入下单人");
		// This shipper code is the one queried at the end to read the stored order.
		type(order, R.id.et_shipperCode, "13800000002");
		type(order, R.id.et_whorder_address, "文一西路200号");
		type(order, R.id.et_rentArea, "100");
		// The trailing dot passes validation, since the next refusal is about the phone.
		type(order, R.id.et_rentVolume, "300.");
		type(order, R.id.et_contacts, "李四");
		// Ten digits are refused as a phone number.
		type(order, R.id.et_mobile, "1380000000");
		submit(order, R.id.submit_btn, "手机号码有误，请重输");
		type(order, R.id.et_mobile, "14700000002");
		type(order, R.id.et_amount, "3500.5");
		// All typed fields pass, so the missing start date is the next refusal.
		submit(order, R.id.submit_btn, "请输入租用开始时间");
		order.findViewById(R.id.tv_rentWay).performClick();
		// The rent way list is a PopupWindow; item 1 is 按周, stored as W.
		PopupWindow popup = shadowOf(order.getApplication()).getLatestPopupWindow();
		((ListView) popup.getContentView().findViewById(R.id.listview)).performItemClick(null, 1, 0);
		assertEquals("按周", text(order, R.id.tv_rentWay));
		// Stored as 2025-01-01, as checked below.
		date(order, R.id.tv_rentStartTime, 2025, 1, 1);
		date(order, R.id.tv_rentEndTime, 2025, 6, 30);
		order.findViewById(R.id.submit_btn).performClick();
		back(detail, order);
		back(explorer, detail);
		// The first entry of the shipper's order page is taken to be the one just placed.
		JSONObject stored = new JSONObject(new String(read("http://127.0.0.1:" + server.getPort()
				+ "/mobile/sorder/shipperPage.shtml?condition.userCode=13800000002"), "UTF-8"))
				.getJSONObject("data").getJSONArray("list").getJSONObject(0);
		assertEquals("西湖一号仓", stored.getString("title"));
		assertEquals("W", stored.getString("rentWay"));
		assertEquals("2025-01-01", stored.getString("rentStartTime"));
		assertEquals(3500.5, stored.getDouble("amount"), 1e-9);
	}

	@Test
	public void aStoppedServerIsToldOnMyWarehouseScreens() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// Stopping after login lets login succeed while every later request fails.
		server.stop();
		main.findViewById(R.id.toolbar_tabthreebg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.warehouse_explorer_btn).performClick();
		next(main, WareHousingExplorerActivity.class);
		// netErrors(1) checks the failure after each of three requests: the list load, the detail
		// load and the delete.
		netErrors(1);
		// Built directly with cdwaId 1 because the list cannot load a row to open.
		WareHousingDetailActivity detail = Robolectric.buildActivity(WareHousingDetailActivity.class,
				new Intent().putExtra("cdwaId", 1L)).setup().get();
		netErrors(1);
		detail.findViewById(R.id.delete_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		netErrors(1);
	}
}
