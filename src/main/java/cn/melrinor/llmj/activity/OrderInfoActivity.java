/*
 * Shows one order's detail: addresses, contacts, freight total, a nine-step status timeline and
 * the list of goods. loadData reads the eoorId extra, sets it on the model and calls
 * getOrderDetail. When the model reports the detail URL, setViewDate fills every view from
 * model.orderDetailPage. The top-right evaluation link stays visible only for orders in status
 * "8", and it opens OrderAssessActivity with ids taken from that same detail.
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
import cn.melrinor.llmj.model.OrderPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.OrderDetailPage;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class OrderInfoActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {


	private TextView id_text,Origin_text,shipper_text,address_text,rec_text,feight_text;
	private LinearLayout lay_status,goodsLayout;
	private OrderPageModel model;
	private Long eoorId;
	/**
	 * Timeline steps in display order. Each string is compared with the order's status to pick its
	 * label and to decide where highlighting stops.
	 */
	private String status[] = {"0","1","2","3","4","5","6","7","8"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		initView();
		loadData();
	}

	private void initView() {
		lay_status = (LinearLayout)findViewById(R.id.lay_status);
		goodsLayout = (LinearLayout)findViewById(R.id.goodsLayout);
		id_text = (TextView)findViewById(R.id.id_text);
		Origin_text = (TextView)findViewById(R.id.Origin_text);
		shipper_text = (TextView)findViewById(R.id.shipper_text);
		address_text = (TextView)findViewById(R.id.address_text);
		rec_text = (TextView)findViewById(R.id.rec_text);
		feight_text = (TextView)findViewById(R.id.feight_text);
		
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.order_title_string)
				.toString());
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		top_right_text.setText(getString(R.string.assess_string)
				.toString());
		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text.setOnClickListener(this);
			
	}
	
	private void loadData(){
		// A missing eoorId extra makes getLong return 0.
		eoorId = getIntent().getExtras().getLong("eoorId");
		if (model == null) {
			model = new OrderPageModel(this);
		}
		model.addResponseListener(this);
		// The id reaches getOrderDetail through the model's field, so it is set first.
		model.eoorId = eoorId;
		model.getOrderDetail();
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.top_left_button:
			finish();
			break;
			
		case R.id.top_right_text:
			// The evaluation screen opens only once the loaded detail has an order number.
			if(model.orderDetailPage.getOrderno()!=null){
				intent.setClass(this, OrderAssessActivity.class);
				// The detail's eoorId goes out as receiveId, and the destination office id and
				// code go out as relationId and relationCode, the extras OrderAssessActivity
				// reads.
				intent.putExtra("receiveId", model.orderDetailPage.getEoorId());
				intent.putExtra("relationId", model.orderDetailPage.getOfficeidTo());
				intent.putExtra("relationCode", model.orderDetailPage.getOfficeCodeTo());
				startActivity(intent);
			}
			
			break;

		}
	}
	
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		
		if (url.endsWith(ProtocolConst.getOrderDetailPage)) {
			setViewDate(model.orderDetailPage);
		}
	}
	
	
	private void setViewDate(OrderDetailPage orderDetailPage){
		// Every status other than "8" hides the evaluation link.
		if(!orderDetailPage.getOrderStatus().equals("8")){
			top_right_text.setVisibility(View.GONE);
		}
		id_text.setText(orderDetailPage.getOrderno());
		// Province, town, area and street are joined with no separator.
		Origin_text.setText(orderDetailPage.getShipperProvinceName()+orderDetailPage.getShipperTownName()+orderDetailPage.getShipperAreaName()+orderDetailPage.getShipperAddress());
		shipper_text.setText(orderDetailPage.getShipperContacts());
		address_text.setText(orderDetailPage.getConsigneeProvinceName()+orderDetailPage.getConsigneeTownName()+orderDetailPage.getConsigneeAreaName()+orderDetailPage.getConsigneeAddress());
		rec_text.setText(orderDetailPage.getConSigneeContacts());
		feight_text.setText(orderDetailPage.getTotalAmount()+"");
		// Stays true while the loop is at or before the step that matches the order status.
		boolean isRed = true;
		for (int i = 0; i < status.length; i++) {
			String item_status = status[i];
			View view = LayoutInflater.from(this).inflate(R.layout.order_status_cell,null);
			ImageView icon = (ImageView)view.findViewById(R.id.express_item_time_icon);
			TextView text = (TextView)view.findViewById(R.id.express_item_text);
			TextView time = (TextView)view.findViewById(R.id.express_item_time);
			ImageView bg = (ImageView)view.findViewById(R.id.express_item_bg);
			ImageView bg2 = (ImageView)view.findViewById(R.id.express_item_bg2);
			lay_status.addView(view);
			// Only the first row shows bg, and only the last row shows bg2.
			if (i == 0) {
				bg.setVisibility(View.VISIBLE);
			}else{
				bg.setVisibility(View.GONE);
			}
			if (i == status.length-1) {
				bg2.setVisibility(View.VISIBLE);
			}else{
				bg2.setVisibility(View.GONE);
			}
			if (isRed) {
				icon.setImageResource(R.drawable.trade_info_stream_logistics_time_active_icon);
				text.setTextColor(Color.RED);
				time.setTextColor(Color.RED);
			}else{
				icon.setImageResource(R.drawable.trade_info_stream_logistics_time_icon);
				text.setTextColor(getResources().getColor(R.color.default_text));
				time.setTextColor(getResources().getColor(R.color.default_text));
			}
			
			// Steps up to and including the current order status stay highlighted
			if(item_status.equals("0")){
				text.setText("待报价");
			}
			if(item_status.equals("1")){
				text.setText("预约");
			}
			if(item_status.equals("2")){
				text.setText("待受理");
			}
			if(item_status.equals("3")){
				text.setText("已受理");
			}
			if(item_status.equals("4")){
				text.setText("调度完成");
			}
			if(item_status.equals("5")){
				text.setText("提货中");
			}
			if(item_status.equals("6")){
				text.setText("提货完成 ");
			}
			if(item_status.equals("7")){
				text.setText("送货中");
			}
			if(item_status.equals("8")){
				text.setText("已签收");
			}
			
			// Colouring is applied before this test, so the matching step itself is still drawn
			// red and only later steps get the default colour. For example, status "3" highlights
			// steps 0 through 3 and leaves 4 through 8 plain. A status that matches none of the
			// nine keeps all nine red.
			if(item_status.equals("0")&&orderDetailPage.getOrderStatus().equals("0")){
				isRed = false;
			}
			if(item_status.equals("1")&&orderDetailPage.getOrderStatus().equals("1")){
				isRed = false;
			}
			if(item_status.equals("2")&&orderDetailPage.getOrderStatus().equals("2")){
				isRed = false;
			}
			if(item_status.equals("3")&&orderDetailPage.getOrderStatus().equals("3")){
				isRed = false;
			}
			if(item_status.equals("4")&&orderDetailPage.getOrderStatus().equals("4")){
				isRed = false;
			}
			if(item_status.equals("5")&&orderDetailPage.getOrderStatus().equals("5")){
				isRed = false;
			}
			if(item_status.equals("6")&&orderDetailPage.getOrderStatus().equals("6")){
				isRed = false;
			}
			if(item_status.equals("7")&&orderDetailPage.getOrderStatus().equals("7")){
				isRed = false;
			}
			if(item_status.equals("8")&&orderDetailPage.getOrderStatus().equals("8")){
				isRed = false;
			}
		}

	
	// Goods rows replace whatever goodsLayout held, but only when the list is non-empty; an empty
	// list leaves the layout as it was.
	int size = orderDetailPage.getSkuItemList().size();
		if (size > 0) {
			goodsLayout.removeAllViews();
			for (int i = 0; i < size; i++) {
				View mView = LayoutInflater.from(this).inflate(R.layout.order_goods_item, null);
				TextView goodsName_text = (TextView) mView.findViewById(R.id.goodsName_text);
				TextView amount_text = (TextView) mView.findViewById(R.id.amount_text);
				TextView volume_text = (TextView) mView.findViewById(R.id.volume_text);
				TextView weight_text = (TextView) mView.findViewById(R.id.weight_text);
				
				goodsName_text.setText(orderDetailPage.getSkuItemList().get(i).getCargo());
				// Quantity and weight are turned into text by appending "", while volume is set
				// directly.
				amount_text.setText(orderDetailPage.getSkuItemList().get(i).getQty()+"");
				volume_text.setText(orderDetailPage.getSkuItemList().get(i).getCubageunit());
				weight_text.setText(orderDetailPage.getSkuItemList().get(i).getWeightunit()+"");
				goodsLayout.addView(mView);
			}
		}
	}
}
