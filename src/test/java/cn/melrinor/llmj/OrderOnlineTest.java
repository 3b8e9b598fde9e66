/*
 * Drives the line-search and online-order screens end to end under Robolectric, against the HTTP
 * server that ServerTest starts before each test. Each test logs in or builds a screen directly
 * and taps views. It follows every screen hop with next(), which builds the started child from its
 * intent, and back(), which waits for the child to finish and hands its result to the parent.
 * Helpers read XListView rows by skipping the header at position 0 and the footer at the last
 * position, and drive the region picker through the latest PopupWindow. One test also reads the
 * server's list endpoints over plain HTTP to check what the placed order stored.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melrinor.llmj.activity.CarListActivity;
import cn.melrinor.llmj.activity.CarSearchActivity;
import cn.melrinor.llmj.activity.InvoiceActivity;
import cn.melrinor.llmj.activity.OrderOnlineActivity;
import cn.melrinor.llmj.activity.PayActivity;
import cn.melrinor.llmj.basicinformation.AddGoodsContactActivity;
import cn.melrinor.llmj.basicinformation.AddGoodsInfoActivity;
import cn.melrinor.llmj.basicinformation.GoodsContactActivity;
import cn.melrinor.llmj.basicinformation.GoodsInfoActivity;
import cn.melrinor.llmj.basicinformation.InsPageActivity;
import cn.melrinor.llmj.basicinformation.LineInsPageActivity;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.protocol.LinePage;
import cn.melrinor.llmj.protocol.LinePageReq;
import cn.melrinor.llmj.protocol.LocationPage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits server, login(), next(), back(), waitFor(), type(), text() and netErrors() from
 * ServerTest, which starts a new server on a free port before each test.
 */
public class OrderOnlineTest extends ServerTest {

	@Test
	public void regionPickerChecksItsLevelsAndReadsTheCacheAfterTheServer() throws Exception {
		CarSearchActivity search = carSearch();
		search.findViewById(R.id.lay_startaddr).performClick();
		LocationPageActivity loc = next(search, LocationPageActivity.class);
		toast(loc, R.id.tv_city, "请先选择所在省");
		toast(loc, R.id.submit_btn, "请先选择所在省");
		pick(loc, R.id.tv_province, "浙江省");
		toast(loc, R.id.tv_area, "请先选择所在市");
		toast(loc, R.id.submit_btn, "请先选择所在市");
		// the whole tree came with the provinces: the cities open at once from SQLite
		PopupWindow before = popup();
		loc.findViewById(R.id.tv_city).performClick();
		// There is no waitFor here: assertNotSame runs straight after the click, so the city list
		// must already be showing without waiting for a reply.
		assertNotSame(before, popup());
		choose("杭州市");
		pick(loc, R.id.tv_area, "西湖区");
		loc.findViewById(R.id.submit_btn).performClick();
		Intent data = shadowOf(loc).getResultIntent();
		// The three code extras are joined with slashes so that one assertion covers all three
		// levels; 1/2/3 and provinceId 330000 are the values the test expects for this choice.
		assertEquals("1/2/3", data.getStringExtra("provinceCode") + "/" + data.getStringExtra("cityCode") + "/" + data.getStringExtra("areaCode"));
		assertEquals("330000", data.getStringExtra("provinceId"));
		// back() waits for the picker to finish before delivering its result, and start_add must
		// then hold the three names run together.
		back(search, loc);
		assertEquals("浙江省杭州市西湖区", text(search, R.id.start_add));
		// reopened with that choice and confirmed as it is, it hands the same codes back
		search.findViewById(R.id.lay_startaddr).performClick();
		LocationPageActivity again = next(search, LocationPageActivity.class);
		// Submitting without touching any label only passes if the reopened picker starts with all
		// three levels already chosen.
		again.findViewById(R.id.submit_btn).performClick();
		data = shadowOf(again).getResultIntent();
		assertEquals("1/2/3", data.getStringExtra("provinceCode") + "/" + data.getStringExtra("cityCode") + "/" + data.getStringExtra("areaCode"));
	}

