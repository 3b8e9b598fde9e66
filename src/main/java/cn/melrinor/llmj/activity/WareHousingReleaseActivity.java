/*
 * Lets the user fill in a warehouse listing and send it to the server through WareHousingModel.
 * When the launching intent has extras, setData copies a Warehousing passed as "detail" into the
 * form and into the shared WareHousingReq, so an edit starts from the stored values. Region,
 * facility options, photos and map position are chosen in child screens started for a result, and
 * onActivityResult writes their answers into that same req. On submit the text fields are checked
 * in order, copied into req and sent with storagesave; OnMessageResponse then returns RESULT_OK
 * and closes the screen.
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
import cn.melrinor.llmj.basicinformation.DictActivity;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WareHousingModel;
import cn.melrinor.llmj.protocol.Img;
import cn.melrinor.llmj.protocol.WareHousingReq;
import cn.melrinor.llmj.protocol.Warehousing;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.util.List;

import org.json.JSONException;

/**
 * 仓库发布(新建、编辑)
 * 
 */
public class WareHousingReleaseActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	/**
	 * whe_area shows the joined region names, and the submit check tests this label, not req, to
	 * decide whether a region was chosen.
	 */
	private TextView whe_area, whe_eq, whe_photo;
	/****存放照片***/
	private String picUrl = "";
	/**
	 * Editable form fields, read into req only when submit passes every check.
	 */
	private EditText whe_name_ed, swhe_faddress_ed, whe_volume_ed, whe_mj_ed,
			whe_length_ed, whe_width_ed, whe_height_ed, whe_contact_name,
			whe_phone_edt, whe_price_ed, remark_ed;
	/**
	 * Built up over the screen's lifetime: setData seeds it, each child-screen result overwrites
	 * its own fields, and submit writes the typed values last.
	 */
	private WareHousingReq req = new WareHousingReq();

	/**
	 * initView must run before setData, because setData writes into the views that initView looks
	 * up.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousingrelease);
		initView();
		if (getIntent().getExtras() != null) {
			setData();
		}
	};

	private void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		whe_area = (TextView) findViewById(R.id.whe_area_btn);
		whe_eq = (TextView) findViewById(R.id.whe_eq_btn);
		whe_photo = (TextView) findViewById(R.id.whe_photo_btn);
		whe_name_ed = (EditText) findViewById(R.id.whe_name_ed);
		swhe_faddress_ed = (EditText) findViewById(R.id.swhe_faddress_ed);
		whe_volume_ed = (EditText) findViewById(R.id.whe_volume_ed);
		whe_mj_ed = (EditText) findViewById(R.id.whe_mj_ed);
		whe_length_ed = (EditText) findViewById(R.id.whe_length_ed);
		whe_width_ed = (EditText) findViewById(R.id.whe_width_ed);
		whe_height_ed = (EditText) findViewById(R.id.whe_height_ed);
		whe_contact_name = (EditText) findViewById(R.id.whe_contact_name);
		whe_phone_edt = (EditText) findViewById(R.id.whe_phone_edt);
		whe_price_ed = (EditText) findViewById(R.id.whe_price_ed);
		remark_ed = (EditText) findViewById(R.id.remark_ed);

		top_view_text.setText(getString(R.string.whe_title_string));

		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.lay_addr).setOnClickListener(this);
		findViewById(R.id.tr_eq).setOnClickListener(this);
		findViewById(R.id.tr_photo).setOnClickListener(this);
		findViewById(R.id.tr_geo).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);

		// The listener registered here is removed again in onDestroy.
		if (model == null) {
			model = new WareHousingModel(this);
		}
		model.addResponseListener(this);
	}

	/**
	 * Sent unchanged as the request status; nothing in this class assigns another value.
	 */
	private WareHousingModel model;
	private String status = "ADD";
	/**
	 * Replaced by the intent's "detail" extra in setData; otherwise it stays an empty Warehousing.
	 */
	private Warehousing detail = new Warehousing();

	/**
	 * Precondition: the intent carries a Warehousing under the key "detail" whenever it has any
	 * extras.
	 */
	private void setData() {
		detail = (Warehousing) getIntent().getSerializableExtra("detail");
		// The three names are joined with no separator, giving one label for province, city and
		// area.
		whe_area.setText(detail.getProvinceName() + detail.getCityName()
				+ detail.getAreaName());
		whe_name_ed.setText(detail.getTitle());
		swhe_faddress_ed.setText(detail.getAddress());
		whe_volume_ed.setText(Util.doubleToString(detail.getVolume()));
		whe_mj_ed.setText(Util.doubleToString(detail.getArea()));

		whe_length_ed.setText(Util.doubleToString(detail.getLength()));
		whe_width_ed.setText(Util.doubleToString(detail.getWidth()));
		whe_height_ed.setText(Util.doubleToString(detail.getHeight()));
		whe_contact_name.setText(detail.getContacts());
		whe_phone_edt.setText(detail.getMobile());
		whe_price_ed.setText(Util.doubleToString(detail.getUnitPrice()));
		remark_ed.setText(detail.getDescription());
		picUrl = detail.getPicUrl();

		// Carry over identifiers and the selections that only child screens can change, so a
		// submit without reopening those screens keeps the stored values.
		req.setCdwaId(detail.getCdwaId());
		req.setOfficeCode(detail.getOfficeCode());
		req.setOfficeId(detail.getOfficeId());

		req.setIsLf(detail.getIsLf());
		req.setProvinceName(detail.getProvinceName());
		req.setProvinceId(detail.getProvinceId());

		req.setCityName(detail.getCityName());
		req.setCityId(detail.getCityId());

		req.setAreaName(detail.getAreaName());
		req.setAreaId(detail.getAreaId());

		req.setLat(detail.getLat());
		req.setLng(detail.getLng());
		req.setType(detail.getType());
		req.setShelfType(detail.getShelfType());

		req.setStructureType(detail.getStructureType());
		req.setBusiness(detail.getBusiness());
		req.setEquipment(detail.getEquipment());

		req.setFireEquipment(detail.getFireEquipment());
		req.setManagers(detail.getManagers());
		// This comma-joined list replaces the getPicUrl value set above and is what the photo
		// screen receives.
		picUrl = listToString(detail.getImgList());
		req.setImgListStr(picUrl);
	}

	/**
	 * Joins each image URL with commas, and a null or empty list gives "". Example: URLs a.jpg and
	 * b.jpg give "a.jpg,b.jpg"; flag is false only for the first item, so commas go between items
	 * and never at the end.
	 */
	public static String listToString(List<Img> list) {
		if (list == null || list.size() < 1) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (Img img : list) {
			if (flag) {
				result.append(",");
			} else {
				flag = true;
			}
			result.append(img.getUrl());
		}
		return result.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.lay_addr:
			// Passes the current region codes and names so the picker opens on the existing
			// choice, which after setData is the stored region.
			Intent it = new Intent(this, LocationPageActivity.class);
			it.putExtra("provinceCode", req.getProvinceId());
			it.putExtra("cityCode", req.getCityId());
			it.putExtra("areaCode", req.getAreaId());

			it.putExtra("provinceName", req.getProvinceName());
			it.putExtra("cityName", req.getCityName());
			it.putExtra("areaName", req.getAreaName());
			// The request codes must match the cases in onActivityResult.
			startActivityForResult(it, AppContants.LOCATION_REQUESTCODE);
			break;
		case R.id.tr_eq:
			// Each extra key here matches the key onActivityResult reads back for
			// DICT_REQUESTCODE, so the picker can show and return the current choices.
			it = new Intent(this, DictActivity.class);
			it.putExtra("isLf", req.getIsLf());
			it.putExtra("warehouseType", req.getType());

			it.putExtra("shelfType", req.getShelfType());
			it.putExtra("structureType", req.getStructureType());
			it.putExtra("business", req.getBusiness());

			it.putExtra("equipment", req.getEquipment());
			it.putExtra("fireEquipment", req.getFireEquipment());

			it.putExtra("manager", req.getManagers());
			startActivityForResult(it, AppContants.DICT_REQUESTCODE);
			break;
		case R.id.tr_photo:
			// The photo screen gets the current comma-joined URL string and returns a full
			// replacement under "picUrl".
			it = new Intent(this, UploadImgActivity.class);
			it.putExtra("title", getResources().getString(R.string.img_title));
			it.putExtra("picUrl", picUrl);
			startActivityForResult(it, AppContants.IMG_REQUESTCODE);
			break;
		case R.id.tr_geo:
			// The map opens on the current coordinates, which stay at their default until setData
			// or a map result sets them.
			it = new Intent(this, WareHousingMapActivity.class);
			it.putExtra("lat", req.getLat());
			it.putExtra("lng", req.getLng());
			startActivityForResult(it, AppContants.LATLNG_REQUESTCODE);
			break;
		case R.id.submit_btn:
			// Each check shows one toast and returns at the first failure, so the user sees a
			// single message, and the checks follow the order of the form.
			if (TextUtils.isEmpty(whe_name_ed.getText().toString())) {
				Toast.makeText(this, "请输入仓库名称", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_area.getText().toString())) {
				Toast.makeText(this, "请输入所在省、市、地区", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (TextUtils.isEmpty(swhe_faddress_ed.getText().toString())) {
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_volume_ed.getText().toString())) {
				Toast.makeText(this, "请输入容积", Toast.LENGTH_SHORT).show();
				return;
			}
			// The Double.valueOf calls below run only on text that has passed this pattern check.
			if (!Util.matcherCheck(whe_volume_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "容积格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_mj_ed.getText().toString())) {
				Toast.makeText(this, "请输入面积", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Util.matcherCheck(whe_mj_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "面积格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_length_ed.getText().toString())) {
				Toast.makeText(this, "请输入长度", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Util.matcherCheck(whe_length_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "长度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_width_ed.getText().toString())) {
				Toast.makeText(this, "请输入宽度", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Util.matcherCheck(whe_width_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "宽度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_height_ed.getText().toString())) {
				Toast.makeText(this, "请输入高度", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Util.matcherCheck(whe_height_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "高度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_contact_name.getText().toString())) {
				Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_phone_edt.getText().toString())) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Eleven digits beginning 13 to 19, e.g. 13812345678.
			if (!Util.matcherCheck(whe_phone_edt.getText().toString(),
					AppContants.MOBILE_PATTERN)) {
				Toast.makeText(this, "手机号码有误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(whe_price_ed.getText().toString())) {
				Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Util.matcherCheck(whe_price_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "价格格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reached only when every check has passed, so a failed check leaves all of req's
			// typed fields untouched.
			req.setTitle(whe_name_ed.getText().toString());

			req.setAddress(swhe_faddress_ed.getText().toString());
			req.setVolume(Double.valueOf(whe_volume_ed.getText().toString()));
			req.setArea(Double.valueOf(whe_mj_ed.getText().toString()));

			req.setLength(Double.valueOf(whe_length_ed.getText().toString()));
			req.setWidth(Double.valueOf(whe_width_ed.getText().toString()));
			req.setHeight(Double.valueOf(whe_height_ed.getText().toString()));

			req.setContacts(whe_contact_name.getText().toString());
			req.setMobile(whe_phone_edt.getText().toString());
			req.setUnitPrice(Double.valueOf(whe_price_ed.getText().toString()));

			// The remark is optional and is not checked, so an empty string may be sent.
			req.setDescription(remark_ed.getText().toString());
			req.setStatus(status);

			// The office id and code come from the app-wide option at submit time and replace any
			// values setData copied.
			req.setOfficeId(String.valueOf((MyApplication.option.getOfficeId())));
			req.setOfficeCode(MyApplication.option.getOfficeCode());
			// The outcome arrives later in OnMessageResponse; this method does not wait for it.
			model.storagesave(req);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen, or one that returns no data, leaves req and the labels
		// unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}

		switch (requestCode) {
		// The "addr" label and the separate names and codes are all supplied by the picker.
		case AppContants.LOCATION_REQUESTCODE:// 选择地区
			whe_area.setText(data.getStringExtra("addr"));
			req.setProvinceName(data.getStringExtra("provinceName"));
			req.setProvinceId(data.getStringExtra("provinceCode"));

			req.setCityName(data.getStringExtra("cityName"));
			req.setCityId(data.getStringExtra("cityCode"));

			req.setAreaName(data.getStringExtra("areaName"));
			req.setAreaId(data.getStringExtra("areaCode"));
			break;
		case AppContants.DICT_REQUESTCODE:// 仓库设施
			req.setIsLf(data.getStringExtra("isLf"));
			req.setType(data.getStringExtra("warehouseType"));

			req.setShelfType(data.getStringExtra("shelfType"));
			req.setStructureType(data.getStringExtra("structureType"));
			req.setBusiness(data.getStringExtra("business"));

			req.setEquipment(data.getStringExtra("equipment"));
			req.setFireEquipment(data.getStringExtra("fireEquipment"));

			req.setManagers(data.getStringExtra("manager"));
			break;
		case AppContants.LATLNG_REQUESTCODE:// 地图定位
			// A missing coordinate extra becomes 0.
			req.setLat(data.getDoubleExtra("lat", 0));
			req.setLng(data.getDoubleExtra("lng", 0));
			break;
		case AppContants.IMG_REQUESTCODE:// 照片
			// The returned string replaces the whole image list rather than adding to it.
			picUrl = data.getStringExtra("picUrl");
			req.setImgListStr(picUrl);
			break;
		default:
			break;
		}

	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		// Only the storagesave response closes the screen, returning RESULT_OK to the caller;
		// responses for any other URL are ignored.
		if (url.endsWith(ProtocolConst.storagesave)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addResponseListener in initView, so the model stops calling back into a
		// destroyed screen.
		model.removeResponseListener(this);
	}

}
