/*
 * Collects a warehouse rental order, checks it and sends it through WareHousingModel; the screen
 * closes with RESULT_OK once the model reports the order request. The shared req object is filled
 * in stages: office and warehouse ids from the launching intent, the region from
 * LocationPageActivity's result, the rent way from a popup list, and the remaining form fields
 * only when submit passes every check. The model is created in initView and registers this
 * activity as its listener, so replies come back through OnMessageResponse.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.StringArrayAdapter;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WareHousingModel;
import cn.melrinor.llmj.protocol.WareHousingOrder;
import cn.melrinor.util.DateTimeDialog;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WareHousingOrderActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	private TextView whorder_location;
	private TextView tv_rentWay;
	private TextView tv_rentStartTime;// 开始时间
	private TextView tv_rentEndTime;// 结束时间
	private EditText et_shipperCode;// 下单人
	private EditText et_whorder_address;// 详细地址
	private EditText et_rentArea;// 租用面积
	private EditText et_rentVolume;// 租用容积
	private EditText et_contacts;// 联系人
	private EditText et_mobile;// 手机号
	private EditText et_amount;// 金额
	private DateTimeDialog dialog;// 时间选择器
	/**
	 * Request built up across several callbacks; picker results written here survive until submit,
	 * and the region fields are sent back to the picker each time it is reopened.
	 */
	private WareHousingOrder req = new WareHousingOrder();
	private WareHousingModel model;
	/**
	 * Reassigned by getView each time a popup is built, so it always refers to the list in the
	 * most recent popup.
	 */
	private ListView listview;
	private PopupWindow popupWindow;
	// 拟单状态，默认为 ADD
	private String orderStatus = "ADD";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousing_order);
		initView();
		// initData reads the extras without a null check, so it only runs when the intent carries
		// a Bundle.
		if (getIntent().getExtras() != null) {
			initData();
		}
	}

	private void initData() {
		String officeCode = getIntent().getExtras().getString("officeCode");
		String officeId = getIntent().getExtras().getString("officeId");
		// 仓库Id
		long cdwaId = getIntent().getExtras().getLong("cdwaId");
		req.setOfficeId(officeId);
		req.setOfficeCode(officeCode);
		req.setWarehouseId(String.valueOf(cdwaId));
		
	}

	public void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getResources().getString(
				R.string.warehouseOrder_title));// 设置标题
		whorder_location = (TextView) findViewById(R.id.whorder_location);// 装货地址所在地区
		tv_rentWay = (TextView) findViewById(R.id.tv_rentWay);// 租用方式
		tv_rentStartTime = (TextView) findViewById(R.id.tv_rentStartTime);// 租用开始时间
		tv_rentEndTime = (TextView) findViewById(R.id.tv_rentEndTime);// 租赁结束时间
		et_shipperCode = (EditText) findViewById(R.id.et_shipperCode);// 下单人
		et_whorder_address = (EditText) findViewById(R.id.et_whorder_address);// 装货地址
		et_rentArea = (EditText) findViewById(R.id.et_rentArea);// 租用面积
		et_rentVolume = (EditText) findViewById(R.id.et_rentVolume);// 租用容积
		et_contacts = (EditText) findViewById(R.id.et_contacts);// 联系人
		et_mobile = (EditText) findViewById(R.id.et_mobile);// 手机
		et_amount = (EditText) findViewById(R.id.et_amount);// 应付金额
		whorder_location.setOnClickListener(this);
		tv_rentWay.setOnClickListener(this);
		tv_rentStartTime.setOnClickListener(this);
		tv_rentEndTime.setOnClickListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		// Keeps a single model instance; the listener is still registered on each call.
		if (model == null) {
			model = new WareHousingModel(this);
		}
		model.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:// 提交生成
			Upload();
			break;
		case R.id.top_left_button:
			finish();
			break;
		case R.id.whorder_location:
			Intent it = new Intent(WareHousingOrderActivity.this,
					LocationPageActivity.class);
			// Sends the region held in req so the picker can start from it; on the first tap these
			// are whatever req holds before any selection.
			it.putExtra("provinceCode", req.getProvinceId());
			it.putExtra("cityCode", req.getCityId());
			it.putExtra("areaCode", req.getAreaId());
			it.putExtra("provinceName", req.getProvinceName());
			it.putExtra("cityName", req.getCityName());
			it.putExtra("areaName", req.getAreaName());
			// The request code must match the case in onActivityResult. The current region
			// selection is passed along with it.
			startActivityForResult(it, AppContants.LOCATION_REQUESTCODE);
			break;

		case R.id.tv_rentWay:// 租用方式
			final String[] mItems = getResources().getStringArray(
					R.array.rentWay);
			showPopupWindow(mItems, tv_rentWay);
			// Must follow showPopupWindow, because getView is what assigns listview for this
			// popup.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String item = (String) parent.getItemAtPosition(position);
					tv_rentWay.setText(item);
					// Array index 0 maps to "M" and 1 to "W"; any further entries in
					// R.array.rentWay update the text but leave req's rent way as it was.
					switch (position) {
					case 0:
						req.setRentWay("M");// 月
						break;
					case 1:
						req.setRentWay("W");// 周
						break;
					}
					popupWindow.dismiss();
				}
			});
			break;

		case R.id.tv_rentStartTime:// 租用开始时间
			// A new dialog is built on each tap and tied to the TextView it targets; submit later
			// reads the date back from that TextView's text.
			dialog = new DateTimeDialog(WareHousingOrderActivity.this, null,
					tv_rentStartTime);
			dialog.setShowTime(false);
			dialog.showDataPicker();
			break;
		case R.id.tv_rentEndTime:// 租用结束时间
			dialog = new DateTimeDialog(WareHousingOrderActivity.this, null,
					tv_rentEndTime);
			dialog.setShowTime(false);
			dialog.showDataPicker();
			break;
		}
	}

	/**
	 * 提交申请单
	 */
	private void Upload() {

		// Checks run in a fixed order and the first failure shows its toast and stops, so nothing
		// is sent; each emptiness check comes before the pattern check on the same field. Region
		// and rent way are not checked here.
		if (TextUtils.isEmpty(et_shipperCode.getText().toString())) {// 下单人
			Toast.makeText(this, "请输入下单人", Toast.LENGTH_SHORT).show();
		} else if (TextUtils
				.isEmpty(et_whorder_address.getText().toString())) {// 详细地址
			Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_rentArea.getText().toString())) {// 租用面积
			Toast.makeText(this, "请输入租用面积", Toast.LENGTH_SHORT).show();
		} else if (!Util
				.matcherCheck(et_rentArea.getText().toString(),
						AppContants.DOUBLE_PATTERN)) {
			Toast.makeText(this, "租用面积格式错误，请重输", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_rentVolume.getText().toString())) {// 租用容积
			Toast.makeText(this, "请输入租用容积", Toast.LENGTH_SHORT).show();
		} else if (!Util
				.matcherCheck(et_rentVolume.getText().toString(),
						AppContants.DOUBLE_PATTERN)) {
			Toast.makeText(this, "租用容积格式错误，请重输", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_contacts.getText().toString())) {// 联系人
			Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(et_mobile.getText().toString())) {// 手机
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (!Util.matcherCheck(et_mobile.getText().toString(),
				AppContants.MOBILE_PATTERN)) {
			Toast.makeText(this, "手机号码有误，请重输", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(et_amount.getText().toString())) {// 金额
			Toast.makeText(this, "请输入应付金额", Toast.LENGTH_SHORT).show();
		} else if (!Util.matcherCheck(et_amount.getText().toString(),
				AppContants.DOUBLE_PATTERN)) {
			Toast.makeText(this, "应付金额格式错误，请重输", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_rentStartTime.getText().toString())) {// 租用开始时间
			Toast.makeText(this, "请输入租用开始时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_rentEndTime.getText().toString())) {// 租用结束时间
			Toast.makeText(this, "请输入租用结束时间", Toast.LENGTH_SHORT).show();
		} else {
			// req is only filled after every check has passed, so a failed attempt leaves the
			// earlier values from the form in req untouched.
			req.setOrderStatus(orderStatus);
			req.setShipperCode(et_shipperCode.getText().toString());// 下单人
			req.setAddress(et_whorder_address.getText().toString());// 详细地址
			req.setContacts(et_contacts.getText().toString());// 联系人
			req.setMobile(et_mobile.getText().toString());// 手机
			req.setRentArea(et_rentArea.getText().toString());// 租用面积
			req.setRentVolume(et_rentVolume.getText().toString());// 租用容积
			// The amount is the only form value converted to a number here; area and volume are
			// stored as the entered strings.
			req.setAmount(Double.valueOf(et_amount.getText().toString()));// 应付金额
			req.setRentStartTime(tv_rentStartTime.getText().toString());// 租用开始时间
			req.setRentEndTime(tv_rentEndTime.getText().toString());// 租用结束时间
			model.warehouseOrder(req);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a result without data leaves the current region and label
		// unchanged.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case AppContants.LOCATION_REQUESTCODE:// 装货地址所在地区
				// The "addr" extra is only displayed; the codes and names go into req, which is
				// where the next picker launch reads them from.
				whorder_location.setText(data.getStringExtra("addr"));
				req.setProvinceId(data.getStringExtra("provinceCode"));
				req.setProvinceName(data.getStringExtra("provinceName"));
				req.setCityId(data.getStringExtra("cityCode"));
				req.setCityName(data.getStringExtra("cityName"));
				req.setAreaId(data.getStringExtra("areaCode"));
				req.setAreaName(data.getStringExtra("areaName"));
				break;
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status)
			throws JSONException {
		// Only responses whose URL ends with the warehouse order path are handled: the caller gets
		// RESULT_OK and the screen closes. Any other URL is ignored.
		if (url.endsWith(ProtocolConst.warehouseOrder)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * PopupWindow弹窗
	 */
	private void showPopupWindow(String[] mItems, View anchor) {
		// The popup matches the anchor's width and wraps its content height.
		popupWindow = new PopupWindow(getView(mItems), anchor.getWidth(),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A touch handled by the content view itself drops focus and dismisses the popup, and
		// returning true consumes the event.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(false);
						popupWindow.dismiss();
						return true;
					}
				});
		// Shows the list directly below the tapped field.
		popupWindow.showAsDropDown(anchor);
	}

	@SuppressWarnings("deprecation")
	private View getView(String[] mItems) {
		// A fresh layout is inflated on every call.
		View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
		listview = (ListView) view.findViewById(R.id.listview);
		StringArrayAdapter adapter = new StringArrayAdapter(this, mItems);
		listview.setAdapter(adapter);
		return view;
	}
}