	@Test
	public void vehicleTypesArePickedAndOnlyLinesOfferingThemAreListed() throws Exception {
		CarSearchActivity search = carSearch();
		search.findViewById(R.id.lay_inspage).performClick();
		InsPageActivity ins = next(search, InsPageActivity.class);
		ListView types = (ListView) ins.findViewById(R.id.listview);
		// Rows come from a reply, so the test waits until all four are drawn before it takes child
		// views by index.
		waitFor(() -> types.getChildCount() == 4);
		types.getChildAt(0).findViewById(R.id.layout).performClick();
		types.getChildAt(3).findViewById(R.id.layout).performClick();
		ins.findViewById(R.id.top_right_text).performClick();
		assertEquals("condition.ins=1&condition.ins=4", shadowOf(ins).getResultIntent().getStringExtra("ins"));
		back(search, ins);
		assertEquals("保险&送货上门", text(search, R.id.tv_inspage));
		assertEquals("3", lines(search));
	}

	/** On a screen too short for every row (as in split screen) a row below the fold is never drawn. */
	@Test
	@Config(qualifiers = "w640dp-h180dp")
	public void anEarlierVehicleTypeBelowTheFoldIsHandedBackWhenConfirmed() throws Exception {
		// The short screen qualifier draws only some rows, so the fourth row is built through the
		// adapter's getView with no recycled view, and its layout is clicked directly.
		CarSearchActivity search = carSearch();
		search.findViewById(R.id.lay_inspage).performClick();
		InsPageActivity ins = next(search, InsPageActivity.class);
		ListView types = (ListView) ins.findViewById(R.id.listview);
		// The wait is on the adapter count rather than the child count, because fewer than four
		// children are drawn on this screen.
		waitFor(() -> types.getAdapter().getCount() == 4);
		types.getAdapter().getView(3, null, types).findViewById(R.id.layout).performClick();
		ins.findViewById(R.id.top_right_text).performClick();
		back(search, ins);
		// reopened and confirmed as it is, the picker hands the same choice back
		search.findViewById(R.id.lay_inspage).performClick();
		InsPageActivity again = next(search, InsPageActivity.class);
		ListView rows = (ListView) again.findViewById(R.id.listview);
		// This only waits until some row is drawn, so the reopened picker has loaded. The fourth
		// row is never drawn, yet the expected result must still hold condition.ins=4.
		waitFor(() -> rows.getChildCount() > 0);
		again.findViewById(R.id.top_right_text).performClick();
		assertEquals("condition.ins=4", shadowOf(again).getResultIntent().getStringExtra("ins"));
		back(search, again);
		assertEquals("送货上门", text(search, R.id.tv_inspage));
	}

	@Test
	public void lineSearchFiltersByTwoCitiesAndSortsByStars() throws Exception {
		CarSearchActivity search = carSearch();
		search.findViewById(R.id.search).performClick();
		CarListActivity list = next(search, CarListActivity.class);
		waitFor(() -> "1,2,3,4".equals(ids(list)));
		list.findViewById(R.id.rb_level).performClick();
		// rb_level must reorder the list to 4,1,2,3 and rb_numer must bring back 1,2,3,4; waitFor
		// polls until each order appears or times out.
		waitFor(() -> "4,1,2,3".equals(ids(list)));
		list.findViewById(R.id.rb_numer).performClick();
		waitFor(() -> "1,2,3,4".equals(ids(list)));
		list.finish();
		region(search, R.id.lay_startaddr, "浙江省", "杭州市");
		region(search, R.id.lay_endaddr, "上海市", "上海市");
		assertEquals("1", lines(search));
		type(search, R.id.et_maxTemperature, "1234");
		// Typing 1234 must leave only 123 in the max temperature field.
		assertEquals("123", text(search, R.id.et_maxTemperature));
		// a cleared temperature no longer filters
		type(search, R.id.et_minTemperature, "9");
		type(search, R.id.et_minTemperature, "");
		assertEquals("1", lines(search));
		// no line goes there: the list shows no rows and no load-more footer
		region(search, R.id.lay_endaddr, "浙江省", "宁波市");
		search.findViewById(R.id.search).performClick();
		CarListActivity none = next(search, CarListActivity.class);
		// With no rows, ids() is empty from the start, so the wait is for the adapter to be set
		// instead, which shows the reply was handled.
		waitFor(() -> ((ListView) none.findViewById(R.id.listview)).getAdapter() != null);
		assertEquals("", ids(none));
		// ids() gives an empty string for zero lines, and the footer content must be GONE so that
		// no load-more prompt is offered.
		assertEquals(View.GONE, none.findViewById(R.id.xlistview_footer_content).getVisibility());
	}

