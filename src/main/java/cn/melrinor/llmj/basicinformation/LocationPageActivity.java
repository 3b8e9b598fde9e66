/*
 * Lets the user pick a province, city and county in three dependent steps and returns their names,
 * ids and codes as an activity result. Each field asks LocationPageModel for its level's list and
 * passes the parent level's code. The model answers through OnMessageResponse with the level
 * number, and initLocatioPage then shows model.list in a dropdown under that field. Picking an
 * entry replaces that level and clears every level below it. The province, city and area objects
 * start from intent extras and are the state read both by submit and by the next level's request.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.LocationPageAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.LocationPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.LocationPage;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 地址
 * 
 */
public class LocationPageActivity extends BaseActivity implements View.OnClickListener,
		BusinessResponse {

	private TextView tv_province, tv_city, tv_area;
	private LocationPageAdapter adapter;
	private LocationPageModel model;
	private PopupWindow popupWindow;
	/**
	 * Created empty so loadData has objects to set names and ids on; once a higher level changes,
	 * the lower ones become null until they are picked again.
	 */
	private LocationPage province = new LocationPage();
	private LocationPage city = new LocationPage();
	private LocationPage area = new LocationPage();
	/**
	 * Copied from intent extras; all stay null when the activity is started without extras.
	 */
	private String provinceCode, cityCode, areaCode, provinceName, cityName, areaName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationpage);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_area = (TextView) findViewById(R.id.tv_area);

		top_view_text.setText(getResources().getString(R.string.locationpage_title));
		tv_province.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		loadData();
	}

	/**
	 * 初始化数据
	 */
	private void loadData() {
		if (model == null) {
			model = new LocationPageModel(this);
		}
		model.addResponseListener(this);
		// Without extras all six strings stay null, so the labels and nameCn values are set to
		// null and no id lookup runs below.
		if (getIntent().getExtras() != null) {
			provinceCode = getIntent().getStringExtra("provinceCode");
			cityCode = getIntent().getStringExtra("cityCode");
			areaCode = getIntent().getStringExtra("areaCode");
			provinceName = getIntent().getStringExtra("provinceName");
			cityName = getIntent().getStringExtra("cityName");
			areaName = getIntent().getStringExtra("areaName");
		}
		tv_province.setText(provinceName);
		tv_city.setText(cityName);
		tv_area.setText(areaName);

		province.setNameCn(provinceName);
		city.setNameCn(cityName);
		area.setNameCn(areaName);

		// Intent codes are parsed as Long, kept as each level's cdloId and mapped through
		// model.getCode by level 1 to 3. A non-numeric code throws NumberFormatException.
		if (provinceCode != null && !provinceCode.equals("")) {
			province.setCdloId(Long.valueOf(provinceCode));
			province.setCode(model.getCode(1, Long.valueOf(provinceCode)));
		}
		if (cityCode != null && !cityCode.equals("")) {
			city.setCdloId(Long.valueOf(cityCode));
			city.setCode(model.getCode(2, Long.valueOf(cityCode)));
		}
		if (areaCode != null && !areaCode.equals("")) {
			area.setCdloId(Long.valueOf(areaCode));
			area.setCode(model.getCode(3, Long.valueOf(areaCode)));
		}
	}

	/**
	 * 显示地址列表
	 * 
	 * @param level
	 *            1为省 2为市 3为县区
	 */
	private void initLocatioPage(final int level) {
		// A new view, adapter and PopupWindow are built for every response; the adapter reads
		// model.list, so it shows whichever level the model loaded last.
		View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
		ListView listview = (ListView) view.findViewById(R.id.listview);
		adapter = new LocationPageAdapter(this, model.list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (level) {
				case 1:
					province = (LocationPage) parent.getItemAtPosition(position);
					tv_province.setText(province.getNameCn());
					city = null;
					tv_city.setText("");
					area = null;
					tv_area.setText("");
					break;
				case 2:
					city = (LocationPage) parent.getItemAtPosition(position);
					tv_city.setText(city.getNameCn());
					area = null;
					tv_area.setText("");
					break;
				case 3:
					area = (LocationPage) parent.getItemAtPosition(position);
					tv_area.setText(area.getNameCn());
					break;
				default:
					break;
				}
				popupWindow.dismiss();
			}
		});

		// The popup width is tv_province's width at this moment, so popups for all three levels
		// have the same width.
		popupWindow = new PopupWindow(view, tv_province.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A touch that reaches the popup's root view dismisses it, and returning true consumes
		// that event.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(false);
				popupWindow.dismiss();
				return true;
			}
		});
		popupWindow.update();
		// The dropdown is anchored 10 pixels below the field for its level; any other level value
		// leaves the popup built but not shown.
		if (level == 1)
			popupWindow.showAsDropDown(tv_province, 0, 10);
		if (level == 2)
			popupWindow.showAsDropDown(tv_city, 0, 10);
		if (level == 3)
			popupWindow.showAsDropDown(tv_area, 0, 10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// 选择完成 判断是否选择到区县
			Intent it = new Intent();
			StringBuffer addr = new StringBuffer();
			// Both the object and a non-empty label are tested, because the objects made from
			// extras exist even when their nameCn is null. Province and city are required, but the
			// county is optional: without it only the province and city extras are returned, and
			// addr joins two names with no separator between them.
			if(province!=null && !tv_province.getText().toString().equals("")){
				addr.append(province.getNameCn());
				if(city!=null && !tv_city.getText().toString().equals("")){
					addr.append(city.getNameCn());
					if(area!=null && !tv_area.getText().toString().equals("")){
						it.putExtra("areaCode", String.valueOf(area.getCdloId()));
						it.putExtra("areaName", area.getNameCn());
						it.putExtra("areaId", area.getCode());
						addr.append(area.getNameCn());
					}
					// Codes go back as the cdloId values in string form, which is the form
					// loadData parses on the next launch.
					it.putExtra("provinceCode", String.valueOf(province.getCdloId()));
					it.putExtra("provinceName", province.getNameCn());
					it.putExtra("provinceId", province.getCode());
					it.putExtra("cityCode", String.valueOf(city.getCdloId()));
					it.putExtra("cityName", city.getNameCn());
					it.putExtra("cityId", city.getCode());
					it.putExtra("addr", addr.toString());

					setResult(RESULT_OK, it);
					finish();
				}else{
					Toast.makeText(this, "请先选择所在市",Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请先选择所在省",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_province:
			// The province list has no parent, so no code is passed.
			model.getLocationPage(1, null);
			break;
		case R.id.tv_city:
			if(province!=null && !tv_province.getText().toString().equals("")){
				// The city list is requested with the chosen province's code; the county list
				// below uses the city's code the same way.
				model.getLocationPage(2, province.getCode());
			}else{
				Toast.makeText(this, "请先选择所在省",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_area:
			if(city!=null && !tv_city.getText().toString().equals("")){
				model.getLocationPage(3, city.getCode());
			}else{
				Toast.makeText(this, "请先选择所在市",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.top_left_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		// The URL is compared exactly here, and jo must be the Integer level the list was asked
		// for, because it decides which field the popup hangs under and which level a pick
		// replaces.
		if (url.equals(ProtocolConst.locationPage)) {
			initLocatioPage((Integer) jo);
		}
	}

}
