/*
 * Shows one warehouse record and lets the user edit, delete or order it, depending on the record's
 * status. initView reads cdwaId and title from the starting Intent, registers this screen with a
 * WareHousingModel and asks it for the record. OnMessageResponse then fills the views from
 * model.warehouseInfo. The edit and order buttons pass that same loaded record on to their
 * screens, and a confirmed delete goes back through the model. A successful edit, delete or order
 * sets RESULT_OK for the caller.
 */
package cn.melrinor.llmj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WareHousingModel;
import cn.melrinor.llmj.protocol.Warehousing;
import cn.melrinor.util.MMAlert;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WareHousingDetailActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {

	/**
	 * Created in initView and kept for the screen's life. Its warehouseInfo is read after the
	 * detail response, by setData and by both the edit and order buttons.
	 */
	private WareHousingModel model;
 
	private TextView titleTx;
	private TextView areanameTx;
	private TextView addressTx;
	private TextView managersTx;
	private TextView typeTx;
	private TextView areaTx;
	private TextView volumeTx;
	private TextView contactsTx;
	private TextView mobileTx;

	private Button editor_btn;
	private Button delete_btn;
	private Button order_btn;
 
    /**
     * getLong returns 0 for a missing key, so cdwaId stays 0 and title stays null when the Intent
     * has no extras. The detail request is then sent with id 0.
     */
    private long cdwaId;
    private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousingdetail);
		initView();
	}

	public void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);// 顶部控件
		 
		titleTx = (TextView) findViewById(R.id.title);
		areanameTx = (TextView) findViewById(R.id.areaname);
		addressTx = (TextView) findViewById(R.id.address);
		managersTx = (TextView) findViewById(R.id.managers);
		typeTx = (TextView) findViewById(R.id.type);
		areaTx = (TextView) findViewById(R.id.area);
		volumeTx = (TextView) findViewById(R.id.volume);
		contactsTx = (TextView) findViewById(R.id.contacts);
		mobileTx = (TextView) findViewById(R.id.mobile);
		editor_btn = (Button) findViewById(R.id.editor_btn);
		delete_btn =(Button) findViewById(R.id.delete_btn);
		order_btn = (Button) findViewById(R.id.order_btn);
		
		findViewById(R.id.top_left_button).setOnClickListener(this);
		editor_btn.setOnClickListener(this);
		delete_btn.setOnClickListener(this);
		order_btn.setOnClickListener(this);
		
        if(getIntent().getExtras()!=null){
        	cdwaId = getIntent().getExtras().getLong("cdwaId");
        	title = getIntent().getExtras().getString("title");
        }      
		top_view_text.setText(title);
		
		// 请求数据
		if (model == null) {
			model = new WareHousingModel(this);
		}
		// The listener is added before getWarehouseInfo so that the detail and later delete
		// responses reach OnMessageResponse.
		model.addResponseListener(this);
		model.getWarehouseInfo(cdwaId);
	}

	//------网络请求监听------
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		
		// Both checks match the end of the request URL, so one listener serves the detail and
		// delete requests. Any other URL is ignored.
		if(url.endsWith(ProtocolConst.getWareHousingDetail)){
			setData(model.warehouseInfo);
		}
		if(url.endsWith(ProtocolConst.deletetWareHousing)){
			// RESULT_OK makes the explorer reload its list after the delete.
			setResult(RESULT_OK);
			finish();
		}
	} 
	
	private void setData(Warehousing detial){
		
		// ADD or PAY allows edit and delete, and APPROVED allows only ordering. Any other status
		// leaves the three buttons as the layout set them.
		if(detial.getStatus().equals("ADD")||detial.getStatus().equals("PAY")){
			editor_btn.setVisibility(View.VISIBLE);
			delete_btn.setVisibility(View.VISIBLE);
			order_btn.setVisibility(View.GONE);
		}else if(detial.getStatus().equals("APPROVED")){
			editor_btn.setVisibility(View.GONE);
			delete_btn.setVisibility(View.GONE);
			order_btn.setVisibility(View.VISIBLE);
		}
		
		titleTx.setText(detial.getTitle());
		// Province, city and area names are joined with no separator between them.
		areanameTx.setText(detial.getProvinceName()+detial.getCityName()+detial.getAreaName());
		addressTx.setText(detial.getAddress());
		managersTx.setText(detial.getManagersName());
		typeTx.setText(detial.getTypeName());
		// Area and volume are formatted by Util.doubleToString, with square-metre and cubic-metre
		// units appended.
		areaTx.setText(Util.doubleToString(detial.getArea())+"平方米");
		volumeTx.setText(Util.doubleToString(detial.getVolume())+"立方米");
		contactsTx.setText(detial.getContacts());
		mobileTx.setText(detial.getMobile());		
	}	
	//------网络请求监听--end----
	
	// -------控件监听事件--start----
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.editor_btn:
			// The edit screen receives the whole loaded record under "detail", so it edits exactly
			// what this screen last displayed.
			Intent it = new Intent(this,WareHousingReleaseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("detail",model.warehouseInfo);
			it.putExtras(bundle);
			// The request code is handled in onActivityResult, which reloads this record.
			startActivityForResult(it, AppContants.WAREHOUSINGRELEASE_REQUESTCODE);
			break;
		case R.id.delete_btn:
			// Only the confirm listener sends the delete. The screen closes later, in
			// OnMessageResponse, when the delete URL answers.
			MMAlert.showAlert(WareHousingDetailActivity.this, R.string.warehousing_del,R.string.app_name, new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					model.deletetWareHousing(cdwaId);	
				}
			}, null);
							
			break;
		case R.id.order_btn:
			// The office code, office id and cdwaId come from the loaded record, not from this
			// screen's Intent extras.
			Intent orderIntent = new Intent(this,WareHousingOrderActivity.class);
			orderIntent.putExtra("officeCode", model.warehouseInfo.getOfficeCode());
			orderIntent.putExtra("officeId", model.warehouseInfo.getOfficeId());
			orderIntent.putExtra("cdwaId", model.warehouseInfo.getCdwaId());
			startActivityForResult(orderIntent, AppContants.WAREHOUSINGORDER_REQUESTCODE);
			break;
		default:
			break;
		}
	}
	// -------控件监听事件--end----
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == AppContants.WAREHOUSINGRELEASE_REQUESTCODE) {
				// RESULT_OK is set before the reload so that, even if the user now just backs out,
				// the explorer still learns that the record changed.
				setResult(RESULT_OK);
				model.getWarehouseInfo(cdwaId);
			}
			// A completed order closes the detail and returns OK to the list.
			if (requestCode == AppContants.WAREHOUSINGORDER_REQUESTCODE) {
				setResult(RESULT_OK);
				finish();
			}
			
		}
	}
 
}