	@Test
	public void loadMoreAddsTheNextPageOfLines() throws Exception {
		// The request object travels as the linePageReq extra, so the list screen takes its page
		// size from it.
		CarListActivity list = Robolectric.buildActivity(CarListActivity.class,
				new Intent().putExtra("linePageReq", new TwoLinesAPage())).setup().get();
		waitFor(() -> "1,2".equals(ids(list)));
		list.onLoadMore(1);
		waitFor(() -> "1,2,3,4".equals(ids(list)));
	}

	/** A line search that asks for pages of two lines. */
	static class TwoLinesAPage extends LinePageReq {
		/**
		 * pageSize is a field inherited from LinePageReq; setting it here shrinks each page to two
		 * lines.
		 */
		TwoLinesAPage() {
			pageSize = 2;
		}
	}

	@Test
	public void aNewContactAndGoodsItemEndUpInThePlacedOrder() throws Exception {
		CarSearchActivity search = carSearch();
		search.findViewById(R.id.search).performClick();
		CarListActivity list = next(search, CarListActivity.class);
		waitFor(() -> "1,2,3,4".equals(ids(list)));
		((ListView) list.findViewById(R.id.listview)).performItemClick(null, 2, 0);
		OrderOnlineActivity order = next(list, OrderOnlineActivity.class);

		// J11, J12: a new shipper added to the address book, then chosen
		order.findViewById(R.id.addshipper).performClick();
		// started() keeps the controller so that the contact list can be paused and resumed after
		// the add screen finishes.
		ActivityController<GoodsContactActivity> contacts = started(order, GoodsContactActivity.class);
		// rows() counts without header and footer, and one contact is expected before the new one
		// is added.
		waitFor(() -> rows(contacts.get()) == 1);
		contacts.get().findViewById(R.id.top_right_text).performClick();
		AddGoodsContactActivity add = next(contacts.get(), AddGoodsContactActivity.class);
		type(add, R.id.fhr_name_ed, "苏州果园");
		region(add, R.id.wh_address_ed, "江苏省", "苏州市");
		// A two-level pick is accepted and shown as province plus city; the three-level pick below
		// then replaces it.
		assertEquals("江苏省苏州市", text(add, R.id.wh_address_ed));
		region(add, R.id.wh_address_ed, "江苏省", "苏州市", "姑苏区");
		type(add, R.id.fhr_address_ed, "人民路1号");
		type(add, R.id.contact_ed, "孙八");
		type(add, R.id.mobie_ed, "12345678901");
		// The number beginning 12 is refused with a toast, and the 199 number typed next is
		// accepted.
		toast(add, R.id.submit_btn, "联系电话有误，请重输");
		type(add, R.id.mobie_ed, "19912345678");
		add.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> add.isFinishing());
		// pause().resume() runs onResume again so that the list reloads and shows the second row.
		contacts.pause().resume();
		waitFor(() -> rows(contacts.get()) == 2);
		// Position 1 is the first data row; the assertion on 苏州果园 below shows the new contact is
		// listed first.
		choose(contacts.get(), 1);
		back(order, contacts.get());
		assertEquals("苏州果园", ((TextView) order.findViewById(R.id.online_addshipper).findViewById(R.id.contact)).getText().toString());
		order.findViewById(R.id.addaccpet).performClick();
		GoodsContactActivity consignees = next(order, GoodsContactActivity.class);
		// Consignees use the same screen with two rows; the first row picked is the one the stored
		// order expects as 南京门店.
		waitFor(() -> rows(consignees) == 2);
		choose(consignees, 1);
		back(order, consignees);

