/*
 * Shows one storage order's details and lets the user add a fee bill while the order is still
 * open. onCreate binds the views, then loadDate asks a StorageModel for the order named by the
 * "orderId" extra. OnMessageResponse sorts replies by URL suffix. A details reply fills the
 * fields, the status timeline and the payment rows. A sendBill reply closes the bill dialog. The
 * bill dialog can only be opened after details arrive, because setViewDate attaches the top-right
 * click listener, and only for ADD or PAY orders; sendBill therefore always has detailPage loaded.
 */
package cn.melrinor.llmj.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.StorageModel;
import cn.melrinor.llmj.protocol.DetailsPage;
import cn.melrinor.llmj.protocol.SendBillReq;
import cn.melrinor.util.DateTimeDialog;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * Description:仓储订单详细信息
 */
public class StorageInfoActivity extends BaseActivity implements BusinessResponse,View.OnClickListener{
	/**
	 * Container that setViewDate appends one inflated cell to for each entry in status.
	 */
	private LinearLayout lay_status;
	private DetailsPage detailPage;
	/**
	 * Order lifecycle in display order; the timeline is drawn in this sequence, so the first and
	 * last entries get the track's end pieces.
	 */
	private String[] status = { "ADD", "PAY", "COMPLETE" };
	private TableLayout tableLayout;
	/**
	 * Taken from the "orderId" extra, 0 when the extra is absent.
	 */
	private Long orderId;
	private StorageModel model;
	/**
	 * sk_time lives in the bill dialog and stays null until showDialog runs; the other views come
	 * from the main layout.
	 */
	private TextView sk_time,orderNo,warehouseName,address,shipperCode,orderTime,payAmount,rentTime,amount;
	/**
	 * Rebound to fresh views each time showDialog builds a new dialog.
	 */
	private EditText feeName, money;
	private DateTimeDialog dialog;
	/**
	 * The most recent bill dialog; the cancel button and the sendBill reply both dismiss it.
	 */
	private Dialog dlg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycc_info);
		initView();
		// Runs after initView, because the reply writes into the views bound there.
		loadDate();
	}

	private void initView() {
		tableLayout=(TableLayout)findViewById(R.id.tableLayout);
		orderNo=(TextView)findViewById(R.id.orderNo);
		warehouseName=(TextView)findViewById(R.id.warehouseName);
		address=(TextView)findViewById(R.id.address);
		shipperCode=(TextView)findViewById(R.id.shipperCode);
		orderTime=(TextView)findViewById(R.id.orderTime);
		payAmount=(TextView)findViewById(R.id.payAmount);
		rentTime=(TextView)findViewById(R.id.rentTime);
		amount=(TextView)findViewById(R.id.amount);
		lay_status = (LinearLayout) findViewById(R.id.lay_status);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		// Has no click listener yet; setViewDate adds one for ADD and PAY orders.
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		top_view_text.setText(getString(R.string.order_title_string));
		findViewById(R.id.top_left_button).setOnClickListener(this);

	}

	private void loadDate() {
		orderId = getIntent().getLongExtra("orderId", 0);
		// The model is created once, and its listener is registered before getDetails so that the
		// reply reaches OnMessageResponse.
		if (model == null) {
			model = new StorageModel(this);
		}
		model.orderId = orderId;
		model.addResponseListener(this);
		model.getDetails();
		
	}

	@Override
	public void onClick(View v) {
		// One listener serves the top bar and the dialog's ok, cancel and date views; cancel and
		// ok exist only while a dialog has been built.
		switch (v.getId()) {
		case R.id.top_left_button:// 返回
			finish();
			break;
		case R.id.top_right_text:// 发单
			showDialog();
			break;
		case R.id.cancel:
			dlg.dismiss();
			break;
		case R.id.ok:
			sendBill();
			break;
		case R.id.sk_time:
			// The picker writes the chosen date into sk_time. setShowTime(false) limits the choice
			// to a date.
			dialog = new DateTimeDialog(StorageInfoActivity.this, null,sk_time);
			dialog.setShowTime(false);
			dialog.showDataPicker();
			break;
		default:
			break;
		}
	}
	/**
	 * Checks run in a fixed order: fee name, date, amount present, amount format. The first
	 * failure shows a toast and returns with the dialog still open.
	 */
	private void sendBill() {
		String moneyString = money.getText().toString();
		String timeString = sk_time.getText().toString();
		if (TextUtils.isEmpty(feeName.getText().toString())) {
			Toast.makeText(this, "请输入费用名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(timeString)) {
			Toast.makeText(this, "请输入时间", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(moneyString)) {
			Toast.makeText(this, "请输入费用金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Double.valueOf below parses the text only after it matches AppContants.DOUBLE_PATTERN.
		if (!Util.matcherCheck(moneyString,AppContants.DOUBLE_PATTERN)) {
			Toast.makeText(this, "费用金额格式有误", Toast.LENGTH_SHORT).show();
			return;
		}
		SendBillReq req=new SendBillReq();
		req.setOrderNo(detailPage.getOrderno());
		// The bill's user code is the order's shipper code.
		req.setUserCode(detailPage.getShipperCode());
		req.setFeeName(feeName.getText().toString());
		req.setAmount(Double.valueOf( moneyString));
		req.setPlanPayTime(timeString);
		model.sendBill(req);
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		// The two checks are independent, and a URL matching neither is ignored.
		if (url.endsWith(ProtocolConst.getDetailsById)) {
			detailPage=model.detailsPage;
			setViewDate();
		}
		if (url.endsWith(ProtocolConst.sendBill)) {
			dlg.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	private void setViewDate() {
		// Only ADD and PAY orders get the send-bill action; COMPLETE and any other status leave
		// the top-right text inert.
		if (detailPage.getOrderStatus().equals("ADD")||detailPage.getOrderStatus().equals("PAY")) {
			top_right_text.setText(getString(R.string.ck));
			top_right_text.setOnClickListener(this);
		}else if (detailPage.getOrderStatus().equals("COMPLETE")) {
			
		}
		
		orderNo.setText(detailPage.getOrderno());
		// The warehouse name comes from the launching intent's "title" extra, not from the details
		// reply.
		warehouseName.setText(getIntent().getStringExtra("title"));
		address.setText(detailPage.getProvinceName()+detailPage.getCityName()+detailPage.getAreaName()+detailPage.getAddress());
		shipperCode.setText(detailPage.getShipperCode());
		orderTime.setText(detailPage.getOrderTime());
		payAmount.setText(detailPage.getPayAmount()+"");
		// Shown as "<start>至<end>".
		rentTime.setText(detailPage.getRentStartTime()+"至"+detailPage.getRentEndTime());
		amount.setText(detailPage.getAmount()+"");
		
		// steps up to and including the current order status are highlighted
		boolean isRed = true;
		for (int i = 0; i < status.length; i++) {
			String item = status[i];
			View view = LayoutInflater.from(this).inflate(R.layout.order_status_cell, null);
			ImageView express_item_icon = (ImageView) view.findViewById(R.id.express_item_time_icon);
			TextView express_item_text = (TextView) view.findViewById(R.id.express_item_text);
			TextView express_item_time = (TextView) view.findViewById(R.id.express_item_time);
			ImageView express_item_bg = (ImageView) view.findViewById(R.id.express_item_bg);
			ImageView express_item_bg2 = (ImageView) view.findViewById(R.id.express_item_bg2);
			lay_status.addView(view);
			
			if (i == 0) {
				express_item_bg.setVisibility(View.VISIBLE);
			} else {
				express_item_bg.setVisibility(View.GONE);
			}
			if (i == status.length - 1) {
				express_item_bg2.setVisibility(View.VISIBLE);
			} else {
				express_item_bg2.setVisibility(View.GONE);
			}

			if (isRed) {
				express_item_icon.setImageResource(R.drawable.trade_info_stream_logistics_time_active_icon);
				express_item_text.setTextColor(Color.RED);
				express_item_time.setTextColor(Color.RED);
			} else {
				express_item_icon.setImageResource(R.drawable.trade_info_stream_logistics_time_icon);
				express_item_text.setTextColor(getResources().getColor(R.color.default_text));
				express_item_time.setTextColor(getResources().getColor(R.color.default_text));
			}

			if (item.equals("ADD")) {
                express_item_text.setText("新建");
			}
			if (item.equals("PAY")) {
				express_item_text.setText("结款中");
			}
			if (item.equals("COMPLETE")) {
				express_item_text.setText("已结款");
			}
			

			// The cell for the current status stays red and then turns highlighting off. For PAY:
			// ADD is red, PAY is red, COMPLETE is grey. A status that matches no entry leaves all
			// three red.
			if (item.equals("ADD") && detailPage.getOrderStatus().equals("ADD")) {
			    isRed = false;
			}else if (item.equals("PAY") && detailPage.getOrderStatus().equals("PAY")) {
			    isRed = false;
			}else if (item.equals("COMPLETE") && detailPage.getOrderStatus().equals("COMPLETE")) {
			    isRed = false;
			}
		}
		// Rows replace the table's children only when the list is non-empty; an empty list leaves
		// the layout's own content.
		int size=detailPage.getDetailsList().size();
		if (size>0) {
			tableLayout.removeAllViews();
			for (int i = 0; i < size; i++) {
				DetailsPage.Details details=detailPage.getDetailsList().get(i);
				View mView = LayoutInflater.from(this).inflate(R.layout.planpay, null);
				// This local view shadows the amount field for the rest of the loop.
				TextView amount=(TextView)mView.findViewById(R.id.amount);
				TextView planPayTime=(TextView)mView.findViewById(R.id.planPayTime);
				TextView actualPayTime=(TextView)mView.findViewById(R.id.actualPayTime);
				amount.setText(details.getAmount());
				// The planPayTime view shows the fee name.
				planPayTime.setText(details.getFeeName());
		         // "N" means unpaid; every other status value is shown as paid.
		         if (details.getStatus().equals("N")) {
		        	 actualPayTime.setText("未付款");
				}else {
					actualPayTime.setText("已付款");
				}
				tableLayout.addView(mView);	
			}
		}
		
	}

	/**
	 * Each call builds a new dialog and rebinds feeName, money and sk_time to its views. Touching
	 * outside does not close it.
	 */
	public void showDialog() {
		dlg = new Dialog(this, R.style.dialog);
		View mView = LayoutInflater.from(this).inflate(R.layout.ck_show, null);
		
		feeName=(EditText)mView.findViewById(R.id.et_feeName);
		money=(EditText)mView.findViewById(R.id.money);
		sk_time=(TextView)mView.findViewById(R.id.sk_time);
        sk_time.setOnClickListener(this);
		mView.findViewById(R.id.ok).setOnClickListener(this);
		mView.findViewById(R.id.cancel).setOnClickListener(this);
		
		dlg.setCanceledOnTouchOutside(false);
		dlg.setContentView(mView);
		dlg.show();
	}
}
