/*
 * Tests the shipper and carrier order screens against the server that ServerTest starts: order
 * lists with their time and status filters and paging, detail and tracking, rating, the carrier's
 * updates up to signing, requoting, verifying, and network-failure toasts. Static helpers wait on
 * list rows, toasts and timelines, pick rows from title-bar popups, and hand an album photo to a
 * photo screen through receiveResult. The tests rely on the seeded orders, such as YD000000000002
 * and YD000000000006, and on the order in which the steps change an order's state.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melrinor.llmj.activity.CarriageChangeActivity;
import cn.melrinor.llmj.activity.CarriageOrderActivity;
import cn.melrinor.llmj.activity.CarriageOrderInfoActivity;
import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.OrderActivity;
import cn.melrinor.llmj.activity.OrderAssessActivity;
import cn.melrinor.llmj.activity.OrderInfoActivity;
import cn.melrinor.llmj.activity.PickupUploadActivity;
import cn.melrinor.llmj.activity.SignOperationActivity;
import cn.melrinor.llmj.activity.VerifyActivity;
import cn.melrinor.llmj.protocol.OrderPage;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class TransportOrderTest extends ServerTest {

	/** Order numbers shown in an order list, without XListView's header and footer. */
	static List<String> rows(ListView list) {
		List<String> l = new ArrayList<String>();
		// The order lists are XListViews, so the header at 0 and the footer at the end are
		// skipped.
		for (int i = 1; i < list.getCount() - 1; i++) {
			l.add(((OrderPage) list.getItemAtPosition(i)).getOrderNo());
		}
		return l;
	}

	/** Waits until the list shows n rows. */
	static ListView waitRows(Activity a, final int n) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.ship_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is checked first so that an unloaded list does not match n = 0.
				return list.getAdapter() != null && rows(list).size() == n;
			}
		});
		return list;
	}

	/**
	 * Polls until the latest toast has this text, for toasts that appear only when a reply
	 * arrives.
	 */
	static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Opens a popup list under the title bar's right text and picks a row. */
	static void pick(Activity a, int position) {
		a.findViewById(R.id.top_right_text).performClick();
		PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) popup.getContentView().findViewById(R.id.listview);
		// The popup is read straight after the tap, so it must show at once; position is the row
		// index in the popup list.
		items.performItemClick(null, position, 0);
	}


	static MainActivity orderTab(String user) throws Exception {
		MainActivity main = login(user, "123456");
		main.findViewById(R.id.toolbar_tabtwobg).performClick();
		// Switches the home screen to its second tab and idles the looper so the tab is ready
		// before its buttons are tapped.
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** Opens a carrier order's detail and waits for it. */
	static CarriageOrderInfoActivity carrierDetail(long eoorId) throws Exception {
		final CarriageOrderInfoActivity info = Robolectric.buildActivity(CarriageOrderInfoActivity.class,
				new Intent().putExtra("eoorId", eoorId)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Nine timeline rows mark the detail as loaded.
				return ((LinearLayout) info.findViewById(R.id.lay_status)).getChildCount() == 9;
			}
		});
		return info;
	}

	/** Hands a picked album file back to a photo screen after tapping its add tile in grid. */
	static void addPhoto(Activity a, int grid, int... tappedBeforeTheReply) throws Exception {
		AdapterView<?> g = (AdapterView<?>) a.findViewById(grid);
		final int n = g.getCount();
		g.performItemClick(null, n - 1, 0);
		// The add tile is the grid's last item, so n - 1 is tapped, and then the chooser's first
		// entry is clicked.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		File f = File.createTempFile("pic", ".jpg");
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		// A three-byte temp file is handed back as RESULT_OK with its URI as the data, with an
		// ACTION_PICK intent as the request.
		shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		// Taps on other grids between the reply and its processing let a test check that the photo
		// still lands in grid.
		for (int other : tappedBeforeTheReply) {
			((AdapterView<?>) a.findViewById(other)).performItemClick(null, 0, 0);
		}
		final AdapterView<?> g2 = g;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Done once grid holds one more item than before.
				return ((AdapterView<?>) g2).getAdapter().getCount() == n + 1;
			}
		});
	}

	@Test
	public void shipperBrowsesTracksAndRatesOrders() throws Exception {
		MainActivity main = orderTab("13800000001");
		main.findViewById(R.id.Ship_btn).performClick();
		OrderActivity orders = next(main, OrderActivity.class);
		// on the way: every seeded order but the signed one
		waitRows(orders, 5);
		pick(orders, 1);
		assertEquals("一周内", text(orders, R.id.top_right_text));
		waitRows(orders, 3);
		orders.findViewById(R.id.Has_btn).performClick();
		ListView list = waitRows(orders, 0);
		pick(orders, 0);
		waitRows(orders, 1);
		assertEquals("YD000000000006", rows(list).get(0));

		// Position 1 is the first order under the header.
		list.performItemClick(null, 1, 0);
		final OrderInfoActivity info = next(orders, OrderInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((LinearLayout) info.findViewById(R.id.lay_status)).getChildCount() == 9;
			}
		});
		assertEquals("YD000000000006", text(info, R.id.id_text));
		// The right text is visible on this delivered order's detail, where it opens the rating
		// screen.
		assertEquals(View.VISIBLE, info.findViewById(R.id.top_right_text).getVisibility());

		info.findViewById(R.id.top_right_text).performClick();
		OrderAssessActivity assess = next(info, OrderAssessActivity.class);
		((RatingBar) assess.findViewById(R.id.assess_goods_bar)).setRating(5);
		((RatingBar) assess.findViewById(R.id.assess_time_bar)).setRating(4);
		((RatingBar) assess.findViewById(R.id.assess_wd_bar)).setRating(5);
		assess.findViewById(R.id.check_btn).performClick();
		// Three of the four bars are set, so the rating is refused until the serving bar is set
		// too.
		assertEquals("请为全部打分！", ShadowToast.getTextOfLatestToast());
		((RatingBar) assess.findViewById(R.id.assess_serving_bar)).setRating(3);
		type(assess, R.id.change_explain_edt, "准时");
		assess.findViewById(R.id.check_btn).performClick();
		waitFinished(assess);
		assertEquals(Activity.RESULT_OK, shadowOf(assess).getResultCode());
		// stored: the server refuses a second rating by the same user
		info.findViewById(R.id.top_right_text).performClick();
		OrderAssessActivity again = next(info, OrderAssessActivity.class);
		for (int id : new int[] { R.id.assess_goods_bar, R.id.assess_time_bar, R.id.assess_wd_bar, R.id.assess_serving_bar }) {
			((RatingBar) again.findViewById(id)).setRating(1);
		}
		again.findViewById(R.id.check_btn).performClick();
		waitToast("该运单已评价");
	}

	@Test
	public void aStatusTabAfterALoadMoreListsOnlyItsOrders() throws Exception {
		// six more orders on the way: 11, more than a page of 10
		for (int i = 0; i < 6; i++) {
			new URL("http://127.0.0.1:" + server.getPort() + "/mobile/sendGoods/saveOrder.shtml?order.eotlId=1&order.userId=1"
					+ "&skus%5B0%5D.cargo=x&contact.shippername=a&contact.consigneename=b").openStream().close();
		}
		MainActivity main = orderTab("13800000001");
		main.findViewById(R.id.Ship_btn).performClick();
		OrderActivity orders = next(main, OrderActivity.class);
		waitRows(orders, 10);
		orders.onLoadMore(1);
		// onLoadMore fetches the second page, which brings the count to eleven.
		waitRows(orders, 11);
		orders.findViewById(R.id.Has_btn).performClick();
		// The tab switch must drop the other tab's rows, leaving only YD000000000006.
		assertEquals("[YD000000000006]", rows(waitRows(orders, 1)).toString());
		// back on the way: both its pages load again after the other tab's last page
		orders.findViewById(R.id.Now_btn).performClick();
		// tapFooter loads only while load-more is on, so reaching eleven again shows that paging
		// was switched back on.
		tapFooter(waitRows(orders, 10));
		waitRows(orders, 11);
	}

	@Test
	public void carrierWalksAnOrderFromDispatchedToSigned() throws Exception {
		MainActivity main = orderTab("13800000001");
		main.findViewById(R.id.Carriage_btn).performClick();
		CarriageOrderActivity carrier = next(main, CarriageOrderActivity.class);
		waitRows(carrier, 6);
		assertEquals("运输状态", text(carrier, R.id.top_right_text));
		// Picking the first status filters the list to one order and puts that status in the
		// title.
		pick(carrier, 0);
		ListView list = waitRows(carrier, 1);
		assertEquals("调度完成", text(carrier, R.id.top_right_text));

		// 4: report the pickup time through the date and time pickers
		list.performItemClick(null, 1, 0);
		final CarriageOrderInfoActivity info = next(carrier, CarriageOrderInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// th_layout shows only once the loaded detail is at the pickup-time step.
				return info.findViewById(R.id.th_layout).getVisibility() == View.VISIBLE;
			}
		});
		info.findViewById(R.id.th_btn).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.fs_btn).performClick();
		// Sending before a time is picked toasts.
		assertEquals("预估时间不能为空！", ShadowToast.getTextOfLatestToast());
		dlg.findViewById(R.id.pickUpON).performClick();
		for (int i = 0; i < 2; i++) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		}
		// More than ten characters shows that both the date and the time were filled in.
		assertTrue(((TextView) dlg.findViewById(R.id.pickUpON)).getText().length() > 10);
		dlg.findViewById(R.id.fs_btn).performClick();
		waitFinished(info);
		// The result is handed back by hand; the list must reload all six orders and reset its
		// title.
		shadowOf(carrier).receiveResult(new Intent(carrier, CarriageOrderInfoActivity.class), Activity.RESULT_OK, null);
		waitRows(carrier, 6);
		assertEquals("运输状态", text(carrier, R.id.top_right_text));

		// 5: upload a pickup photo
		CarriageOrderInfoActivity info5 = carrierDetail(2);
		assertEquals(View.VISIBLE, info5.findViewById(R.id.THing_layout).getVisibility());
		info5.findViewById(R.id.THing_btn).performClick();
		PickupUploadActivity upload = next(info5, PickupUploadActivity.class);
		addPhoto(upload, R.id.gridview);
		upload.findViewById(R.id.submit_btn).performClick();
		waitFinished(upload);

		// 6: report the unloading time with a remark
		CarriageOrderInfoActivity info6 = carrierDetail(2);
		assertEquals(View.VISIBLE, info6.findViewById(R.id.btn_layout).getVisibility());
		info6.findViewById(R.id.ubloadingTime).performClick();
		dlg = ShadowDialog.getLatestDialog();
		assertEquals("卸货时间", ((TextView) dlg.findViewById(R.id.title)).getText().toString());
		((TextView) dlg.findViewById(R.id.pickUpON)).setText("2030-01-02 10:30");
		((TextView) dlg.findViewById(R.id.et_content)).setText("卸货完成");
		dlg.findViewById(R.id.fs_btn).performClick();
		waitFinished(info6);

		// 7: sign with photos; a wrong sign code is refused
		CarriageOrderInfoActivity info7 = carrierDetail(2);
		assertEquals(View.VISIBLE, info7.findViewById(R.id.sign_layout).getVisibility());
		info7.findViewById(R.id.sign_btn).performClick();
		SignOperationActivity sign = next(info7, SignOperationActivity.class);
		// the photo goes to the grid it was picked from, though the other is tapped before the reply
		addPhoto(sign, R.id.normalImg, R.id.errorImg);
		addPhoto(sign, R.id.errorImg);
		sign.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入签收码", ShadowToast.getTextOfLatestToast());
		type(sign, R.id.verify_code_edt, "999999");
		sign.findViewById(R.id.submit_btn).performClick();
		// 999999 is refused by the server and shown as a toast.
		waitToast("签收码错误");
		// server.signCode gives the code the server expects for that order number.
		type(sign, R.id.verify_code_edt, server.signCode("YD000000000002"));
		sign.findViewById(R.id.submit_btn).performClick();
		waitFinished(sign);
		shadowOf(info7).receiveResult(new Intent(info7, SignOperationActivity.class), Activity.RESULT_OK, null);
		// A successful sign result must make the detail screen finish.
		assertTrue(info7.isFinishing());

		// the shipper's tracking shows the whole timeline red, ending with 已签收
		final OrderInfoActivity track = Robolectric.buildActivity(OrderInfoActivity.class,
				new Intent().putExtra("eoorId", 2L)).setup().get();
		final LinearLayout steps = (LinearLayout) track.findViewById(R.id.lay_status);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return steps.getChildCount() == 9;
			}
		});
		// Only the ninth and last row is checked: it must read 已签收 in red.
		TextView last = (TextView) steps.getChildAt(8).findViewById(R.id.express_item_text);
		assertEquals("已签收", last.getText().toString());
		assertEquals(Color.RED, last.getCurrentTextColor());
	}

	@Test
	public void requoteChecksItsFieldsAndStoresTheFreight() throws Exception {
		login("13800000001", "123456");
		CarriageOrderInfoActivity info = carrierDetail(4);
		info.findViewById(R.id.amount_btn).performClick();
		CarriageChangeActivity change = next(info, CarriageChangeActivity.class);
		assertEquals("5.0", text(change, R.id.oldWeight));
		type(change, R.id.actualweight, "5.123");
		change.findViewById(R.id.check_btn).performClick();
		assertEquals("实际重量格式有误", ShadowToast.getTextOfLatestToast());
		type(change, R.id.actualweight, "6");
		type(change, R.id.actualcubage, "0.08");
		type(change, R.id.actcargonum, "12");
		type(change, R.id.actualtlamount, "800");
		change.findViewById(R.id.check_btn).performClick();
		assertEquals("请输入其他附加费用", ShadowToast.getTextOfLatestToast());
		type(change, R.id.otheramount, "50");
		change.findViewById(R.id.check_btn).performClick();
		waitFinished(change);
		shadowOf(info).receiveResult(new Intent(info, CarriageChangeActivity.class), Activity.RESULT_OK, null);
		final TextView freight = (TextView) info.findViewById(R.id.feight_text);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return freight.getText().toString().equals("850.0");
			}
		});
		// one timeline row a status after the reload
		assertEquals(9, ((LinearLayout) info.findViewById(R.id.lay_status)).getChildCount());
		// amount_btn must be gone once the requote is stored.
		assertEquals(View.GONE, info.findViewById(R.id.amount_btn).getVisibility());
	}

	@Test
	public void verifyForwardsToSigning() throws Exception {
		login("13800000001", "123456");
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, new Intent()
				.putExtra("eoobId", "5").putExtra("signdman", "南京门店")).setup().get();
		verify.findViewById(R.id.definite_btn).performClick();
		// Without a code, the verify button starts nothing.
		assertEquals(null, shadowOf(verify).getNextStartedActivity());
		type(verify, R.id.verify_code_edt, server.signCode("YD000000000005"));
		verify.findViewById(R.id.definite_btn).performClick();
		// the code typed here is the one signed with
		SignOperationActivity sign = next(verify, SignOperationActivity.class);
		sign.findViewById(R.id.submit_btn).performClick();
		waitFinished(sign);
	}

	@Test
	public void aStoppedServerIsToldOnTheOrderScreens() throws Exception {
		MainActivity main = orderTab("13800000001");
		server.stop();
		main.findViewById(R.id.Ship_btn).performClick();
		next(main, OrderActivity.class);
		netErrors(1);
		Robolectric.buildActivity(CarriageOrderInfoActivity.class, new Intent().putExtra("eoorId", 4L)).setup();
		netErrors(1);
		OrderAssessActivity assess = Robolectric.buildActivity(OrderAssessActivity.class, new Intent()
				.putExtra("receiveId", 6L).putExtra("relationId", "2")).setup().get();
		for (int id : new int[] { R.id.assess_goods_bar, R.id.assess_time_bar, R.id.assess_wd_bar, R.id.assess_serving_bar }) {
			((RatingBar) assess.findViewById(id)).setRating(1);
		}
		assess.findViewById(R.id.check_btn).performClick();
		netErrors(1);
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, new Intent()
				.putExtra("eoobId", "5").putExtra("signdman", "南京门店").putExtra("signno", "100005")).setup().get();
		type(verify, R.id.verify_code_edt, "100005");
		verify.findViewById(R.id.definite_btn).performClick();
		// Verify still opens signing with the server stopped, so no net_error is expected until
		// the sign submit below.
		SignOperationActivity sign = next(verify, SignOperationActivity.class);
		type(sign, R.id.verify_code_edt, "100005");
		sign.findViewById(R.id.submit_btn).performClick();
		netErrors(1);
	}
}