		// J13, J14: a new goods item, its volume worked out, then chosen
		order.findViewById(R.id.addgoods).performClick();
		// As with contacts, the controller is kept so the goods list can be resumed after the add
		// screen.
		ActivityController<GoodsInfoActivity> goods = started(order, GoodsInfoActivity.class);
		waitFor(() -> rows(goods.get()) == 2);
		goods.get().findViewById(R.id.top_right_text).performClick();
		AddGoodsInfoActivity item = next(goods.get(), AddGoodsInfoActivity.class);
		type(item, R.id.goods_name_edt, "箱装水果");
		type(item, R.id.goods_js_edt, "0");
		// A count of 0 is refused by the toast.
		toast(item, R.id.finish_btn, "件数格式错误，请重输");
		type(item, R.id.goods_js_edt, "5");
		type(item, R.id.goods_weight_edt, "12.5");
		type(item, R.id.goods_length_edt, "0.5");
		type(item, R.id.goods_width_edt, "0.4");
		// These sizes give the volume checked in the stored order: 0.5 × 0.4 × 0.3 = 0.06 per
		// unit.
		type(item, R.id.goods_height_edt, "0.3");
		item.findViewById(R.id.finish_btn).performClick();
		waitFor(() -> item.isFinishing());
		goods.pause().resume();
		waitFor(() -> rows(goods.get()) == 3);
		choose(goods.get(), 1);
		// The first row, the item just added, is chosen, and define_btn confirms the choice back
		// to the order.
		goods.get().findViewById(R.id.define_btn).performClick();
		back(order, goods.get());

		// J15, J16, J17
		order.findViewById(R.id.online_service).performClick();
		LineInsPageActivity service = next(order, LineInsPageActivity.class);
		ListView services = (ListView) service.findViewById(R.id.listview);
		// This line offers two services, and the second row ticked is the one that shows as 保险
		// below.
		waitFor(() -> services.getChildCount() == 2);
		services.getChildAt(1).findViewById(R.id.layout).performClick();
		// tableRow opens the insurance fields so the beneficiary and amount can be typed.
		service.findViewById(R.id.tableRow).performClick();
		type(service, R.id.insurefavoree_edt, "孙八");
		type(service, R.id.totalcost_edt, "5000");
		service.findViewById(R.id.top_right_text).performClick();
		back(order, service);
		// The summary prints the amount as a parsed number, so 5000 appears as 5000.0.
		assertEquals("保险\n受益人：孙八 投保金额：5000.0", text(order, R.id.online_service));
		order.findViewById(R.id.online_payTYPE).performClick();
		PayActivity pay = next(order, PayActivity.class);
		pay.findViewById(R.id.payType_accpet).performClick();
		// payType_accpet with 300 must be stored as paytype 2 and agentreceiveamount 300.
		type(pay, R.id.payType_je_ed, "300");
		pay.findViewById(R.id.finish).performClick();
		back(order, pay);
		order.findViewById(R.id.online_invoiceTYPE).performClick();
		InvoiceActivity invoice = next(order, InvoiceActivity.class);
		// invoiceType_dw must be stored as 单位发票 with the title typed here.
		invoice.findViewById(R.id.invoiceType_dw).performClick();
		type(invoice, R.id.invoiceType_tt_ed, "苏州果园");
		invoice.findViewById(R.id.define_btn).performClick();
		back(order, invoice);

