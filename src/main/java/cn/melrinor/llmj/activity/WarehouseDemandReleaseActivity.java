/*
 * A form that creates a warehouse demand, or edits one passed in under the serializable extra
 * "detial". All values go into one request object. Location and type come back from picker screens
 * through onActivityResult, dates are picked in dialogs, and the text fields are read only when
 * submit or save is pressed. Submit sets request status 1 and save sets 2, and then the same
 * checks run. A form that passes is sent as an update when editing and as a new release otherwise.
 * The screen closes when the model answers either call.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.basicinformation.WHTypeActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseDemandModel;
import cn.melrinor.llmj.protocol.WarehouseDemand;
import cn.melrinor.llmj.protocol.WarehouseDemandReq;
import cn.melrinor.util.DateTimeDialog;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WarehouseDemandReleaseActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	/**
	 * These match the explorer's status values: 1 for released, 2 for draft.
	 */
	private static final String STATUS_SUBMIT ="1";
	private static final String STATUS_SAVE ="2";
	private EditText whe_contacts_ed, whe_phone_ed,whe_volume_ed,whe_remark_ed;
	private TextView whe_address,whe_type,tv_rentStartTime,tv_rentEndTime;
	private WarehouseDemandModel model;
	/**
	 * Holds the demand being edited; initDate replaces it with the one passed in.
	 */
	private WarehouseDemand demand=new WarehouseDemand();
	/**
	 * The one request that both submit and save send. initDate and the pickers fill parts of it as
	 * they run, and uploadWHN fills the rest.
	 */
	private WarehouseDemandReq req = new WarehouseDemandReq();
	private DateTimeDialog dialog;
	/**
	 * Key of the chosen warehouse type; the readable label lives only in whe_type.
	 */
	private String warehousetype="";
	/**
	 * These codes and names hold the current location choice and are passed back to the location
	 * picker so it opens on that choice.
	 */
	private String provinceCode;
	private String provinceName;
	private String cityCode;
	private String cityName;
	private String areaCode ;
	private String areaName;
	/**
	 * True when any extras arrived; it makes uploadWHN send an update instead of a new release.
	 */
	private boolean isUpdate=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousedemandrelease);
		initView();
		if (model == null) {
			model = new WarehouseDemandModel( this );
			model.addResponseListener( this );
		}
		// Any extras at all switch the form to edit mode, so a caller that passes extras must
		// include "detial".
		if (getIntent().getExtras() != null) {
			isUpdate = true;
			initDate();
		}
	}

	private void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		whe_address=(TextView)findViewById(R.id.whe_address);
		whe_type=(TextView)findViewById(R.id.whe_type);
		tv_rentStartTime =(TextView)findViewById(R.id.rentStartTime);
		tv_rentEndTime =(TextView)findViewById(R.id.rentEndTime);
		whe_contacts_ed=(EditText)findViewById(R.id.whe_contacts_ed);
		whe_phone_ed=(EditText)findViewById(R.id.whe_phone_ed);
		whe_volume_ed=(EditText)findViewById(R.id.whe_volume_ed);
		whe_remark_ed=(EditText)findViewById(R.id.whe_remark_ed);
		top_view_text.setText( getString( R.string.whe_needs_title_string ).toString() );
		findViewById(R.id.top_left_button).setOnClickListener( this );
		findViewById(R.id.tb_whtype).setOnClickListener( this );
		findViewById(R.id.tb_addr).setOnClickListener( this );
		findViewById(R.id.submit_btn).setOnClickListener( this );/*提交*/
		findViewById(R.id.save_btn).setOnClickListener( this );
		tv_rentStartTime.setOnClickListener( this );
		tv_rentEndTime.setOnClickListener( this );
	}
	
	private void initDate(){
		// Fills the form and the request from the passed demand. It also stores the location ids
		// and names that seed the location picker.
		demand =( WarehouseDemand) getIntent( ).getExtras().getSerializable("detial");
		whe_contacts_ed.setText(demand.getContact());
		whe_phone_ed.setText(demand.getTel());
		whe_volume_ed.setText(demand.getCapacity());
		whe_remark_ed.setText(demand.getRemark());
		// The address shows the province, city and area names joined with no separator.
		whe_address.setText(demand.getProvinceName()+demand.getCityName()+demand.getAreaName());
		whe_type.setText(demand.getWarehouseTypeName());
		tv_rentStartTime.setText(demand.getRentStartTime());
		tv_rentEndTime.setText(demand.getRentEndTime());
		provinceName = demand.getProvinceName();
		cityName = demand.getCityName();
		areaName = demand.getAreaName();
		provinceCode = demand.getProvinceId();
		cityCode = demand.getCityId();
		areaCode = demand.getAreaId();
		
		// The wadeId identifies which demand the update changes. The user id copied here belongs
		// to the original owner; uploadWHN adds the modifier separately.
		req.setWadeId(demand.getWadeId());
		req.setWarehouseType(demand.getWarehouseType());
		req.setProvinceId(demand.getProvinceId());
		req.setProvinceName(demand.getProvinceName());
		req.setCityId(demand.getCityId());
		req.setCityName(demand.getCityName());
		req.setAreaId(demand.getAreaId());
		req.setAreaName(demand.getAreaName());
		req.setUserId(demand.getUserId());
	}
	
	@Override
	public void onClick(View v) {
		// The intent is used only by the two picker cases.
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.submit_btn:
			// The status is set before the checks run, so the request carries whichever button was
			// pressed last.
			req.setStatus(STATUS_SUBMIT);
			uploadWHN();
			break;

		case R.id.top_left_button:
			finish();
			break;

		case R.id.tb_addr:{
			it.setClass(this,  LocationPageActivity.class);
			it.putExtra("provinceCode", provinceCode);
			it.putExtra("cityCode", cityCode);
			it.putExtra("areaCode", areaCode);
			it.putExtra("provinceName", provinceName);
			it.putExtra("cityName", cityName);
			it.putExtra("areaName", areaName);
			// LOCATION_REQUESTCODE marks the location picker and WAREHOUSE_TYPE_REQUESTCODE the
			// warehouse type picker; onActivityResult matches on them.
			startActivityForResult( it, AppContants.LOCATION_REQUESTCODE );
		}
			break;

		case R.id.tb_whtype:{
			it.setClass(this,  WHTypeActivity.class );
			it.putExtra("label", whe_type.getText().toString());
			startActivityForResult( it, AppContants.WAREHOUSE_TYPE_REQUESTCODE );	
		}
			break;
		case R.id.rentStartTime: {
			// tv_rentStartTime is handed to the dialog, and uploadWHN later reads the rent start
			// time from that same view.
			dialog=new DateTimeDialog(this, null, tv_rentStartTime);
			dialog.setShowTime(false);
			dialog.showDataPicker();
		}
			break;
		case R.id.rentEndTime: {
			dialog=new DateTimeDialog(this, null, tv_rentEndTime);
			dialog.setShowTime(false);
			dialog.showDataPicker();
		}
			break;
		case R.id.save_btn:
			req.setStatus(STATUS_SAVE);
			uploadWHN();
			break;
		}
	}
	
	private void uploadWHN(){
		// The checks run in a fixed order and stop at the first failure, which shows a single
		// toast. Nothing is sent until every check passes.
		if (TextUtils.isEmpty(whe_contacts_ed.getText().toString())) {
			Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(whe_phone_ed.getText().toString())) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}  else if (!Util.matcherCheck(whe_phone_ed.getText().toString(),AppContants.MOBILE_PATTERN)){
			Toast.makeText(this, "手机号码有误，请重输", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(whe_address.getText().toString())) {
			Toast.makeText(this, "请输入仓库所在地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(whe_type.getText().toString())) {
			Toast.makeText(this, "请输入仓库类型", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(whe_volume_ed.getText().toString())) {
			Toast.makeText(this, "请输入容量需求", Toast.LENGTH_SHORT).show();
		} else if (!Util.matcherCheck(whe_volume_ed.getText().toString(), AppContants.DOUBLE_PATTERN)){
			Toast.makeText(this, "容量需求格式错误，请重输", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_rentStartTime.getText().toString())) {
			Toast.makeText(this, "请输入租用开始时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tv_rentEndTime.getText().toString())) {
			Toast.makeText(this, "请输入租用结束时间", Toast.LENGTH_SHORT).show();
		} else {		
			
			// Text fields are copied into the request only here, after every check has passed.
			req.setRemark(whe_remark_ed.getText().toString());
			req.setContact(whe_contacts_ed.getText().toString());
			req.setTel(whe_phone_ed.getText().toString());	
			req.setCapacity(Double.valueOf(whe_volume_ed.getText().toString()));	
			req.setRentStartTime(tv_rentStartTime.getText().toString());
			req.setRentEndTime(tv_rentEndTime.getText().toString());
			// An edit records who made the change, using the current user's id and code. A new
			// release instead sets the current user as the owner.
			if (isUpdate) {
				req.setModifier(String.valueOf(MyApplication.option.getUserId()));
				req.setModifyName(MyApplication.option.getUserCode());
				model.updateWHN(req );
			}else {
				req.setUserId(MyApplication.option.getUserId());
				model.releaseWHN(req);
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		// A response to either the update or the release call closes the form.
		if (url.endsWith(ProtocolConst.WHNUpdate)) {
			 finish();
		}
		if (url.endsWith(ProtocolConst.WHNRelease )) {
			 finish();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the previous values in place.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case AppContants.WAREHOUSE_TYPE_REQUESTCODE:
				// The label is what the screen shows; the key is what the request carries.
				whe_type.setText( data.getStringExtra("label") );
				warehousetype = data.getStringExtra("key");
				req.setWarehouseType(warehousetype);
				break;
			case AppContants.LOCATION_REQUESTCODE:
				// Codes and names are kept so the picker reopens on this choice. The readable
				// "addr" text is only displayed.
				provinceCode = data.getStringExtra("provinceCode");
				cityCode = data.getStringExtra("cityCode");
				areaCode = data.getStringExtra("areaCode");
				provinceName = data.getStringExtra("provinceName");
				cityName = data.getStringExtra("cityName");
				areaName = data.getStringExtra("areaName");
				whe_address.setText( data.getStringExtra("addr"));
				
				req.setProvinceId(data.getStringExtra("provinceCode"));
				req.setProvinceName(provinceName);
				req.setCityId(data.getStringExtra("cityCode"));
				req.setCityName(cityName);
				req.setAreaId(data.getStringExtra("areaCode"));
				req.setAreaName(areaName);
				break;
			}
		}
	}
}
