/*
 * Lets the user enter a contact or address record, pick its region in a separate screen and submit
 * it to the server through GoodsContactModel. onCreate reads nameType from the launching intent
 * and uses it to choose the screen's title and name label. Region choices return through
 * onActivityResult into both fields and the shared ContactReq. onClick validates the text fields
 * in a fixed order and fills the rest of that request before saving. When the model reports the
 * save call back through OnMessageResponse, the screen closes.
 */
package cn.melrinor.llmj.basicinformation;

import android.app.Activity;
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
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GoodsContactModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.ContactReq;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class AddGoodsContactActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

	private TextView wh_address_ed,fhr_name;
	private EditText fhr_name_ed, fhr_address_ed, contact_ed, mobie_ed;
	//姓名类型
	private String nameType;
	private GoodsContactModel model;
	/**
	 * One request object lives for the whole screen, so the region data set in onActivityResult is
	 * still there when submit fills in the remaining fields.
	 */
	private ContactReq req = new ContactReq();
	/**
	 * The last region picked, kept so it can be passed back to the picker on the next open. All
	 * six are null until the first successful pick.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String provinceName;
	private String cityName;
	private String areaName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fhr_add);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		wh_address_ed = (TextView) findViewById(R.id.wh_address_ed);
		fhr_name = (TextView) findViewById(R.id.fhr_name);
		fhr_name_ed = (EditText) findViewById(R.id.fhr_name_ed);
		fhr_address_ed = (EditText) findViewById(R.id.fhr_address_ed);
		contact_ed = (EditText) findViewById(R.id.contact_ed);
		mobie_ed = (EditText) findViewById(R.id.mobie_ed);
		// The intent must carry extras with a "nameType" string. A missing value fails at the
		// equals call below. "1" picks the first title and label pair, and any other value picks
		// the second.
		nameType = this.getIntent().getExtras().getString("nameType");
		if(nameType.equals("1")){
			top_view_text.setText(getResources().getString(R.string.fhr_title_string));
			fhr_name.setText(getResources().getString(R.string.fhr_name_string));
		}else{
			top_view_text.setText(getResources().getString(R.string.fhr_title_string2));
			fhr_name.setText(getResources().getString(R.string.fhr_name_string2));
		}
		this.findViewById(R.id.wh_address_ed).setOnClickListener(this);
		this.findViewById(R.id.top_left_button).setOnClickListener(this);
		this.findViewById(R.id.submit_btn).setOnClickListener(this);
		if (model == null) {
			model = new GoodsContactModel(this);
		}
		// Registers this screen so the model calls OnMessageResponse when its requests finish.
		model.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wh_address_ed:
			// Sends the current codes and names, which are null before any pick, and waits for the
			// result under LOCATION_REQUESTCODE.
			Intent it = new Intent(this, LocationPageActivity.class);
			it.putExtra("provinceCode", provinceCode);
			it.putExtra("cityCode", cityCode);
			it.putExtra("areaCode", areaCode);
			it.putExtra("provinceName", provinceName);
			it.putExtra("cityName", cityName);
			it.putExtra("areaName", areaName);
			this.startActivityForResult(it,AppContants.LOCATION_REQUESTCODE);
			break;
		case R.id.submit_btn:
			// Checks run top to bottom and stop at the first failure, so only one toast shows per
			// tap.
			if (TextUtils.isEmpty(fhr_name_ed.getText().toString())) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			// This field is filled only by onActivityResult, so submitting needs a completed
			// region pick.
			if (TextUtils.isEmpty(wh_address_ed.getText().toString())) {
				Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(fhr_address_ed.getText().toString())) {
				Toast.makeText(this, "请输入街道地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(contact_ed.getText().toString())) {
				Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(mobie_ed.getText().toString())) {
				Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(mobie_ed.getText().toString(), AppContants.MOBILE_PATTERN)){
				Toast.makeText(this, "联系电话有误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			
			req.setName(fhr_name_ed.getText().toString());
			// The office, user code and user id come from the app-wide option object rather than
			// from this form.
			req.setOfficeId(String.valueOf(MyApplication.option.getOfficeId()));
			req.setContacts(contact_ed.getText().toString());
			req.setMobilephone(mobie_ed.getText().toString());
			req.setAddress(fhr_address_ed.getText().toString());
			req.setCreateName(MyApplication.option.getUserCode());
			req.setCreator(String.valueOf(MyApplication.option.getUserId()));
			req.setNameType(nameType);
			model.saveContact(req);
			break;
		case R.id.top_left_button:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or an empty result leaves the earlier region and the address text
		// unchanged.
		if(resultCode == Activity.RESULT_OK && data != null){
			if(requestCode==AppContants.LOCATION_REQUESTCODE){
				provinceCode = data.getStringExtra("provinceCode");
				cityCode = data.getStringExtra("cityCode");
				areaCode = data.getStringExtra("areaCode");
				areaName =data.getStringExtra("areaName");
				cityName = data.getStringExtra("cityName");
				provinceName = data.getStringExtra("provinceName");
				req.setAreaCode(data.getStringExtra("areaCode"));
				req.setProvinceCode(data.getStringExtra("provinceCode"));
				req.setCityCode(data.getStringExtra("cityCode"));
				req.setAreaName(areaName);
				req.setProvinceName(provinceName);
				req.setCityName(cityName);
				// Shows the picker's combined "addr" text, which the submit check relies on.
				wh_address_ed.setText(data.getStringExtra("addr"));
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		//保存联系人
		if(url.endsWith(ProtocolConst.saveContact)){
			finish();
			return;
		}
	}

}