		// J10: saved on the stand-in, its number shown, the screens close back to the Square tab
		order.findViewById(R.id.btn_save).performClick();
		// A ProgressDialog can be the latest dialog while the save request runs, so the wait is
		// for a dialog of another kind.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		// 取消 keeps the form open; saved again, the order keeps the same totals
		AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
		first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		order.findViewById(R.id.btn_save).performClick();
		// The wait must also skip the first dialog, which stays the latest until the second save
		// replies.
		waitFor(() -> ShadowDialog.getLatestDialog() != first && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
		String message = shadowOf(done).getMessage().toString();
		// The message must hold YD followed by twelve digits; that number is matched below against
		// the order the server lists.
		assertTrue(message, message.matches("下单成功!\n订单号：YD\\d{12}"));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the OK button run before the screens are unwound.
		ShadowLooper.idleMainLooper();
		back(list, order);
		back(search, list);
		// Each screen is finished in turn and its result handed to its parent; the search screen
		// finishing shows the chain closed all the way.
		assertTrue(search.isFinishing());

		// Rows come newest first, so index 0 is the order just placed.
		JSONObject o = listed("ordersBack/findOrderList.shtml").getJSONObject(0);
		assertEquals(message.substring(message.indexOf("YD")), o.getString("orderNo"));
		// With delta 0, the stored goods item must hold exactly 0.06.
		assertEquals(0.06, listed("sendGoods/getSkuPage.shtml").getJSONObject(0).getDouble("cubageunit"), 0);
		// Shipper name, the three region names and the consignee are joined with |, followed by
		// officeidTo.
		assertEquals("苏州果园|江苏省苏州市姑苏区|南京门店|1", o.getString("shipperName") + "|" + o.getString("shipperprovinceName")
				+ o.getString("shippercityName") + o.getString("shipperareaName") + "|" + o.getString("consigneeName") + "|" + o.getLong("officeidTo"));
		JSONObject sku = o.getJSONArray("items").getJSONObject(0);
		assertEquals("箱装水果|5|0.06", sku.getString("cargo") + "|" + sku.getInt("qty") + "|" + sku.getDouble("cubageunit"));
		assertEquals("2|300|孙八|5000|[{\"name\":\"代收货款\"},{\"name\":\"保险\"}]|单位发票|苏州果园", o.getString("paytype") + "|"
				+ o.getInt("agentreceiveamount") + "|" + o.getString("insurefavoree") + "|" + o.getInt("totalcost") + "|" + o.getJSONArray("inscrements")
				+ "|" + o.getString("invoiceType") + "|" + o.getString("invoiceTitle"));
		// totalWeight must equal the 12.5 typed and totalCubage the 0.06 per-unit volume, so
		// neither is multiplied by the 5 pieces.
		assertEquals("19912345678|13900000002|12.5|0.06", o.getString("shipperMobile") + "|" + o.getString("consigneeMobile") + "|"
				+ o.getDouble("totalWeight") + "|" + o.getDouble("totalCubage"));
	}

