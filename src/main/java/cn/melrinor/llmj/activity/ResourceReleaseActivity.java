/*
 * A form for entering a goods shipment listing and sending it either through save or through
 * publish. onCreate wires the views and registers the activity with both models. Any intent extras
 * switch it into edit mode, where initData fills the form and req from a serialized
 * PublishBidding. Addresses come back from LocationPageActivity through onActivityResult. Type,
 * category and delivery-way lists come back from DictModel through OnMessageResponse and are shown
 * in a popup. The req field collects ids and codes from these pickers, and upload adds the typed
 * text only after every check passes.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.DictTypeSelectAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.DictModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.PublishBiddingModel;
import cn.melrinor.llmj.protocol.Dict;
import cn.melrinor.llmj.protocol.PublishBidding;
import cn.melrinor.llmj.protocol.PublishBiddingReq;
import cn.melrinor.util.DateTimeDialog;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.util.List;

import org.json.JSONException;

public class ResourceReleaseActivity extends BaseActivity implements View.OnClickListener, BusinessResponse{
	/**
	 * The single request object sent by save and publish; the pickers, initData and upload each
	 * fill different parts of it.
	 */
	private PublishBiddingReq req=new PublishBiddingReq();
	private PublishBiddingModel model;
	private PublishBidding detail=new PublishBidding();
	private TextView start_add,end_add,goods_type,goods_cate,mode,time;
	private EditText goods_name,vodume,weight,contact,mobile,other;
	/**
	 * Values for the isBidding flag on req: save sends BIDDING1 and publish sends BIDDING3.
	 */
	public final static String BIDDING1="-1";
	public final static String BIDDING2="0";
	public final static String BIDDING3="1";
	public final static String BIDDING4="2";
	public final static String BIDDING5="3";
	private DateTimeDialog dialog;
	/**
	 * Set only by initData; upload uses it to choose between stamping modifier fields and creator
	 * fields.
	 */
	private boolean isUpdata=false;
	private DictModel type_model;
	/**
	 * Both are replaced each time a dictionary popup opens, so item listeners and dismiss calls
	 * always act on the newest popup.
	 */
	private ListView listview;
	private PopupWindow popupWindow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resourcerelease);
		topLeftBtn = (LinearLayout)findViewById(R.id.top_left_button);
		top_view_text=(TextView) findViewById(R.id.top_view_text);
		goods_name=(EditText) findViewById(R.id.goods_name);
		vodume=(EditText) findViewById(R.id.vodume);
		weight=(EditText) findViewById(R.id.weight);
		contact=(EditText) findViewById(R.id.contact);
		mobile=(EditText) findViewById(R.id.mobile);
		other=(EditText) findViewById(R.id.other);
		start_add=(TextView) findViewById(R.id.start_add);
		end_add=(TextView) findViewById(R.id.end_add);
		goods_type=(TextView) findViewById(R.id.goods_type);
		goods_cate=(TextView) findViewById(R.id.goods_cate);
		mode=(TextView) findViewById(R.id.mode);
		time=(TextView) findViewById(R.id.time);
		top_view_text.setText(getResources().getString(R.string.goods_title));
		topLeftBtn.setVisibility(View.VISIBLE);
		topLeftBtn.setOnClickListener(this);
		time.setOnClickListener(this);
		findViewById(R.id.btn_sub).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		start_add.setOnClickListener(this);
		end_add.setOnClickListener(this);
		goods_type.setOnClickListener(this);
		goods_cate.setOnClickListener(this);
		mode.setOnClickListener(this);
		if (model==null) {
			model=new PublishBiddingModel(this);
		}
		// Both models report to OnMessageResponse, which tells their replies apart by URL.
		model.addResponseListener(this);
		if (type_model == null) {
			type_model = new DictModel(this);
		}
		type_model.addResponseListener(this);
		// Any extras at all mean edit mode, and initData then reads the "detail" extra.
		if (getIntent().getExtras()!=null) {
			initData();
		}
	}
	
	/**
	 * upload copies only the typed fields into req, so the address ids, the type, category and
	 * delivery-way codes and the creator values must be put into req here for an edit to keep
	 * them.
	 */
	private void initData(){
		isUpdata=true;
		detail=(PublishBidding) getIntent().getSerializableExtra("detail");
		goods_name.setText(detail.getGoodName());
		// The shown text joins province, city and area names with no separator; the separate names
		// and ids go into req below.
		start_add.setText(detail.getOriginProvinceName()+detail.getOriginCityName()+detail.getOriginAreaName());
		end_add.setText(detail.getDestinationProvinceName()+detail.getDestinationCityName()+detail.getDestinationAreaName());
		goods_type.setText(detail.getGoodTypeName());
		goods_cate.setText(detail.getGoodsCategoryName());
		mode.setText(detail.getDeliverWayName());
		// Volume and weight go through String.valueOf, so the text shows whatever form the getters
		// return, and upload must then match that text against DOUBLE_PATTERN.
		vodume.setText(String.valueOf(detail.getVolume()));
		weight.setText(String.valueOf(detail.getWeight()));
		contact.setText(detail.getContact());
		mobile.setText(detail.getContactNumber());
		time.setText(detail.getOverTime());
		other.setText(detail.getRemark());
		req.setOriginProvinceName(detail.getOriginProvinceName());
		req.setOriginProvinceId(detail.getOriginProvinceId());
		req.setOriginCityName(detail.getOriginCityName());
		req.setOriginCityId(detail.getOriginCityId());
		req.setOriginAreaName(detail.getOriginAreaName());
		req.setOriginAreaId(detail.getOriginAreaId());
		req.setDestinationProvinceName(detail.getDestinationProvinceName());
		req.setDestinationProvinceId(detail.getDestinationProvinceId());
		req.setDestinationCityName(detail.getDestinationCityName());
		req.setDestinationCityId(detail.getDestinationCityId());
		req.setDestinationAreaName(detail.getDestinationAreaName());
		req.setDestinationAreaId(detail.getDestinationAreaId());
		req.setGoodTypeName(detail.getGoodTypeName());
		req.setGoodTypeCode(detail.getGoodTypeCode());
		req.setGoodsCategoryName(detail.getGoodsCategoryName());
		req.setGoodsCategoryCode(detail.getGoodsCategoryCode());
		req.setDeliverWayName(detail.getDeliverWayName());
		req.setDeliverWayCode(detail.getDeliverWayCode());
		// EoobId is set only here, so a new listing is sent without it.
		req.setEoobId(detail.getEoobId());
		req.setCreateName(detail.getCreateName());
		req.setCreator(detail.getCreator());
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.top_left_button:  finish(); break;
		// Passes the current origin so the location page can start from it. The request code is
		// matched in onActivityResult.
		case R.id.start_add:  it=new Intent(this,LocationPageActivity.class);
		it.putExtra("provinceCode", req.getOriginProvinceId());
		it.putExtra("cityCode",req.getOriginCityId());
		it.putExtra("areaCode", req.getOriginAreaId());
		it.putExtra("provinceName", req.getOriginProvinceName());
		it.putExtra("cityName",req.getOriginCityName());
		it.putExtra("areaName",req.getOriginAreaName());
		startActivityForResult(it, AppContants.START_ADDRESS_REQUESTCODE); break;
		// Same for the destination, with its own request code.
		case R.id.end_add:  it=new Intent(this,LocationPageActivity.class);
		it.putExtra("provinceCode", req.getDestinationProvinceId());
		it.putExtra("cityCode",req.getDestinationCityId());
		it.putExtra("areaCode",req.getDestinationAreaId());
		it.putExtra("provinceName", req.getDestinationProvinceName());
		it.putExtra("cityName",req.getDestinationCityName());
		it.putExtra("areaName", req.getDestinationAreaName());
		startActivityForResult(it, AppContants.END_ADDRESS_REQUESTCODE); break;
		// These three taps only start a fetch; the list appears later, when OnMessageResponse
		// receives the reply for that DictModel key.
		case R.id.goods_type:  type_model.getType(DictModel.GOODSTYPE); break;
		case R.id.goods_cate:  type_model.getType(DictModel.GOODSTYPESUB);  break;
		case R.id.mode:  type_model.getType(DictModel.SHIPPINGWAY);break;
		case R.id.time:  
			// The dialog is handed the time view, and upload reads the expiry date from that
			// view's text.
			dialog=new DateTimeDialog(this,null,time);
			dialog.setShowTime(false);
			dialog.showDataPicker();
			break;
		// Save and publish differ only in the flag and the model call. The flag is set before
		// validation, so a failed check still leaves it on req.
		case R.id.btn_save:  req.setIsBidding(BIDDING1);
		   if (upload()) {
			   model.saveBidding(req);
		   }
			break;
		case R.id.btn_sub:  req.setIsBidding(BIDDING3);
		 if (upload()) {
			 model.publishBidding(req);
		 }
		 break;
		}
		
	}
	/**
	* 判断上传数据格式
	*/
	private boolean upload(){
		// The checks run in order and only the first failure is shown. The address, type, category
		// and delivery-way checks look at the shown text, not at the codes in req. The remark is
		// optional.
		if (TextUtils.isEmpty(goods_name.getText().toString())) {
			Toast.makeText(this, "请输入货物名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(start_add.getText().toString())) {
			Toast.makeText(this, "请输入起始地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(end_add.getText().toString())) {
			Toast.makeText(this, "请输入目的地", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(goods_type.getText().toString())) {
			Toast.makeText(this, "请输入货物类型", Toast.LENGTH_SHORT).show();
	}else if (TextUtils.isEmpty(goods_cate.getText().toString())) {
		Toast.makeText(this, "请输入货物类别", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(mode.getText().toString())) {
	Toast.makeText(this, "请输入运输方式", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(vodume.getText().toString())) {
	Toast.makeText(this, "请输入总体积", Toast.LENGTH_SHORT).show();
}else if (!Util.matcherCheck(vodume.getText().toString(), AppContants.DOUBLE_PATTERN)) {
	Toast.makeText(this, "总体积格式错误，请重输", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(weight.getText().toString())) {
	Toast.makeText(this, "请输入总重量", Toast.LENGTH_SHORT).show();
}else if (!Util.matcherCheck(weight.getText().toString(), AppContants.DOUBLE_PATTERN)) {
	Toast.makeText(this, "总重量格式错误，请重输", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(contact.getText().toString())) {
	Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(mobile.getText().toString())) {
	Toast.makeText(this, "请输入联系号码", Toast.LENGTH_SHORT).show();
}else if (!Util.matcherCheck(mobile.getText().toString(), AppContants.MOBILE_PATTERN)) {
	Toast.makeText(this, "联系号码有误，请重输", Toast.LENGTH_SHORT).show();
}else if (TextUtils.isEmpty(time.getText().toString())) {
	Toast.makeText(this, "请输入过期时间", Toast.LENGTH_SHORT).show();
}else {
	req.setGoodName(goods_name.getText().toString());
	req.setVolume(vodume.getText().toString());
	req.setWeight(weight.getText().toString());
	req.setContact(contact.getText().toString());
	req.setContactNumber(mobile.getText().toString());
	req.setOverTime(time.getText().toString());
	req.setRemark(other.getText().toString());
	// RecVer is sent as "0" on every save or publish, whether new or edited.
	req.setRecVer("0");
	// In edit mode the creator values copied by initData stay, and the current user is recorded as
	// modifier. A new listing records the current user as creator.
	if (isUpdata) {
		req.setModifier(String.valueOf(MyApplication.option.getUserId()));
		req.setModifyName(MyApplication.option.getUserCode());
	}else {
		req.setCreator(String.valueOf(MyApplication.option.getUserId()));
		req.setCreateName(MyApplication.option.getUserCode());
	}
	return true;
}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A cancelled result or null data leaves both the shown address and req unchanged. The
			// "addr" extra is displayed, and the six name and code extras go into req.
			switch (requestCode) {
			case AppContants.START_ADDRESS_REQUESTCODE:
				if (resultCode==RESULT_OK&&data!=null) {
					start_add.setText(data.getStringExtra("addr"));
					req.setOriginProvinceName(data.getStringExtra("provinceName"));
					req.setOriginProvinceId(data.getStringExtra("provinceCode"));
					req.setOriginCityName(data.getStringExtra("cityName"));
					req.setOriginCityId(data.getStringExtra("cityCode"));
					req.setOriginAreaName(data.getStringExtra("areaName"));
					req.setOriginAreaId(data.getStringExtra("areaCode"));
				}
				break;
			case AppContants.END_ADDRESS_REQUESTCODE:	
				if (resultCode==RESULT_OK&&data!=null) {
					end_add.setText(data.getStringExtra("addr"));
					req.setDestinationProvinceName(data.getStringExtra("provinceName"));
					req.setDestinationProvinceId(data.getStringExtra("provinceCode"));
					req.setDestinationCityName(data.getStringExtra("cityName"));
					req.setDestinationCityId(data.getStringExtra("cityCode"));
					req.setDestinationAreaName(data.getStringExtra("areaName"));
					req.setDestinationAreaId(data.getStringExtra("areaCode"));
				}
				break;
			default:
				break;
			}
	}
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		   // Save and publish replies are matched by URL suffix and close the screen with
		   // RESULT_OK for the caller. Dictionary replies are matched by exact equality with the
		   // key that was passed to getType.
		   if (url.endsWith(ProtocolConst.publishBidding)) {
			setResult(RESULT_OK);
			finish();
		}
		   if (url.endsWith(ProtocolConst.saveBidding)) {
				setResult(RESULT_OK);
				finish();
		   }
		   
		   if(url.equals(DictModel.GOODSTYPE)){
			   // showPopupWindow must run first, because its getView call creates the listview
			   // this listener is attached to. A pick sets the shown label and both the code and
			   // the name in req, then closes the popup.
			   showPopupWindow(getView((List<Dict>) jo), goods_type);
			     listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						final Dict dict = (Dict) parent.getItemAtPosition(position);
						goods_type.setText(dict.label);
						req.setGoodTypeCode(dict.key);
						req.setGoodTypeName(dict.label);
						popupWindow.dismiss();
					}
				 });
		   }
		   
		   if(url.equals(DictModel.GOODSTYPESUB)){
			   // Same flow for goods category, filling the category code and name.
			   showPopupWindow(getView((List<Dict>) jo), goods_cate);
			   listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						final Dict dict = (Dict) parent.getItemAtPosition(position);
						goods_cate.setText(dict.label);
						req.setGoodsCategoryCode(dict.key);
						req.setGoodsCategoryName(dict.label);
						popupWindow.dismiss();
					}
				 });   
		   }
		   
		   if(url.equals(DictModel.SHIPPINGWAY)){
			    // Same flow for the delivery way, filling the delivery-way code and name.
			    showPopupWindow(getView((List<Dict>) jo), mode);
			    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						final Dict dict = (Dict) parent.getItemAtPosition(position);
						mode.setText(dict.label);
						req.setDeliverWayCode(dict.key);
						req.setDeliverWayName(dict.label);
						popupWindow.dismiss();
					}
				 });
		   }
	}
	
	private void showPopupWindow(View view,final View anchor) {
		// The popup is as wide as the field it drops from, so the list lines up under it.
		popupWindow = new PopupWindow(view,anchor.getWidth(), LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A touch that reaches the content view itself drops focus and closes the popup.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
				@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(false);
				popupWindow.dismiss();
				return true;
			}
		});
	    popupWindow.update();
		// Opened below the anchor with a 10-pixel vertical offset.
		popupWindow.showAsDropDown(anchor,0,10);	
	}
	
	private View getView(List<Dict> strings){
	    // Each call inflates a new layout and overwrites the listview field with that layout's
	    // list.
	    View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
	    listview = (ListView) view.findViewById(R.id.listview);
	    DictTypeSelectAdapter adapter=new DictTypeSelectAdapter(this, strings);
	    listview.setAdapter(adapter);
		return view;
}
}
