/*
 * Builds an online order for one route and submits it. The route is read from the launching intent
 * in loadDate and seeds an OrdersReq that lives for the whole screen. Each tappable row opens a
 * picker with startActivityForResult, and onActivityResult routes the returned Intent by request
 * code to a setter. That setter copies the picked values into the same OrdersReq and redraws its
 * row. Saving hands the request to GoodsModel, whose reply arrives in OnMessageResponse because
 * the activity registered itself as listener; confirming the dialog then returns RESULT_OK to the
 * caller.
 */
package cn.melrinor.llmj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.basicinformation.GoodsContactActivity;
import cn.melrinor.llmj.basicinformation.GoodsInfoActivity;
import cn.melrinor.llmj.basicinformation.LineInsPageActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GoodsModel;
import cn.melrinor.llmj.protocol.GoodsInfo;
import cn.melrinor.llmj.protocol.LinePage;
import cn.melrinor.llmj.protocol.OrdersReq;

import com.androidquery.callback.AjaxStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线下单界面
 * 
 */
public class OrderOnlineActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	/**
	 * Created once in loadDate; it both sends the order and calls back OnMessageResponse through
	 * the listener registered there.
	 */
	private GoodsModel model;
	private TextView addshipper, addaccpet;
	private LinearLayout addgoods, goodslLayout, online_addshipper,
			online_addaccpet;
	private TextView online_service, online_payTYPE, online_invoiceTYPE;
	/**
	 * Goods last returned by the goods picker. It is replaced wholesale on each return and sent
	 * back when a goods row is tapped, so an edit starts from the current list.
	 */
	private List<GoodsInfo> goodsInfoList = new ArrayList<GoodsInfo>();
	/**
	 * The single order being built; every picker result writes into it and saveOrder sends it as
	 * it stands.
	 */
	private OrdersReq ordersReq;
	/**
	 * Destination route from the 'lineInfo' extra. Its office fields fill the order, and its
	 * eotlId is also passed to the service screen.
	 */
	private LinePage officeTo;
	/**
	 * Value of the 'nameType' extra telling GoodsContactActivity which party is being picked;
	 * ACCPET_TYPE below marks the consignee.
	 */
	public static final String SHIPPER_TYPE = "1";
	public static final String ACCPET_TYPE = "2";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online);
		// initView must run first, because loadDate and the later result setters use the views it
		// finds.
		initView();
		loadDate();
	}

	public void initView() {
		goodslLayout = (LinearLayout) findViewById(R.id.goods_layout);
		online_addshipper = (LinearLayout) findViewById(R.id.online_addshipper);
		online_addaccpet = (LinearLayout) findViewById(R.id.online_addaccpet);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		addshipper = (TextView) findViewById(R.id.addshipper);
		addaccpet = (TextView) findViewById(R.id.addaccpet);
		addgoods = (LinearLayout) findViewById(R.id.addgoods);
		online_service = (TextView) findViewById(R.id.online_service);
		online_payTYPE = (TextView) findViewById(R.id.online_payTYPE);
		online_invoiceTYPE = (TextView) findViewById(R.id.online_invoiceTYPE);
		top_view_text.setText(getResources()
				.getString(R.string.online_title_string));
		addshipper.setOnClickListener(this);
		addaccpet.setOnClickListener(this);
		addgoods.setOnClickListener(this);
		online_service.setOnClickListener(this);
		online_payTYPE.setOnClickListener(this);
		online_invoiceTYPE.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
	}

	/**
	 * The 'lineInfo' extra is dereferenced without a check, so the caller must supply a LinePage.
	 */
	private void loadDate() {
		officeTo = (LinePage) getIntent().getSerializableExtra("lineInfo");
		ordersReq = new OrdersReq();
		if (model == null) {
			model = new GoodsModel(this);
		}
		model.addResponseListener(this);
		ordersReq.setOfficeidTo(officeTo.getOfficeId());
		ordersReq.setEotlId(officeTo.getEotlId());
		ordersReq.setOfficenameTo(officeTo.getOfficeName());
		// The sending office is the logged-in user taken from MyApplication.option, not anything
		// picked on this screen.
		ordersReq.setOfficeidFrom(MyApplication.option.getUserId());
		ordersReq.setOfficecodeFrom(MyApplication.option.getUserCode());
		ordersReq.setOfficenameFrom(MyApplication.option.getUserName());
	}

	@Override
	public void onClick(View v) {
		// Each picker uses its own request code. The same codes must appear in onActivityResult,
		// or the result is silently dropped.
		switch (v.getId()) {
		case R.id.addshipper:// 添加发货人
			Intent it = new Intent(OrderOnlineActivity.this,
					GoodsContactActivity.class);
			it.putExtra("nameType", SHIPPER_TYPE);
			it.putExtra("title",
					getResources().getString(R.string.goods_contact1));
			startActivityForResult(it, AppContants.GOODSCONTACT_SHIPPER_REQUESTCODE);
			break;
		case R.id.addaccpet:// 添加收货人
			Intent itAccpet = new Intent(OrderOnlineActivity.this,
					GoodsContactActivity.class);
			itAccpet.putExtra("nameType", ACCPET_TYPE);
			itAccpet.putExtra("title",
					getResources().getString(R.string.goods_contact2));
			startActivityForResult(itAccpet, AppContants.GOODSCONTACT_ACCPET_REQUESTCODE);
			break;
		case R.id.addgoods:// 添加货物
			Intent intent = new Intent(OrderOnlineActivity.this,
					GoodsInfoActivity.class);
			startActivityForResult(intent, AppContants.GOODSINFO_REQUESTCODE);
			break;
		case R.id.online_service:// 增值服务
			Intent serviceIntent = new Intent(OrderOnlineActivity.this,
					LineInsPageActivity.class);
			// The current insurance values go along so that reopening the service screen can show
			// what was chosen before; on first open they are whatever OrdersReq holds before
			// setIns has run.
			serviceIntent.putExtra("eotlId", officeTo.getEotlId());
			serviceIntent.putExtra("totalcost", ordersReq.getTotalcost());
			serviceIntent.putExtra("insurefavoree",
					ordersReq.getInsurefavoree());
			startActivityForResult(serviceIntent, AppContants.INS_REQUESTCODE);
			break;
		case R.id.online_payTYPE:// 支付方式
			Intent payTypeIntent = new Intent(OrderOnlineActivity.this,
					PayActivity.class);
			payTypeIntent.putExtra("agentreceiveamount",
					ordersReq.getAgentreceiveamount());
			// The pay type stored by setPayType (1 shipper, 2 consignee) lets PayActivity restore
			// its radio choice.
			payTypeIntent.putExtra("payType", ordersReq.getPaytype());
			startActivityForResult(payTypeIntent, AppContants.PAY_REQUESTCODE);
			break;
		case R.id.online_invoiceTYPE:// 发票类型
			Intent invoiceTypeIntent = new Intent(OrderOnlineActivity.this,
					InvoiceActivity.class);
			invoiceTypeIntent.putExtra("invoiceType", ordersReq.getInvoiceType());
			invoiceTypeIntent.putExtra("invoiceTitle", ordersReq.getInvoiceTitle());
			startActivityForResult(invoiceTypeIntent, AppContants.INVOICE_REQUESTCODE);
			break;
		case R.id.btn_save:// 保存
			saveOrder();
			break;

		case R.id.top_left_button:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * No field is checked here; whatever the pickers filled is sent, and the answer comes back
	 * later in OnMessageResponse.
	 */
	private void saveOrder() {
		Log.v("officenameTo", officeTo.getOfficeName());
		model.saveOrder(ordersReq);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers and results without data are ignored, so the order keeps its previous
		// values.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case AppContants.GOODSCONTACT_SHIPPER_REQUESTCODE:// 选取发货人
				setShipper(data);
				break;
			case AppContants.GOODSCONTACT_ACCPET_REQUESTCODE:// 选取收货人
				setAccpet(data);
				break;
			case AppContants.GOODSINFO_REQUESTCODE:// 选择货物信息
				setGoodsInfo(data);
				break;
			case AppContants.INS_REQUESTCODE:// 增值服务
				setIns(data);
				break;
			case AppContants.PAY_REQUESTCODE:// 选择支付方式
				setPayType(data);
				break;
			case AppContants.INVOICE_REQUESTCODE://发票类型
				setInvoice(data);
				break;
			}
		}
	}

	/**
	 * 设置发货人信息
	 * 
	 * @param data
	 */
	private void setShipper(Intent data) {
		// Clearing the container first means that picking again replaces the card instead of
		// adding a second one.
		online_addshipper.removeAllViews();
		// The picked name fills both the shipper name and the shipper contact fields.
		ordersReq.setShippername(data.getStringExtra("name"));
		ordersReq.setShipperaddress(data.getStringExtra("address"));
		ordersReq.setStartAddrCode(data.getStringExtra("addrCode"));
		ordersReq.setStartAddr(data.getStringExtra("addr"));
		ordersReq.setShippercontacts(data.getStringExtra("name"));
		ordersReq.setShippermobilephone(data.getStringExtra("mobilephone"));
		View mView = LayoutInflater.from(this).inflate(R.layout.contact_info,
				null);
		RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.layout);
		TextView contact_title = (TextView) mView
				.findViewById(R.id.contact_title);
		TextView address = (TextView) mView.findViewById(R.id.address);
		TextView contact = (TextView) mView.findViewById(R.id.contact);
		contact_title.setText(getString(R.string.goods_contact_title));
		address.setText(data.getStringExtra("address"));
		contact.setText(data.getStringExtra("name"));
		// 跳转到选择发货人界面
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(OrderOnlineActivity.this,
						GoodsContactActivity.class);
				it.putExtra("nameType", SHIPPER_TYPE);
				it.putExtra("title",
						getResources().getString(R.string.goods_contact1));
				startActivityForResult(it, AppContants.GOODSCONTACT_SHIPPER_REQUESTCODE);
			}
		});
		// The card itself reopens the shipper picker with the same request code, so a new choice
		// flows back through setShipper and replaces it.
		online_addshipper.addView(mView);
	}

	/**
	 * 设置收货人信息
	 * 
	 * @param data
	 */
	private void setAccpet(Intent data) {
		// Here the plain add link is hidden once a consignee exists, which leaves the card as the
		// way back into the picker.
		addaccpet.setVisibility(View.GONE);
		online_addaccpet.removeAllViews();
		// Consignee fields are filled from the same extras as the shipper side; the name again
		// goes to both name and contact.
		ordersReq.setConsigneename(data.getStringExtra("name"));
		ordersReq.setConsigneeaddress(data.getStringExtra("address"));
		ordersReq.setEndAddrCode(data.getStringExtra("addrCode"));
		ordersReq.setEndAddr(data.getStringExtra("addr"));
		ordersReq.setConsigneecontacts(data.getStringExtra("name"));
		ordersReq.setConsigneemobilephone(data.getStringExtra("mobilephone"));
		View mView = LayoutInflater.from(this).inflate(R.layout.contact_info,
				null);
		RelativeLayout layout = (RelativeLayout) mView.findViewById(R.id.layout);
		TextView contact_title = (TextView) mView
				.findViewById(R.id.contact_title);
		TextView address = (TextView) mView.findViewById(R.id.address);
		TextView contact = (TextView) mView.findViewById(R.id.contact);
		contact_title.setText(getString(R.string.goods_contact_title1));
		address.setText(data.getStringExtra("address"));
		contact.setText(data.getStringExtra("name"));
		// 跳转到选择收货人界面
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(OrderOnlineActivity.this,
						GoodsContactActivity.class);
				it.putExtra("nameType", ACCPET_TYPE);
				it.putExtra("title",
						getResources().getString(R.string.goods_contact2));
				startActivityForResult(it, AppContants.GOODSCONTACT_ACCPET_REQUESTCODE);
			}
		});
		online_addaccpet.addView(mView);
	}

	/**
	 * 设置货物信息
	 * 
	 * @param data
	 */
	private void setGoodsInfo(Intent data) {
		addgoods.setVisibility(View.GONE);
		goodslLayout.removeAllViews();
		// The returned list object replaces the field and is also handed to the order, so the
		// order and the redrawn rows describe the same goods.
		goodsInfoList = (List<GoodsInfo>) data.getSerializableExtra("goodsList");
		ordersReq.setGoodsInfoList(goodsInfoList);
		// One row is inflated per item, in list order. removeAllViews above keeps a re-edit from
		// duplicating rows.
		for (int i = 0; i < goodsInfoList.size(); i++) {
			setGoodsLayout(goodsInfoList.get(i), new View(this));
		}
	}
	
	/**
	 * 添加一条货物信息视图
	 * @param item 货物实体
	 * @param mView 未使用
	 */
	private void setGoodsLayout(final GoodsInfo item, View mView) {
		View view = LayoutInflater.from(this).inflate(R.layout.goods_info, null);
		RelativeLayout goods = (RelativeLayout) view.findViewById(R.id.goods);
		TextView goodsNameTx = (TextView) view.findViewById(R.id.goods_name);
		TextView qtyTx = (TextView) view.findViewById(R.id.goods_js);
		TextView weightunitTx = (TextView) view.findViewById(R.id.goods_weight);
		TextView ckgTx = (TextView) view.findViewById(R.id.goods_ckg);
		TextView cubageunitTx = (TextView) view.findViewById(R.id.goods_vodume);
		goodsNameTx.setText(item.getCargo());
		// Example: a quantity of 3 shows '(3件)', and the size line shows length/width/height, such
		// as '120/80/60'.
		qtyTx.setText("(" + item.getQty() + "件)");
		weightunitTx.setText(String.valueOf(item.getWeightunit()));
		ckgTx.setText(item.getLength() + "/" + item.getWidth() + "/"
				+ item.getHeight());
		cubageunitTx.setText(String.valueOf(item.getCubageunit()));
		goods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(OrderOnlineActivity.this,
						GoodsInfoActivity.class);
				// The whole current list is sent back, so the goods screen can edit every item and
				// return the updated list under GOODSINFO_REQUESTCODE.
				it.putExtra("goodsList", (Serializable) goodsInfoList);
				startActivityForResult(it, AppContants.GOODSINFO_REQUESTCODE);
			}
		});
		goodslLayout.addView(view);
	}

	/**
	 * 设置保险信息
	 * 
	 * @param data
	 */
	private void setIns(Intent data) {
		// The list starts from the services ticked on the service screen; the insurance entry is
		// added or removed by its own box.
		List<String> inscrements = data.getStringArrayListExtra("params");
		StringBuffer titel = new StringBuffer();
		// With insurance ticked, totalcost arrives as text and is parsed with Double.valueOf,
		// which throws NumberFormatException on text that is not a number.
		if (data.getBooleanExtra("ins_che", false)) {
			ordersReq
					.setTotalcost(Double.valueOf(data.getStringExtra("totalcost")));
			ordersReq.setInsurefavoree(data.getStringExtra("insurefavoree"));
			// The label is two lines: the insurance name, then for example '受益人：X 投保金额：5000.0',
			// with the Double printed in its default form.
			titel.append(getString(R.string.ins_string).toString() + "\n"
					+ "受益人：" + ordersReq.getInsurefavoree() + " "
					+ "投保金额：" + ordersReq.getTotalcost());
			inscrements.add(getString(R.string.ins_string).toString());
		} else {
			// Unticked insurance drops its entry from the list and nulls both values. The label is
			// then set from the empty buffer, which clears the row text.
			inscrements.remove(getString(R.string.ins_string));
			ordersReq.setTotalcost(null);
			ordersReq.setInsurefavoree(null);
		}
		online_service.setText(titel.toString());
		ordersReq.setInscrements(inscrements);
	}

	/**
	 * 设置支付方式
	 * 
	 * @param data
	 */
	private void setPayType(Intent data) {
		// Both flags are read independently. If both were true, the consignee case would win,
		// because paytype is written 2 after 1.
		StringBuffer titel = new StringBuffer();
		if (data.getBooleanExtra("payType_shipper", false)) {
			ordersReq.setPaytype(1);
			titel.append(getString(R.string.payType_shipper_string).toString()
					+ " ");
		}
		if (data.getBooleanExtra("payType_accpet", false)) {
			ordersReq.setPaytype(2);
			// The amount comes back as the raw text PayActivity validated, so it is parsed here.
			// For shipper payment the amount is cleared to null instead.
			ordersReq.setAgentreceiveamount(Double.valueOf(data
					.getStringExtra("agentreceiveamount")));
			titel.append(getString(R.string.payType_accpet_string).toString()
					+ "  " + "到付金额：" + ordersReq.getAgentreceiveamount());
		} else {
			ordersReq.setAgentreceiveamount(null);
		}
		// Example label: the consignee string, two spaces, then '到付金额：50.0'.
		online_payTYPE.setText(titel);
	}

	/**
	 * 设置发票类型
	 * 
	 * @param data
	 */
	private void setInvoice(Intent data) {
		// The type string is both stored in the order and shown as the row label.
		ordersReq.setInvoiceTitle(data.getStringExtra("invoiceTitle"));
		ordersReq.setInvoiceType(data.getStringExtra("invoiceType"));
		online_invoiceTYPE.setText(data.getStringExtra("invoiceType"));
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status)
			throws JSONException {
		// The model's reply is cast straight to a JSONObject, and its 'data' field is shown as the
		// new order number.
		JSONObject jo = (JSONObject) object;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setIcon(R.drawable.ic_dialog_alert);

		builder.setTitle("提示");

		builder.setMessage("下单成功!\n订单号：" + jo.optString("data"));

		builder.setPositiveButton(R.string.app_ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the OK button reports RESULT_OK and closes the screen. Cancel just
						// dismisses the dialog and leaves the filled form in place.
						OrderOnlineActivity.this.setResult(RESULT_OK);
						finish();
					}

				});

		builder.setNegativeButton(R.string.app_cancel, null);
		AlertDialog alert = builder.create();
		alert.show();
	}
}