	@Test
	public void pickersRefuseBadValues() throws Exception {
		LineInsPageActivity service = Robolectric.buildActivity(LineInsPageActivity.class,
				new Intent().putExtra("eotlId", 1L)).setup().get();
		service.findViewById(R.id.tableRow).performClick();
		assertEquals(View.VISIBLE, service.findViewById(R.id.tableRow1).getVisibility());
		type(service, R.id.totalcost_edt, "012");
		toast(service, R.id.top_right_text, "投保金额有误！");
		type(service, R.id.totalcost_edt, "12.");
		// 012 is refused as an amount. 12. passes that check, so the next check, the empty
		// beneficiary, is the one reported.
		toast(service, R.id.top_right_text, "受益人不能为空！");
		PayActivity pay = Robolectric.setupActivity(PayActivity.class);
		pay.findViewById(R.id.payType_accpet).performClick();
		type(pay, R.id.payType_je_ed, "0");
		// A collected amount of 0 is refused.
		toast(pay, R.id.finish, "到付金额有误！");
		AddGoodsInfoActivity item = Robolectric.setupActivity(AddGoodsInfoActivity.class);
		type(item, R.id.goods_name_edt, "x");
		type(item, R.id.goods_js_edt, "2");
		type(item, R.id.goods_weight_edt, "1.234");
		// 1.234 is refused as a weight, where 12.5 was accepted in the order test.
		toast(item, R.id.finish_btn, "单件重量格式错误，请重输");
		// a count past what an int holds is refused as well, the rest of the form being right
		for (int id : new int[] { R.id.goods_weight_edt, R.id.goods_length_edt, R.id.goods_width_edt, R.id.goods_height_edt }) {
			type(item, id, "1");
		}
		// Ten nines exceed Integer.MAX_VALUE, 2147483647, so an int parse fails; the form must
		// report this as a bad count rather than throw.
		type(item, R.id.goods_js_edt, "9999999999");
		toast(item, R.id.finish_btn, "件数格式错误，请重输");
		login("13800000001", "123456");
		// The goods list loads for the logged-in user. With its two rows shown and none picked,
		// define_btn must toast.
		GoodsInfoActivity goods = Robolectric.setupActivity(GoodsInfoActivity.class);
		waitFor(() -> rows(goods) == 2);
		toast(goods, R.id.define_btn, "请选择货物！");
	}

