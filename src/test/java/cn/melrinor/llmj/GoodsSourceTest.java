/*
 * GoodsSourceTest covers publishing, drafting, editing, deleting, bidding on and declining goods
 * sources, against ServerTest's server through the real screens. Its helpers open the release
 * form, explorer and bid list from MainActivity, fill the form through its popups and date dialog,
 * and read the goods names a list shows. Those names are the rows a test waits for or taps.
 * Several tests check visibility across two accounts: a publishing office, and a second office
 * that sees the sources as a carrier. The last test stops the server and expects netErrors(1)
 * after each request.
 */
package cn.melrinor.llmj;

import static cn.melrinor.llmj.WarehouseSearchTest.popupPick;
import static cn.melrinor.llmj.WarehouseSearchTest.region;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.ResourceBidInfoActivity;
import cn.melrinor.llmj.activity.ResourceBidListActivity;
import cn.melrinor.llmj.activity.ResourceDetailActivity;
import cn.melrinor.llmj.activity.ResourceExplorerActivity;
import cn.melrinor.llmj.activity.ResourceReleaseActivity;
import cn.melrinor.llmj.protocol.PublishBidding;
import cn.melrinor.llmj.protocol.SourceOfGoodsPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class GoodsSourceTest extends ServerTest {

	/**
	 * btn_square3 on the main screen opens the publish form.
	 */
	private static ResourceReleaseActivity openForm(MainActivity main) throws Exception {
		main.findViewById(R.id.btn_square3).performClick();
		return next(main, ResourceReleaseActivity.class);
	}

	/** Fills every field of the publish form through its pickers, popups and date dialog. */
	private static void fill(ResourceReleaseActivity form, String name) throws Exception {
		type(form, R.id.goods_name, name);
		// The province and city are picked through WarehouseSearchTest.region, and no area is
		// chosen.
		region(form, form.findViewById(R.id.start_add), "浙江省", "杭州市");
		region(form, form.findViewById(R.id.end_add), "江苏省", "南京市");
		popupPick(form.findViewById(R.id.goods_type), "冷链");
		popupPick(form.findViewById(R.id.goods_cate), "医药");
		popupPick(form.findViewById(R.id.mode), "零担");
		type(form, R.id.vodume, "12.5");
		type(form, R.id.weight, "800");
		type(form, R.id.contact, "张三");
		type(form, R.id.mobile, "17800000001");
		form.findViewById(R.id.time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so (2031, 0, 5) is 5 January 2031, which the field shows
		// as 2031-01-05.
		date.updateDate(2031, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The date is written to the field in a posted step, which must run before the field can
		// be read.
		ShadowLooper.idleMainLooper();
		assertEquals("2031-01-05", text(form, R.id.time));
	}


	/** Goods names of the rows a list shows (header and footer left out). */
	private static List<String> names(ListView list) {
		// The adapter also holds the header and footer. Their items are neither PublishBidding nor
		// SourceOfGoodsPage, so the instanceof checks leave them out.
		List<String> l = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		// A list with no adapter yet gives an empty result instead of failing.
		for (int i = 0; a != null && i < a.getCount(); i++) {
			Object o = a.getItem(i);
			if (o instanceof PublishBidding) {
				l.add(((PublishBidding) o).getGoodName());
			} else if (o instanceof SourceOfGoodsPage) {
				l.add(((SourceOfGoodsPage) o).getGoodName());
			}
		}
		return l;
	}

	/** Waits until the list shows a row with this goods name, or none when shown is false. */
	private static ListView waitRow(Activity a, int id, final String name, final boolean shown) throws Exception {
		final ListView list = (ListView) a.findViewById(id);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter must be set first, so a list that has not loaded yet does not count
				// as lacking the name when shown is false.
				return list.getAdapter() != null && names(list).contains(name) == shown;
			}
		});
		return list;
	}

	/** Taps the row with this goods name (position 0 is the list's header). */
	private static void tapRow(Activity a, int id, String name) throws Exception {
		ListView list = waitRow(a, id, name, true);
		// names skips the header at adapter position 0, so name index i is list position i + 1.
		// For example, index 2 becomes position 3.
		int position = names(list).indexOf(name) + 1;
		// The row is clicked with no view, passing the position as the id as well.
		list.performItemClick(null, position, position);
	}

	private static ResourceExplorerActivity openExplorer(MainActivity main) throws Exception {
		// The explorer is reached through the fourth toolbar tab (tabthree), then its explorer
		// button.
		main.findViewById(R.id.toolbar_tabthreebg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.supple_explorer_btn).performClick();
		return next(main, ResourceExplorerActivity.class);
	}

	private static ResourceBidListActivity openBidList(MainActivity main) throws Exception {
		// btn_square7 on the main screen opens the list of sources open for bidding.
		main.findViewById(R.id.btn_square7).performClick();
		return next(main, ResourceBidListActivity.class);
	}

	@Test
	public void publishedSourceReachesCarriersAndDraftStaysMine() throws Exception {
		MainActivity main = login("13800000001", "123456");
		ResourceReleaseActivity form = openForm(main);
		fill(form, "冷冻鱼");
		// btn_sub publishes the source, while btn_save below keeps it as a draft.
		form.findViewById(R.id.btn_sub).performClick();
		waitFinished(form);
		form = openForm(main);
		fill(form, "纸箱");
		form.findViewById(R.id.btn_save).performClick();
		waitFinished(form);

		ResourceExplorerActivity explorer = openExplorer(main);
		ListView list = waitRow(explorer, R.id.ship_list, "冷冻鱼", true);
		// The default tab lists only published sources. Has_btn switches the list to drafts.
		assertFalse(names(list).contains("纸箱"));
		explorer.findViewById(R.id.Has_btn).performClick();
		list = waitRow(explorer, R.id.ship_list, "纸箱", true);
		assertFalse(names(list).contains("冷冻鱼"));

		// A second account sees the published source in its bid list but never the draft.
		ResourceBidListActivity bids = openBidList(login("13800000002", "123456"));
		list = waitRow(bids, R.id.xlist, "冷冻鱼", true);
		assertFalse(names(list).contains("纸箱"));
	}

	@Test
	public void formRefusesMissingOrBadFieldsWithTheirToasts() throws Exception {
		ResourceReleaseActivity form = openForm(login("13800000001", "123456"));
		form.findViewById(R.id.btn_sub).performClick();
		// On an empty form the first missing field, the goods name, is reported.
		assertEquals("请输入货物名称", ShadowToast.getTextOfLatestToast());
		fill(form, "冷冻鱼");
		// A volume of 0 is refused even though every other field is valid.
		type(form, R.id.vodume, "0");
		form.findViewById(R.id.btn_sub).performClick();
		assertEquals("总体积格式错误，请重输", ShadowToast.getTextOfLatestToast());
		type(form, R.id.vodume, "12");
		// A mobile number starting with 12 is refused, and the draft button checks it just as the
		// submit button does.
		type(form, R.id.mobile, "12800000001");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("联系号码有误，请重输", ShadowToast.getTextOfLatestToast());
		// Time is given for any late reply to close the form. It must still be open afterwards.
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertFalse(form.isFinishing());
	}

	@Test
	public void editedDraftShowsInTheDetail() throws Exception {
		// ten more drafts: eleven, two pages of 10
		for (int i = 0; i < 10; i++) {
			// The drafts are seeded by direct GETs with creator=1 and goodName d0 to d9, without
			// using the form.
			MyWarehouseTest.read("http://127.0.0.1:" + server.getPort() + "/mobile/ResourcePublish/saveBidding.shtml?creator=1&goodName=d" + i);
		}
		ResourceExplorerActivity explorer = openExplorer(login("13800000001", "123456"));
		explorer.findViewById(R.id.Has_btn).performClick();
		// newest first: 日用品 is on the drafts' page 2, which loads after the published tab's last page
		final ListView list = (ListView) explorer.findViewById(R.id.ship_list);
		// The first drafts page holds 10 rows. tapFooter loads page 2, where 日用品 appears.
		waitFor(() -> names(list).size() == 10);
		tapFooter(list);
		tapRow(explorer, R.id.ship_list, "日用品");
		ResourceDetailActivity detail = next(explorer, ResourceDetailActivity.class);
		// The detail shows the seeded weight as a double, so 300 reads 300.0.
		assertEquals("300.0", text(detail, R.id.weight));
		// tr_lay is visible on this draft's detail.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tr_lay).getVisibility());

		detail.findViewById(R.id.btn_editor).performClick();
		ResourceReleaseActivity form = next(detail, ResourceReleaseActivity.class);
		// the detail stays open for the editor's result
		assertFalse(detail.isFinishing());
		// The origin is shown as province, city and area joined with no separator.
		assertEquals("浙江省宁波市海曙区", text(form, R.id.start_add));
		assertEquals("2030-06-30", text(form, R.id.time));
		type(form, R.id.weight, "450");
		// the destination's area cleared
		region(form, form.findViewById(R.id.end_add), "江苏省", "南京市");
		form.findViewById(R.id.btn_save).performClick();
		// The edited form returns to the detail, and the detail returns to the explorer, which
		// then reloads.
		back(detail, form);
		back(explorer, detail);

		// the list reloads from page 1, each draft once, and its page 2 shows the edit
		waitFor(() -> names(list).size() == 10 && !names(list).contains("日用品"));
		tapFooter(list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int i = names(list).indexOf("日用品");
				// Adapter items sit one position past their names index because of the header, so
				// the item is read at i + 1 and its weight must now be 450.
				return i >= 0 && ((PublishBidding) list.getAdapter().getItem(i + 1)).getWeight() == 450;
			}
		});
		tapRow(explorer, R.id.ship_list, "日用品");
		ResourceDetailActivity again = next(explorer, ResourceDetailActivity.class);
		assertEquals("450.0", text(again, R.id.weight));
		// The re-picked destination has no area, so only the province and city are shown.
		assertEquals("江苏省南京市", text(again, R.id.end_add));
	}

	@Test
	public void confirmedDeleteTakesTheSourceOffTheList() throws Exception {
		ResourceExplorerActivity explorer = openExplorer(login("13800000001", "123456"));
		explorer.findViewById(R.id.Has_btn).performClick();
		tapRow(explorer, R.id.ship_list, "日用品");
		ResourceDetailActivity detail = next(explorer, ResourceDetailActivity.class);
		detail.findViewById(R.id.btn_delete).performClick();
		// The delete runs only after the confirmation dialog's positive button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFinished(detail);
		back(explorer, detail);
		// The test waits until the reloaded drafts list no longer has the row.
		waitRow(explorer, R.id.ship_list, "日用品", false);
	}

	@Test
	public void bidAndDeclineAreStoredAgainstTheirSources() throws Exception {
		MainActivity main = login("13800000001", "123456");
		ResourceBidListActivity bids = openBidList(main);
		tapRow(bids, R.id.xlist, "医药用品");
		final ResourceBidInfoActivity bid = next(bids, ResourceBidInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The bid controls in tb_jj become visible only after the source's details have
				// loaded.
				return bid.findViewById(R.id.tb_jj).getVisibility() == View.VISIBLE;
			}
		});
		// The weight is shown with the unit KG and no decimals.
		assertEquals("2000KG", text(bid, R.id.weight));
		type(bid, R.id.eoobPrise, "0");
		bid.findViewById(R.id.post_btn).performClick();
		// A price of 0 is refused with the same toast as an empty price.
		assertEquals("请输入竞价价格", ShadowToast.getTextOfLatestToast());
		type(bid, R.id.eoobPrise, "1500");
		bid.findViewById(R.id.post_btn).performClick();
		// the bid list reloads without the source answered
		back(bids, bid);
		// Once bid on, the source leaves this office's bid list after the reload.
		waitRow(bids, R.id.xlist, "医药用品", false);

		tapRow(bids, R.id.xlist, "生鲜食品");
		ResourceBidInfoActivity decline = next(bids, ResourceBidInfoActivity.class);
		// nopost_btn declines the source, which also removes it from the list.
		decline.findViewById(R.id.nopost_btn).performClick();
		back(bids, decline);
		waitRow(bids, R.id.xlist, "生鲜食品", false);

		// this office has answered both: neither is open to it any more, while another office still sees them
		ListView list = waitRow(openBidList(main), R.id.xlist, "医药用品", false);
		assertFalse(names(list).contains("生鲜食品"));
		// The other office still sees both sources, so a bid or decline hides a source only from
		// the office that made it.
		list = waitRow(openBidList(login("13800000002", "123456")), R.id.xlist, "生鲜食品", true);
		assertTrue(names(list).contains("医药用品"));
	}

	@Test
	public void aStoppedServerIsToldOnTheBidScreens() throws Exception {
		MainActivity main = login("13800000001", "123456");
		ResourceBidListActivity bids = openBidList(main);
		tapRow(bids, R.id.xlist, "医药用品");
		ResourceBidInfoActivity bid = next(bids, ResourceBidInfoActivity.class);
		// The bid screen must be fully loaded before the server is stopped.
		waitFor(() -> bid.findViewById(R.id.tb_jj).getVisibility() == View.VISIBLE);
		server.stop();
		// The list refresh is called directly with id 1, and it must fail just once.
		bids.onRefresh(1);
		netErrors(1);
		type(bid, R.id.eoobPrise, "1500");
		bid.findViewById(R.id.post_btn).performClick();
		netErrors(1);
		bid.findViewById(R.id.nopost_btn).performClick();
		netErrors(1);
		// A new bid screen built from the same intent fails on its initial load.
		Robolectric.buildActivity(ResourceBidInfoActivity.class, bid.getIntent()).setup();
		netErrors(1);
		// Tapping goods_type makes a request, so it fails too while the server is down.
		openForm(main).findViewById(R.id.goods_type).performClick();
		netErrors(1);
	}
}
