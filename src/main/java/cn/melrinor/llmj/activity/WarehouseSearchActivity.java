/*
 * Collects warehouse search criteria into one QueryWarehouseReq: a location, a warehouse type and
 * a shelf type picked in child activities started for a result, plus a volume typed into a text
 * field. onActivityResult copies each pick into both the request and its label. The location codes
 * and names are kept in fields and sent back to the location picker whenever it is reopened. The
 * search button hands the request to WarehouseListActivity as the "req" extra, and the search row
 * opens the map page.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.basicinformation.LocationPageActivity;
import cn.melrinor.llmj.basicinformation.ShelfTypeActivity;
import cn.melrinor.llmj.basicinformation.WHTypeActivity;
import cn.melrinor.llmj.protocol.QueryWarehouseReq;
import cn.melrinor.util.Util;

/**
 * 仓库查询页
 *
 */
public class WarehouseSearchActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_city,tv_whtype,tv_shelftype;
	private EditText et_volume;
	private Button btn_search;
	/**
	 * Shared by the text watcher, onActivityResult and the search button; criteria never picked
	 * stay at their initial values.
	 */
	private QueryWarehouseReq job=new QueryWarehouseReq();
	/**
	 * Null until the first location pick; they are then sent to the location picker each time it
	 * is opened.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String provinceName;
	private String cityName;
	private String areaName;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.warehousesearch);
		top_view_text=(TextView)findViewById(R.id.top_view_text);
		topLeftBtn=(LinearLayout) findViewById(R.id.top_left_button);

		tv_city=(TextView)findViewById(R.id.tv_city);
		tv_whtype=(TextView)findViewById(R.id.tv_whtype);
		tv_shelftype=(TextView)findViewById(R.id.tv_shelftype);
		et_volume=(EditText)findViewById(R.id.et_kynl);
		btn_search=(Button)findViewById(R.id.btn_search);

		top_view_text.setText(getResources().getString(R.string.WHSearch_title));

		findViewById(R.id.lay_search).setOnClickListener(this);
		findViewById(R.id.lay_city).setOnClickListener(this);
		findViewById(R.id.lay_whtype).setOnClickListener(this);
		findViewById(R.id.lay_shelftype).setOnClickListener(this);
		topLeftBtn.setOnClickListener(this);
		btn_search.setOnClickListener(this);

		et_volume.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field sets the volume to 0, which leaves it out of the request.
				if(s.length()>0){
					// Accepts a lone 0, an integer without a leading zero (up to 20 digits) or a decimal
					// with at most two fraction digits. On a mismatch the last character is
					// dropped. The delete re-enters this method, so "12.345" becomes "12.34", and
					// pasted text is trimmed one character at a time until it matches or is empty.
					if(Util.matcherCheck(s.toString(), "^(([1-9]+[0-9]{0,19})|0|([0-9]{1,20}+\\.[0-9]{0,2}))$"))
						job.setVolume(Double.valueOf(s.toString()));
					else{
						s.delete(s.length()-1, s.length());
					}
				}else{
					job.setVolume(0);
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		// Dispatches clicks for the back button, the three picker rows, the search button and the
		// map row, all registered in onCreate.
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.lay_city:
			Intent cityIntent=new Intent(WarehouseSearchActivity.this,LocationPageActivity.class);

			cityIntent.putExtra("provinceCode", provinceCode);
			cityIntent.putExtra("cityCode", cityCode);
			cityIntent.putExtra("areaCode", areaCode);
			
			cityIntent.putExtra("provinceName", provinceName);
			cityIntent.putExtra("cityName", cityName);
			cityIntent.putExtra("areaName", areaName);

			// The request codes must match the cases in onActivityResult.
			startActivityForResult(cityIntent, AppContants.LOCATION_REQUESTCODE);
			break;
		case R.id.lay_whtype:
			Intent typeIntent=new Intent(WarehouseSearchActivity.this,WHTypeActivity.class);
			// Sends the label currently displayed, which is the layout's own text until a type has
			// been picked.
			typeIntent.putExtra("label", tv_whtype.getText().toString());
			startActivityForResult(typeIntent, AppContants.WAREHOUSE_TYPE_REQUESTCODE);
			break;
		case R.id.lay_shelftype:
			Intent shelfIntent=new Intent(WarehouseSearchActivity.this,ShelfTypeActivity.class);
			shelfIntent.putExtra("label", tv_shelftype.getText().toString());
			startActivityForResult(shelfIntent, AppContants.SHELF_TYPE_REQUESTCODE);
			break;
		case R.id.btn_search:
			Intent it=new Intent(WarehouseSearchActivity.this,WarehouseListActivity.class);
			Bundle bundle=new Bundle();
			// The request is written into the Intent when the activity starts, so the list
			// receives the criteria as they stand at this moment.
			bundle.putSerializable("req", job);
			it.putExtras(bundle);
			startActivity(it);
			break;
		case R.id.lay_search:
		    // Reuses the it variable declared in the btn_search case, which Java allows because
		    // the cases of a switch share one scope.
		    it= new Intent(WarehouseSearchActivity.this, WareHouseMapActivity.class);
			startActivity(it);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one that returns no data, changes nothing, so earlier choices
		// stay.
		if(resultCode==RESULT_OK&&data!=null){
			switch (requestCode) {
			case AppContants.LOCATION_REQUESTCODE://选择城市
				// The picker's display string is shown as is, while the request gets its own
				// address built from the three names.
				String address=data.getStringExtra("addr");

				provinceCode=data.getStringExtra("provinceCode");
				cityCode=data.getStringExtra("cityCode");
				areaCode=data.getStringExtra("areaCode");
				
				provinceName=data.getStringExtra("provinceName");
				cityName=data.getStringExtra("cityName");
				areaName=data.getStringExtra("areaName");
				
				// The names are joined with no separator, in the order province, city, area.
				job.setAddress(provinceName+cityName+areaName);
				tv_city.setText(address);
				break;
			case AppContants.WAREHOUSE_TYPE_REQUESTCODE:
				tv_whtype.setText(data.getStringExtra("label"));
				// The picker returns a display label and a separate key; only the key goes into
				// the request.
				job.setWarehousetype(data.getStringExtra("key"));
				break;
			case AppContants.SHELF_TYPE_REQUESTCODE:
				tv_shelftype.setText(data.getStringExtra("label"));
				job.setShelftype(data.getStringExtra("key"));
				break;
			}
		}
	}

}