	@Test
	public void aReusedServiceRowShowsItsOwnTick() throws Exception {
		LineInsPageActivity service = Robolectric.buildActivity(LineInsPageActivity.class,
				new Intent().putExtra("eotlId", 1L)).setup().get();
		ListView services = (ListView) service.findViewById(R.id.listview);
		// This line offers three services, and all three are drawn.
		waitFor(() -> services.getChildCount() == 3);
		View row = services.getChildAt(0);
		row.findViewById(R.id.layout).performClick();
		// scrolled, the ticked 保险 row's view is reused for 上门提货
		row = services.getAdapter().getView(2, row, services);
		assertEquals("上门提货", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		// The reused view came from a ticked row, so an unticked box shows that getView sets the
		// checkbox for each position.
		assertFalse(((CheckBox) row.findViewById(R.id.cb_type)).isChecked());
		row.findViewById(R.id.layout).performClick();
		service.findViewById(R.id.top_right_text).performClick();
		// Both names come back in row order, so the click on the reused view toggled 上门提货 and left
		// 保险 ticked.
		assertEquals(Arrays.asList("保险", "上门提货"), shadowOf(service).getResultIntent().getStringArrayListExtra("params"));
	}

	/**
	 * Logs in, taps btn_square1 on the home screen and returns the search screen it starts.
	 */
	private CarSearchActivity carSearch() throws Exception {
		Activity main = login("13800000001", "123456");
		main.findViewById(R.id.btn_square1).performClick();
		return next(main, CarSearchActivity.class);
	}

	/** Searches and returns the ids of the lines listed. */
	private static String lines(CarSearchActivity search) throws Exception {
		search.findViewById(R.id.search).performClick();
		CarListActivity list = next(search, CarListActivity.class);
		// Opens a new list on each call and waits for at least one id, so it cannot serve a search
		// that should find nothing.
		waitFor(() -> ids(list).length() > 0);
		return ids(list);
	}

	private static String ids(CarListActivity list) {
		ListView view = (ListView) list.findViewById(R.id.listview);
		StringBuilder s = new StringBuilder();
		// Positions 0 and getCount() - 1 are the XListView header and footer, so only the rows
		// between them are read; i > 1 puts commas between ids.
		for (int i = 1; i < view.getCount() - 1; i++) {
			s.append(i > 1 ? "," : "").append(((LinePage) view.getItemAtPosition(i)).getEotlId());
		}
		return s.toString();
	}

	/** Rows of a screen's XListView (without its header and footer). */
	private static int rows(Activity a) {
		ListView view = (ListView) a.findViewById(R.id.listview);
		// Returning -1 before the adapter is set lets waitFor tell an unloaded list from an empty
		// one.
		return view.getAdapter() == null ? -1 : view.getCount() - 2;
	}

	/**
	 * The position counts the header, so 1 is the first data row.
	 */
	private static void choose(Activity a, int position) {
		((ListView) a.findViewById(R.id.listview)).performItemClick(null, position, 0);
	}

	/** Opens the region picker from a row and picks the names, level by level. */
	private static void region(Activity from, int row, String... names) throws Exception {
		from.findViewById(row).performClick();
		LocationPageActivity loc = next(from, LocationPageActivity.class);
		int[] labels = { R.id.tv_province, R.id.tv_city, R.id.tv_area };
		// Names fill the levels in order, so two names stop at the city; more than three would run
		// past labels.
		for (int i = 0; i < names.length; i++) {
			pick(loc, labels[i], names[i]);
		}
		loc.findViewById(R.id.submit_btn).performClick();
		back(from, loc);
	}

	private static void pick(Activity loc, int label, String name) throws Exception {
		PopupWindow before = popup();
		loc.findViewById(label).performClick();
		// The popup identity is compared so that the wait ends only when this tap's popup, not the
		// previous level's, is showing.
		waitFor(() -> popup() != before && popup().isShowing());
		choose(name);
	}

	private static PopupWindow popup() {
		// Reads the latest PopupWindow that Robolectric recorded for the application.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the row of that name in the region popup. */
	private static void choose(String name) {
		AdapterView<?> view = (AdapterView<?>) popup().getContentView().findViewById(R.id.listview);
		for (int i = 0; i < view.getCount(); i++) {
			// Matches on getNameCn and clicks the first equal entry; a name that is not offered
			// fails the test with AssertionError.
			if (((LocationPage) view.getItemAtPosition(i)).getNameCn().equals(name)) {
				view.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError(name + " not offered");
	}

	/** As next(), keeping the controller so the screen can be resumed later. */
	private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		// Takes the started intent at once, without waiting as next() does, so the tap must
		// already have started the child.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Hands the finished child's result back to the screen that started it. */
	private static void toast(Activity a, int button, String text) {
		// The latest toast is read straight after the click, so the button must show it without
		// waiting for a reply.
		a.findViewById(button).performClick();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}


	/** The rows a list endpoint of the stand-in gives user 1, newest first. */
	private JSONArray listed(String path) throws Exception {
		// Asks for up to 100 rows of user 1 on the port the server chose, and returns the
		// data.list array of the JSON reply.
		URL url = new URL("http://127.0.0.1:" + server.getPort() + "/mobile/" + path + "?condition.userId=1&condition.pageSize=100");
		try (InputStream in = url.openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("list");
		}
	}

	@Test
	public void aStoppedServerIsToldOnTheLineScreens() throws Exception {
		server.stop();
		Robolectric.buildActivity(CarListActivity.class, new Intent().putExtra("linePageReq", new LinePageReq())).setup();
		netErrors(1);
		Robolectric.setupActivity(InsPageActivity.class);
		netErrors(1);
		Robolectric.buildActivity(LineInsPageActivity.class, new Intent().putExtra("eotlId", 1L)).setup();
		netErrors(1);
		// The region picker loads only when the province label is tapped, so this click sends the
		// failing request.
		Robolectric.setupActivity(LocationPageActivity.class).findViewById(R.id.tv_province).performClick();
		netErrors(1);
	}
}
