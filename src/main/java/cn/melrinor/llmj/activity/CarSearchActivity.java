/*
 * Gathers search filters into one LinePageReq: upper and lower temperatures typed into two fields,
 * start and end cities picked in LocationPageActivity, and a value picked in InsPageActivity. Each
 * picker is started for a result, and its reply goes into req and into fields that are sent back
 * when the picker is opened again, so it starts at the earlier choice. Search sends req to
 * CarListActivity as a Serializable extra; when that list returns OK, this screen closes as well.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.basicinformation.InsPageActivity;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.protocol.LinePageReq;
import cn.melrinor.util.Util;

/**
 * 查找车源界面
 */
public class CarSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_startaddr, tv_endaddr, tv_inspage;
	private EditText et_maxTemperature, et_minTemperature;
	/**
	 * Codes and names of the last start address chosen, sent back to the picker as its starting
	 * selection; all are null until the first pick.
	 */
	private String startProvinceCode, startCityCode, startAreaCode,
			startProvinceName, startCityName, startAreaName;
	private String endProvinceCode, endCityCode, endAreaCode, endProvinceName,
			endCityName, endAreaName;

	/**
	 * Filled step by step by the text watchers and onActivityResult; filters the user never sets
	 * keep the values LinePageReq starts with.
	 */
	private LinePageReq req = new LinePageReq();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carsearch);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		tv_startaddr = (TextView) findViewById(R.id.start_add);
		tv_endaddr = (TextView) findViewById(R.id.end_add);
		tv_inspage = (TextView) findViewById(R.id.tv_inspage);
		et_maxTemperature = (EditText) findViewById(R.id.et_maxTemperature);
		et_minTemperature = (EditText) findViewById(R.id.et_minTemperature);

		top_view_text.setText(getResources().getString(R.string.car_search));
		topLeftBtn.setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.lay_startaddr).setOnClickListener(this);
		findViewById(R.id.lay_endaddr).setOnClickListener(this);
		findViewById(R.id.lay_inspage).setOnClickListener(this);
		et_maxTemperature.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text that fails the one-to-three-digit pattern loses its last character: typing
				// a fourth digit turns "1234" into "123". The delete runs afterTextChanged again
				// with the shorter text, which then passes and is stored. The removed character is
				// the one just typed only when typing at the end.
				if (s.length() > 0) {
					if (Util.matcherCheck(s.toString(),
							AppContants.TEMPERATURE_PATTERN)) {
						req.setMaxTemperature(s.toString());
					} else {
						s.delete(s.length() - 1, s.length());
					}
				} else {
					// An emptied field clears the upper bound in req to null.
					req.setMaxTemperature(null);
				}
			}
		});

		et_minTemperature.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					if (Util.matcherCheck(s.toString(),
							AppContants.TEMPERATURE_PATTERN)) {
						req.setMinTemperature(s.toString());
					} else {
						// Same trimming as the upper bound: a character that breaks the pattern is
						// removed from the end of the text.
						s.delete(s.length() - 1, s.length());
					}
				} else {
					req.setMinTemperature(null);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			CarSearchActivity.this.finish();
			break;
		case R.id.lay_startaddr:
			Intent it = new Intent(CarSearchActivity.this,
					LocationPageActivity.class);
			it.putExtra("level", 2);
			// Sends back the previous start selection; every value is null on the first open.
			it.putExtra("provinceCode", startProvinceCode);
			it.putExtra("cityCode", startCityCode);
			it.putExtra("areaCode", startAreaCode);
			it.putExtra("provinceName", startProvinceName);
			it.putExtra("cityName", startCityName);
			it.putExtra("areaName", startAreaName);
			startActivityForResult(it, AppContants.START_ADDRESS_REQUESTCODE);
			break;
		case R.id.lay_endaddr:
			Intent endIntent = new Intent(CarSearchActivity.this,
					LocationPageActivity.class);
			endIntent.putExtra("level", 2);
			endIntent.putExtra("provinceCode", endProvinceCode);
			endIntent.putExtra("cityCode", endCityCode);
			endIntent.putExtra("areaCode", endAreaCode);
			endIntent.putExtra("provinceName", endProvinceName);
			endIntent.putExtra("cityName", endCityName);
			endIntent.putExtra("areaName", endAreaName);
			startActivityForResult(endIntent, AppContants.END_ADDRESS_REQUESTCODE);
			break;
		case R.id.lay_inspage:
			Intent insIntent = new Intent(CarSearchActivity.this,
					InsPageActivity.class);
			// Passes the label now on screen so the picker can show the current choice.
			insIntent.putExtra("ins", tv_inspage.getText().toString());
			// Uses TRUNK_REQUESTCODE, and onActivityResult matches that same code to store the
			// label and value.
			startActivityForResult(insIntent, AppContants.TRUNK_REQUESTCODE);
			break;
		case R.id.search:
			Intent listIntent = new Intent(CarSearchActivity.this,
					CarListActivity.class);
			Bundle bundle = new Bundle();
			// The whole filter object travels as a Serializable extra under the key that
			// CarListActivity reads.
			bundle.putSerializable("linePageReq", req);
			listIntent.putExtras(bundle);
			startActivityForResult(listIntent, AppContants.CARLIST_REQUESTCODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed replies leave the filters and labels as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case AppContants.START_ADDRESS_REQUESTCODE:
				// Only the city name goes into req; the codes and the other names are kept just to
				// reopen the picker, and the label shows the picker's "addr" text.
				req.setStartAddr(data.getStringExtra("cityName"));
				startProvinceCode = data.getStringExtra("provinceCode");
				startCityCode = data.getStringExtra("cityCode");
				startAreaCode = data.getStringExtra("areaCode");
				startProvinceName = data.getStringExtra("provinceName");
				startCityName = data.getStringExtra("cityName");
				startAreaName = data.getStringExtra("areaName");
				tv_startaddr.setText(data.getStringExtra("addr"));
				break;
			case AppContants.END_ADDRESS_REQUESTCODE:
				req.setEndAddr(data.getStringExtra("cityName"));
				endProvinceCode = data.getStringExtra("provinceCode");
				endCityCode = data.getStringExtra("cityCode");
				endAreaCode = data.getStringExtra("areaCode");
				endProvinceName = data.getStringExtra("provinceName");
				endCityName = data.getStringExtra("cityName");
				endAreaName = data.getStringExtra("areaName");
				tv_endaddr.setText(data.getStringExtra("addr"));
				break;
			case AppContants.TRUNK_REQUESTCODE:
				tv_inspage.setText(data.getStringExtra("name"));
				req.setIns(data.getStringExtra("ins"));
				break;
			// The list returns OK only after an order is placed from it, so the search screen
			// closes too.
			case AppContants.CARLIST_REQUESTCODE:
				CarSearchActivity.this.finish();
				break;
			}
		}
	}
}
