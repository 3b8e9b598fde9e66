/*
 * Builds a warehouse demand search request and hands it to the results list screen. Warehouse type
 * and city come back from picker screens through onActivityResult and go straight into the
 * request. A text watcher keeps the request's capacity in step with the input box and trims any
 * input that breaks the number format. Pressing search passes the request as the serializable
 * extra "req" and finishes this screen.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.basicinformation.WHTypeActivity;
import cn.melrinor.llmj.protocol.WarehouseDemandSearchReq;
import cn.melrinor.util.Util;

public class WarehouseDemandSearchActivity extends BaseActivity implements View.OnClickListener {
		private TextView tv_whtype, tv_city;
		private EditText et_kynl;
		/**
		 * Filled in as the user edits; only the warehouse type, city and capacity are set on this
		 * screen.
		 */
		private WarehouseDemandSearchReq req= new WarehouseDemandSearchReq();
		/**
		 * The last location choice, used only to reopen the location picker on it; the search
		 * itself takes only the city.
		 */
		private	String provinceCode, cityCode, areaCode,provinceName, cityName, areaName;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.warehousedemandsearch);
			initView();
		}

		private void initView() {
			findViewById(R.id.top_left_button).setOnClickListener(this);
			top_view_text = (TextView) findViewById(R.id.top_view_text);
			tv_whtype=(TextView)findViewById(R.id.tv_whtype);
			tv_city=(TextView)findViewById(R.id.tv_city);
			et_kynl=(EditText)findViewById(R.id.et_kynl);
			
			
			top_view_text.setText( getString( R.string.whe_ns_title ).toString() );
			findViewById(R.id.lay_whtype).setOnClickListener(this);
			findViewById(R.id.lay_city).setOnClickListener(this);
			findViewById(R.id.btn_search).setOnClickListener(this);
			
			et_kynl.addTextChangedListener(new TextWatcher() {
				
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
					// Deleting the last character runs this callback again, so bad input is
					// trimmed one character at a time until it matches or is empty. Typing
					// "12.345" is cut back to "12.34".
					// A lone "0" is kept, as the start of a capacity below one.
					if (s.length()>0) {
						// Accepted forms are a whole number not starting with 0, a lone 0, or
						// digits and a point with up to two decimals, so "12." passes while
						// typing. "05" fails every branch and is cut back to "0".
						if (Util.matcherCheck(s.toString(),
								"^(([1-9]+[0-9]{0,19})|0|([0-9]{1,20}+\\.[0-9]{0,2}))$")) {
							// The capacity is stored as the typed string, not as a number.
							req.setCapacity(s.toString());
						}else {
							s.delete(s.length()-1, s.length());
						}
				}else {
					// A cleared field drops the capacity from the request.
					req.setCapacity(null);
				}
				}});
		}
		

		@Override
		public void onClick(View v) {
			// The bundle is used only by the search case.
			Bundle bundle = new Bundle();
			switch (v.getId()) {
				case R.id.lay_whtype:{
					Intent it = new Intent(this,  WHTypeActivity.class);
					it.putExtra("label", tv_whtype.getText().toString());
					startActivityForResult(it, AppContants.WAREHOUSE_TYPE_REQUESTCODE);
				  }
				break;
				case R.id.top_left_button:
					finish();
					break;
				case R.id.lay_city:{
					Intent it = new Intent(this,  LocationPageActivity.class);
					it.putExtra("provinceCode", provinceCode);
					it.putExtra("cityCode", cityCode);
					it.putExtra("areaCode", areaCode);
					it.putExtra("provinceName", provinceName);
					it.putExtra("cityName", cityName);
					it.putExtra("areaName", areaName);
					startActivityForResult( it, AppContants.LOCATION_REQUESTCODE );
				  }
					break;
					case R.id.btn_search:{
						Intent it = new Intent(this, WarehouseDemandListActivity.class);
						// The request goes over under "req", the key the list screen reads.
						bundle.putSerializable("req",  req);
						it.putExtras(bundle);
						startActivity(it);
						// This screen finishes here. The list's back button opens a new search
						// screen, which starts with an empty request.
						finish();
					}
					break;
		   }
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A cancelled picker changes nothing.
			if (resultCode == RESULT_OK && data != null){
				switch (requestCode) {      
					case AppContants.WAREHOUSE_TYPE_REQUESTCODE:// 仓库类型
						// The key goes into the request and the label is only displayed.
						req.setWarehouseType(data.getStringExtra("key"));
						tv_whtype.setText(data.getStringExtra("label"));	
					break;
					
					case AppContants.LOCATION_REQUESTCODE:
						// Only the city name and id go into the request; the province and area are
						// kept only to seed the picker next time.
						req.setCityName(data.getStringExtra("cityName"));
						req.setCityId(data.getStringExtra("cityCode"));
						provinceCode = data.getStringExtra("provinceCode");
						cityCode = data.getStringExtra("cityCode");
						areaCode = data.getStringExtra("areaCode");
						provinceName = data.getStringExtra("provinceName");
						cityName = data.getStringExtra("cityName");
						areaName = data.getStringExtra("areaName");
						tv_city.setText( data.getStringExtra("addr"));

					break;
				 }
			}
		}

}
