/*
 * Robolectric tests that drive the warehouse demand screens against the test server. Every test
 * first stores a logged-in main screen in main, because both helpers start from it. form opens the
 * release screen and fills every field with valid values. explorer opens the user's own demand
 * list and keeps its controller. row and find look up list entries by contact and, optionally,
 * status. The tests cover validation on submit, released demands versus drafts, search by city and
 * type, editing a draft, deletion, and the error shown when the server is stopped.
 */
package cn.melrinor.llmj;

import static cn.melrinor.llmj.MyWarehouseTest.date;
import static cn.melrinor.llmj.MyWarehouseTest.open;
import static cn.melrinor.llmj.MyWarehouseTest.pick;
import static cn.melrinor.llmj.MyWarehouseTest.region;
import static cn.melrinor.llmj.MyWarehouseTest.rows;
import static cn.melrinor.llmj.MyWarehouseTest.submit;
import static cn.melrinor.llmj.MyWarehouseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.WarehouseDemandDetailActivity;
import cn.melrinor.llmj.activity.WarehouseDemandExplorerActivity;
import cn.melrinor.llmj.activity.WarehouseDemandListActivity;
import cn.melrinor.llmj.activity.WarehouseDemandReleaseActivity;
import cn.melrinor.llmj.activity.WarehouseDemandSearchActivity;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.basicinformation.WHTypeActivity;
import cn.melrinor.llmj.protocol.WarehouseDemand;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class WarehouseDemandTest extends ServerTest {
	/**
	 * Null until a test assigns the result of login, so form and explorer must not be called
	 * before that.
	 */
	private MainActivity main;

	/** Opens the release screen from the square and fills it in: 冷冻库 in 南京市鼓楼区. */
	private WarehouseDemandReleaseActivity form(String contact) throws Exception {
		main.findViewById(R.id.btn_square5).performClick();
		WarehouseDemandReleaseActivity release = next(main, WarehouseDemandReleaseActivity.class);
		type(release, R.id.whe_contacts_ed, contact);
		type(release, R.id.whe_phone_ed, "16900000001");
		// The region result is built by a shared helper and handed back as if the location picker
		// had returned it, so no picker screen is driven here.
		pick(release, R.id.tb_addr, LocationPageActivity.class, region("江苏省", "南京市", "鼓楼区", 11, 12, 13));
		// The key extra is what the saved demand keeps as its warehouse type; the first test reads
		// it back with getWarehouseType.
		pick(release, R.id.tb_whtype, WHTypeActivity.class, new Intent().putExtra("key", "FROZEN").putExtra("label", "冷冻库"));
		type(release, R.id.whe_volume_ed, "300");
		date(release, R.id.rentStartTime, 2025, 3, 1);
		date(release, R.id.rentEndTime, 2025, 12, 31);
		return release;
	}

	/** My warehouse demands (Exp tab), built so a test can pause and resume it. */
	private ActivityController<WarehouseDemandExplorerActivity> explorer() {
		main.findViewById(R.id.toolbar_tabthreebg).performClick();
		// Runs the main-thread work queued by the tab switch, so the explorer button exists and is
		// wired before it is clicked.
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.warehouse_demand_explorer_btn).performClick();
		// The explorer is built from the intent main started, not fetched with next, so the
		// controller is returned and a test can later pause and resume this same instance.
		return Robolectric.buildActivity(WarehouseDemandExplorerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Waits until the list shows a row of this contact and status, and returns it. */
	private static WarehouseDemand row(ListView list, String contact, String status) throws Exception {
		// The lambda can only report whether a row exists, so find runs once more to return the
		// row itself.
		waitFor(() -> find(list, contact, status) != null);
		return find(list, contact, status);
	}

	private static WarehouseDemand find(ListView list, String contact, String status) {
		for (WarehouseDemand d : rows(list, WarehouseDemand.class)) {
			// A null status matches any status, and the first matching row in list order is
			// returned.
			if (d.getContact().equals(contact) && (status == null || d.getStatus().equals(status))) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void releasedDemandIsListedAndDraftOnlyInDrafts() throws Exception {
		main = login("13800000001", "123456");
		WarehouseDemandReleaseActivity release = form("王冷");
		// A volume with three decimals is refused, and the form then stays open with the other
		// fields kept.
		type(release, R.id.whe_volume_ed, "1.234");
		submit(release, R.id.submit_btn, "容量需求格式错误，请重输");
		type(release, R.id.whe_volume_ed, "300");
		type(release, R.id.whe_phone_ed, "12345678901");
		submit(release, R.id.submit_btn, "手机号码有误，请重输");
		type(release, R.id.whe_phone_ed, "13900000001");
		// With both bad fields corrected, the screen finishing is the sign that the release was
		// accepted.
		release.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> release.isFinishing());
		WarehouseDemandReleaseActivity draft = form("赵草");
		// The save button stores the filled form as a draft rather than releasing it.
		draft.findViewById(R.id.save_btn).performClick();
		waitFor(() -> draft.isFinishing());

		WarehouseDemandExplorerActivity explorer = explorer().get();
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		// Released demands appear with status 1 on the default tab, and drafts do not appear
		// there.
		assertEquals("FROZEN", row(list, "王冷", "1").getWarehouseType());
		assertNull(find(list, "赵草", null));
		// Has_btn switches the same list to drafts, which carry status 2; after the switch the
		// released demand is gone.
		explorer.findViewById(R.id.Has_btn).performClick();
		row(list, "赵草", "2");
		assertNull(find(list, "王冷", null));
	}

	@Test
	public void storerFindsReleasedDemandsOfCityAndType() throws Exception {
		main = login("13800000002", "123456");
		main.findViewById(R.id.btn_square6).performClick();
		WarehouseDemandSearchActivity search = next(main, WarehouseDemandSearchActivity.class);
		pick(search, R.id.lay_city, LocationPageActivity.class, region("浙江省", "杭州市", "西湖区", 1, 2, 3));
		pick(search, R.id.lay_whtype, WHTypeActivity.class, new Intent().putExtra("key", "COLD").putExtra("label", "冷藏库"));
		// a capacity typed and cleared again filters nothing
		type(search, R.id.et_kynl, "50");
		type(search, R.id.et_kynl, "");
		search.findViewById(R.id.btn_search).performClick();
		WarehouseDemandListActivity result = next(search, WarehouseDemandListActivity.class);
		ListView list = (ListView) result.findViewById(R.id.listview);
		// Only a released demand that matches the chosen city and cold type may be listed, and
		// exactly one does.
		WarehouseDemand found = row(list, "张三", "1");
		assertEquals(1, rows(list, WarehouseDemand.class).size());
		// Position 1 is the first data row, because position 0 of the list is its header.
		assertEquals("冷藏库", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.whe_type)).getText().toString());
		open(list, found);
		WarehouseDemandDetailActivity detail = next(result, WarehouseDemandDetailActivity.class);
		waitFor(() -> "张三".equals(text(detail, R.id.top_view_text)));
		assertEquals("2024-06-01至2024-12-31", text(detail, R.id.whe_time));
		assertEquals("冷藏库", text(detail, R.id.wh_type));
		// Opened by another user, the detail hides the edit and delete bar.
		assertEquals(View.GONE, detail.findViewById(R.id.editeditor_lin).getVisibility());
	}

	@Test
	public void editedDraftShowsInTheDetail() throws Exception {
		main = login("13800000001", "123456");
		WarehouseDemandExplorerActivity explorer = explorer().get();
		explorer.findViewById(R.id.Has_btn).performClick();
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		WarehouseDemand draft = row(list, "张三", "2");
		open(list, draft);
		WarehouseDemandDetailActivity detail = next(explorer, WarehouseDemandDetailActivity.class);
		// The detail loads asynchronously, so the stored volume of 100 shows that the fetch has
		// finished.
		waitFor(() -> "100".equals(text(detail, R.id.whe_nvolume)));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.editeditor_lin).getVisibility());
		detail.findViewById(R.id.editor_btn).performClick();
		WarehouseDemandReleaseActivity edit = next(detail, WarehouseDemandReleaseActivity.class);
		// The edit screen is pre-filled from the demand, and the address is shown as province,
		// city and district joined together.
		assertEquals("浙江省宁波市海曙区", text(edit, R.id.whe_address));
		type(edit, R.id.whe_volume_ed, "150");
		edit.findViewById(R.id.save_btn).performClick();
		waitFor(() -> edit.isFinishing());
		// The same list row is opened again, and a volume of 150 proves that the detail fetched
		// the saved draft anew.
		open(list, draft);
		WarehouseDemandDetailActivity again = next(explorer, WarehouseDemandDetailActivity.class);
		waitFor(() -> "150".equals(text(again, R.id.whe_nvolume)));
	}

	@Test
	public void deletedDemandLeavesTheList() throws Exception {
		main = login("13800000001", "123456");
		ActivityController<WarehouseDemandExplorerActivity> controller = explorer();
		WarehouseDemandExplorerActivity explorer = controller.get();
		explorer.findViewById(R.id.Has_btn).performClick();
		ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		open(list, row(list, "张三", "2"));
		WarehouseDemandDetailActivity detail = next(explorer, WarehouseDemandDetailActivity.class);
		waitFor(() -> detail.findViewById(R.id.editeditor_lin).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.delete_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.isFinishing());
		// Pausing and resuming the explorer makes it reload, and the deleted row then drops out of
		// the list it already holds.
		controller.pause().resume();
		waitFor(() -> find(list, "张三", null) == null);
	}

	@Test
	public void aStoppedServerIsToldOnTheDemandScreens() throws Exception {
		main = login("13800000001", "123456");
		server.stop();
		form("王冷").findViewById(R.id.submit_btn).performClick();
		// Each screen must report its failed request; netErrors is given the number of failures
		// expected after each step.
		netErrors(1);
		Robolectric.buildActivity(WarehouseDemandDetailActivity.class, new Intent().putExtra("wadeId", 1L)).setup();
		netErrors(1);
		explorer();
		// Opening the explorer is expected to report two failures.
		netErrors(2);
	}
}
