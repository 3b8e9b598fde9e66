/*
 * Shows one order's details, fetched by the id passed in the launching intent. loadDate sets that
 * id on a ShipperModel and asks it for details, and OnMessageResponse handles the reply. When the
 * reply's url matches the details endpoint, setViewDate copies the returned DetailsPage into the
 * text views and builds a three-step status timeline. The response handler also picks the label of
 * the top-right text from the order status.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.ShipperModel;
import cn.melrinor.llmj.protocol.DetailsPage;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class ShipperInfoActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private TextView address, contacts, mobile, rentWay, rentVolume, rentTime, amount, orderNo, warehouseName,
			shipperCode;
	/**
	 * Created lazily in loadDate and kept for the activity's lifetime; OnMessageResponse reads its
	 * detailsPage after the details request returns.
	 */
	private ShipperModel model;
	/**
	 * Starts true and is set to false only when the loaded order is in the ADD or PAY state.
	 */
	private Boolean isTrue = true;
	/**
	 * The stage order for the timeline: one row is inflated per entry, in this order. Rows are
	 * highlighted up to and including the order's current stage.
	 */
	private String[] status = { "ADD", "PAY", "COMPLETE" };
	private LinearLayout lay_status;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ware_info);
		initView();
		loadDate();

	}

	private void initView() {
		lay_status = (LinearLayout) findViewById(R.id.lay_status);
		orderNo = (TextView) findViewById(R.id.orderNo);
		warehouseName = (TextView) findViewById(R.id.warehouseName);
		address = (TextView) findViewById(R.id.address);
		shipperCode = (TextView) findViewById(R.id.shipperCode);
		contacts = (TextView) findViewById(R.id.contacts);
		mobile = (TextView) findViewById(R.id.mobile);
		rentWay = (TextView) findViewById(R.id.rentWay);
		rentVolume = (TextView) findViewById(R.id.rentVolume);
		rentTime = (TextView) findViewById(R.id.rentTime);
		amount = (TextView) findViewById(R.id.amount);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.order_title_string).toString());
		top_right_text = (TextView) findViewById(R.id.top_right_text);

		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text.setOnClickListener(this);
	}

	/**
	 * Defaults the id to 0 when the intent carries no "orderId" extra, then starts the details
	 * request on the shared model.
	 */
	private void loadDate() {
		Long orderId = getIntent().getLongExtra("orderId", 0);
		if (model == null) {
			model = new ShipperModel(this);
		}
		model.orderId = orderId;
		model.getDetails();
		// Registers this activity as the listener that the model calls back through
		// OnMessageResponse.
		model.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			if (isTrue) {
			} else {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		// Other urls reported by the model are ignored. The label stays unchanged for any status
		// other than the three listed.
		if (url.endsWith(ProtocolConst.getDetailsById)) {
			setViewDate(model.detailsPage);
			// ADD and PAY share the pay label; COMPLETE gets the assess label.
			if (model.detailsPage.getOrderStatus().equals("ADD") || model.detailsPage.getOrderStatus().equals("PAY")) {
				isTrue = false;
				top_right_text.setText(getString(R.string.pay_string).toString());
			} else if (model.detailsPage.getOrderStatus().equals("COMPLETE")) {
				top_right_text.setText(getString(R.string.assess_string).toString());
			}
		}

	}

	private void setViewDate(DetailsPage detailPage) {
		// The warehouse name comes from the intent's "title" extra, not from the response.
		warehouseName.setText(getIntent().getStringExtra("title"));
		orderNo.setText(detailPage.getOrderno());
		// The province, city, area and street parts are joined with no separator.
		address.setText(detailPage.getProvinceName() + detailPage.getCityName() + detailPage.getAreaName()
				+ detailPage.getAddress());
		shipperCode.setText(detailPage.getShipperCode());
		contacts.setText(detailPage.getContacts());
		mobile.setText(detailPage.getMobile());
		rentWay.setText(detailPage.getRentWay());
		// Appending "" turns the value into a String, so the String overload of setText is used.
		rentVolume.setText(detailPage.getRentVolume() + "");
		// Start and end times are joined around a fixed separator character.
		rentTime.setText(detailPage.getRentStartTime() + "至" + detailPage.getRentEndTime());
		amount.setText(detailPage.getAmount() + "");

		// status (新建，结款中，已结款)
		boolean isRed = true;
		// Walks the stage array and adds one inflated row per stage to lay_status.
		for (int i = 0; i < status.length; i++) {
			String item_status = status[i];
			View view = LayoutInflater.from(this).inflate(R.layout.order_status_cell, null);
			ImageView express_item_icon = (ImageView) view.findViewById(R.id.express_item_time_icon);
			TextView express_item = (TextView) view.findViewById(R.id.express_item_text);
			TextView express_item_time = (TextView) view.findViewById(R.id.express_item_time);
			ImageView express_item_bg = (ImageView) view.findViewById(R.id.express_item_bg);
			ImageView express_item_bg2 = (ImageView) view.findViewById(R.id.express_item_bg2);
			lay_status.addView(view);
			// The top background piece shows only on the first row, and the bottom piece only on
			// the last, so the timeline's ends are drawn differently from its middle.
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
			// isRed stays true until the row for the current stage has been drawn. For an order in
			// PAY, the ADD row is red, the PAY row is red and then clears the flag, and the
			// COMPLETE row uses the default color. If the order's status matches none of the three
			// stages, every row stays red.
			if (isRed) {
				express_item_icon.setImageResource(R.drawable.trade_info_stream_logistics_time_active_icon);
				express_item.setTextColor(Color.RED);
				express_item_time.setTextColor(Color.RED);
			} else {
				express_item_icon.setImageResource(R.drawable.trade_info_stream_logistics_time_icon);
				express_item.setTextColor(getResources().getColor(R.color.default_text));
				express_item_time.setTextColor(getResources().getColor(R.color.default_text));
			}
			// Each stage key gets its own fixed display label.
			if (item_status.equals("ADD")) {
				express_item.setText("新建");
			}
			if (item_status.equals("PAY")) {
				express_item.setText("结款中");
			}
			if (item_status.equals("COMPLETE")) {
				express_item.setText("已结款");
			}

			// Clearing the flag after the row is colored keeps the current stage itself red, and
			// only the stages after it are grayed.
			if (item_status.equals("ADD") && detailPage.getOrderStatus().equals("ADD")) {
				isRed = false;
			} else if (item_status.equals("PAY") && detailPage.getOrderStatus().equals("PAY")) {
				isRed = false;
			} else if (item_status.equals("COMPLETE") && detailPage.getOrderStatus().equals("COMPLETE")) {
				isRed = false;
			}
		}
	}
}
