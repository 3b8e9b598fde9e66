/*
 * Robolectric tests of warehouse rental orders, seen by a shipper and by an operator. rent places
 * an order directly through the same model that the rental screen uses, and it blocks until the
 * model answers. orderTab logs in and switches to the order tab. rows and waitRows read order
 * numbers from a list while skipping its header and footer. The tests cover the date filters and
 * the two tabs, the status steps on an order's detail, the fee bill dialog and its validation, and
 * the errors shown when the server is stopped.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.melrinor.llmj.activity.CarriageWareOrderActivity;
import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.ShipWareOrderActivity;
import cn.melrinor.llmj.activity.ShipperInfoActivity;
import cn.melrinor.llmj.activity.StorageInfoActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.WareHousingModel;
import cn.melrinor.llmj.protocol.ShipperPage;
import cn.melrinor.llmj.protocol.WareHousingOrder;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WarehouseOrderTest extends ServerTest {

	/** Order numbers shown in a warehouse order list, without XListView's header and footer. */
	static List<String> rows(ListView list) {
		List<String> l = new ArrayList<String>();
		// Positions 0 and getCount() - 1 are the header and footer. With a count of 5, positions 1
		// to 3 are read, which gives three order numbers.
		for (int i = 1; i < list.getCount() - 1; i++) {
			Object o = list.getItemAtPosition(i);
			// The shipper and operator screens fill their lists with different item types, and
			// each one carries an order number.
			l.add(o instanceof ShipperPage ? ((ShipperPage) o).getOrderno() : ((WareHousingOrder) o).getOrderno());
		}
		return l;
	}

	static ListView waitRows(Activity a, final int n) throws Exception {
		final ListView list = (ListView) a.findViewById(R.id.ship_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This first waits for an adapter, then for exactly n rows. It is polled, so the
				// condition must hold at one of the checks.
				return list.getAdapter() != null && rows(list).size() == n;
			}
		});
		return list;
	}


	/** Rents space in the Pudong warehouse (office 2) for shipper 13800000001, as the rental screen's model does. */
	static void rent(Activity a) throws Exception {
		// A one-element array lets the anonymous listener set a flag that the enclosing method can
		// read afterwards.
		final boolean[] done = { false };
		WareHousingModel model = new WareHousingModel(a);
		model.addResponseListener(new BusinessResponse() {
			public void OnMessageResponse(String url, Object jo, AjaxStatus status) {
				// Any response, success or error, ends the wait, so rent does not check whether
				// the order was accepted.
				done[0] = true;
			}
		});
		WareHousingOrder order = new WareHousingOrder();
		order.setWarehouseId("3");
		order.setShipperCode("13800000001");
		order.setContacts("张三");
		order.setMobile("13800000001");
		order.setRentWay("M");
		order.setRentVolume("100");
		order.setRentStartTime("2030-01-01");
		order.setRentEndTime("2030-06-30");
		order.setAmount(3000.0);
		// The request is asynchronous, so the waitFor below is what makes rent return only after
		// the reply.
		model.warehouseOrder(order);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
	}

	static MainActivity orderTab(String user) throws Exception {
		MainActivity main = login(user, "123456");
		main.findViewById(R.id.toolbar_tabtwobg).performClick();
		// Runs the work queued by the tab switch, so the tab's buttons are ready for the caller's
		// clicks.
		ShadowLooper.idleMainLooper();
		return main;
	}

	@Test
	public void shipperSeesTheRentalOrderAndItsDetail() throws Exception {
		MainActivity main = orderTab("13800000001");
		rent(main);
		main.findViewById(R.id.ship_Warehouse_btn).performClick();
		ShipWareOrderActivity orders = next(main, ShipWareOrderActivity.class);
		// settled tab first; 三个月内 lists the 25-day-old order that 一周内 leaves out
		assertEquals("[CC000000000003]", rows(waitRows(orders, 1)).toString());
		// The shared helper selects a time-range option by index: option 1 empties the list here,
		// and option 3 shows the order again.
		TransportOrderTest.pick(orders, 1);
		waitRows(orders, 0);
		TransportOrderTest.pick(orders, 3);
		waitRows(orders, 1);
		// The second tab holds three orders. Option 1 narrows them to two.
		orders.findViewById(R.id.Has_btn).performClick();
		ListView list = waitRows(orders, 3);
		TransportOrderTest.pick(orders, 1);
		waitRows(orders, 2);

		String no = rows(list).get(0);
		// Position 1 is the first data row, the same order that rows(list).get(0) returned.
		list.performItemClick(null, 1, 0);
		final ShipperInfoActivity info = next(orders, ShipperInfoActivity.class);
		final LinearLayout steps = (LinearLayout) info.findViewById(R.id.lay_status);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The status steps are added once the detail arrives, and three of them show that
				// it has loaded.
				return steps.getChildCount() == 3;
			}
		});
		assertEquals(no, text(info, R.id.orderNo));
		assertEquals("浦东物流园", text(info, R.id.warehouseName));
		assertEquals("2030-01-01至2030-06-30", text(info, R.id.rentTime));
		assertEquals("付款", text(info, R.id.top_right_text));
		TextView first = (TextView) steps.getChildAt(0).findViewById(R.id.express_item_text);
		TextView second = (TextView) steps.getChildAt(1).findViewById(R.id.express_item_text);
		assertEquals("新建", first.getText().toString());
		// The first step is drawn in red, while the next step uses the default text colour.
		assertEquals(Color.RED, first.getCurrentTextColor());
		assertEquals(info.getResources().getColor(R.color.default_text), second.getCurrentTextColor());
	}

	@Test
	public void operatorIssuesAFeeBill() throws Exception {
		MainActivity main = orderTab("13800000002");
		rent(main);
		main.findViewById(R.id.Carriage_Warehouse_btn).performClick();
		CarriageWareOrderActivity orders = next(main, CarriageWareOrderActivity.class);
		// The operator's first tab is expected to hold none of the orders, and the second tab
		// holds the new one.
		waitRows(orders, 0);
		orders.findViewById(R.id.Has_btn).performClick();
		ListView list = waitRows(orders, 1);
		// an order with a fee seen first: the new order still shows none
		final StorageInfoActivity billed = Robolectric.buildActivity(StorageInfoActivity.class, new Intent().putExtra("orderId", 2L)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TableLayout) billed.findViewById(R.id.tableLayout)).getChildCount() == 1;
			}
		});
		list.performItemClick(null, 1, 0);
		// The intent is only peeked, so next can still consume it. It is kept so that a second
		// detail screen for the same order can be built after the bill is sent.
		Intent open = shadowOf(orders).peekNextStartedActivity();
		final StorageInfoActivity info = next(orders, StorageInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The right-hand action reads 发单 only after the order has loaded, and the fee
				// table is checked only after that.
				return text(info, R.id.top_right_text).equals("发单");
			}
		});
		assertEquals(0, ((TableLayout) info.findViewById(R.id.tableLayout)).getChildCount());

		info.findViewById(R.id.top_right_text).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		// Each row holds the fee name, time, amount and expected toast, and the fields are filled
		// in the order the dialog checks them. A three-decimal amount such as 12.345 is refused
		// for its format.
		String[][] steps = { { "", "", "", "请输入费用名称" }, { "仓储费", "", "", "请输入时间" },
				{ "仓储费", "2030-01-31", "", "请输入费用金额" }, { "仓储费", "2030-01-31", "12.345", "费用金额格式有误" } };
		for (String[] s : steps) {
			((TextView) dlg.findViewById(R.id.et_feeName)).setText(s[0]);
			((TextView) dlg.findViewById(R.id.sk_time)).setText(s[1]);
			((TextView) dlg.findViewById(R.id.money)).setText(s[2]);
			dlg.findViewById(R.id.ok).performClick();
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		((TextView) dlg.findViewById(R.id.money)).setText("300");
		dlg.findViewById(R.id.ok).performClick();
		final Dialog bill = dlg;
		// The dialog closing is the sign that the bill was accepted.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !bill.isShowing();
			}
		});

		// the next view of the order shows the fee line as unpaid
		final StorageInfoActivity again = Robolectric.buildActivity(StorageInfoActivity.class, open).setup().get();
		final TableLayout fees = (TableLayout) again.findViewById(R.id.tableLayout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fees.getChildCount() == 1;
			}
		});
		// The first table row holds the fee name, the amount of 300, and an unpaid mark.
		assertEquals("仓储费", ((TextView) fees.getChildAt(0).findViewById(R.id.planPayTime)).getText().toString());
		assertEquals("300", ((TextView) fees.getChildAt(0).findViewById(R.id.amount)).getText().toString());
		assertEquals("未付款", ((TextView) fees.getChildAt(0).findViewById(R.id.actualPayTime)).getText().toString());
	}

	@Test
	public void aStoppedServerIsToldOnTheWarehouseOrderScreens() throws Exception {
		MainActivity main = orderTab("13800000001");
		server.stop();
		main.findViewById(R.id.ship_Warehouse_btn).performClick();
		next(main, ShipWareOrderActivity.class);
		// Each order screen, list or detail, reports exactly one failed request.
		netErrors(1);
		main.findViewById(R.id.Carriage_Warehouse_btn).performClick();
		next(main, CarriageWareOrderActivity.class);
		netErrors(1);
		Robolectric.buildActivity(ShipperInfoActivity.class, new Intent().putExtra("orderId", 2L)).setup();
		netErrors(1);
		Robolectric.buildActivity(StorageInfoActivity.class, new Intent().putExtra("orderId", 2L)).setup();
		netErrors(1);
	}
}
