/*
 * Shows one warehouse demand loaded by id and lets the user edit or delete it. initView reads
 * "wadeId" from the intent, registers for model responses and requests the detail;
 * OnMessageResponse stores the returned WarehouseDemand and setData fills the views from it. Edit
 * opens WarehouseDemandReleaseActivity with the loaded object, while delete asks for confirmation
 * before calling the model, and the screen closes once the delete response arrives.
 */
package cn.melrinor.llmj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseDemandModel;
import cn.melrinor.llmj.protocol.WarehouseDemand;
import cn.melrinor.util.MMAlert;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WarehouseDemandDetailActivity extends BaseActivity implements View.OnClickListener,BusinessResponse{
	private TextView timeTx,capacityTx,contactsTx,telTx,addressTx,warehouseTypeTx,remarkTx;
	/**
	 * Stays 0 when the intent has no extras, and that 0 is still sent as the detail request.
	 */
	private long wadeId;
	private WarehouseDemandModel model;
	/**
	 * Empty until the detail response arrives, so pressing edit before then passes an empty
	 * object.
	 */
	private WarehouseDemand detial = new WarehouseDemand();
	private TableRow editeditor_lin;
	private View line;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousedemanddetail);
		initView();
	}
	public void initView(){
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.editor_btn).setOnClickListener(this);
		findViewById(R.id.delete_btn).setOnClickListener(this);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		contactsTx = (TextView) findViewById(R.id.whe_contacts_ed);
		telTx = (TextView) findViewById(R.id.whe_phone);
		addressTx = (TextView) findViewById(R.id.whe_address);
		warehouseTypeTx = (TextView) findViewById(R.id.wh_type);
		capacityTx = (TextView) findViewById(R.id.whe_nvolume);
		timeTx = (TextView) findViewById(R.id.whe_time);
		remarkTx = (TextView) findViewById(R.id.whe_request);
		editeditor_lin = (TableRow) findViewById(R.id.editeditor_lin);
		line = findViewById(R.id.line);
		
		if (this.getIntent().getExtras() != null) {
			wadeId = this.getIntent().getExtras().getLong("wadeId");
		}
		
		if(model == null){
			model = new WarehouseDemandModel(this);
		}
		model.addResponseListener(this);
		model.getDetailInfo(wadeId);
	}
	
	private void setData(){
		// Status "1" hides the edit and delete row and its separator, "2" shows them, and any
		// other value leaves the layout's default visibility.
		if (detial.getStatus().equals("1")) {
			editeditor_lin.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}else if (detial.getStatus().equals("2")) {
			editeditor_lin.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		top_view_text.setText(detial.getContact());
		contactsTx.setText(detial.getContact());
		telTx.setText(detial.getTel());
		addressTx.setText(detial.getProvinceName() + detial.getCityName() + detial.getAreaName());
		warehouseTypeTx.setText(detial.getWarehouseTypeName());
		capacityTx.setText(detial.getCapacity());
		// Keeps the first ten characters of each time string, so both strings must be at least ten
		// characters long.
		timeTx.setText(detial.getRentStartTime().substring(0, 10) + "至" + detial.getRentEndTime().substring(0, 10));
		remarkTx.setText(detial.getRemark());
		
	}
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
			case R.id.editor_btn://编辑
			it = new Intent();
			it.setClass(this, WarehouseDemandReleaseActivity.class);
			Bundle bundle = new Bundle();
			// The key "detial" is what the release screen must read to get this object.
			bundle.putSerializable("detial", detial);
			it.putExtras(bundle);
			startActivity(it);
			break;
		case R.id.delete_btn://删除
			MMAlert.showAlert(this, R.string.demand_del,R.string.app_name, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Deletion runs only from this confirmation callback, and its response is
					// handled in OnMessageResponse.
					model.deleteWarehouseDemand(wadeId);
				}
			}, null);
			break;
		default:
				break;
		}
	}
	
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.getDetailInfo)) {
			detial = (WarehouseDemand) jo;
			setData();
		}
		// After a delete the screen finishes without setting a result.
		if (url.endsWith(ProtocolConst.deleteWarehouseDemand)) {
			finish();
		}
	}
}
