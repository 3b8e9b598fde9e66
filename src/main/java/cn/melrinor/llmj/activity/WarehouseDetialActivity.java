/*
 * Shows one warehouse's details. onCreate reads the warehouse id, header title and office id from
 * the launching intent, which the list page supplies. It then asks WarehouseDetialModel to fetch
 * the record, with this activity registered as its listener. When the model reports the
 * findWarehouse reply, OnMessageResponse copies model.detial into the labels through setData.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseDetialModel;
import cn.melrinor.llmj.protocol.Warehouse;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 仓库详情页
 *
 */
public class WarehouseDetialActivity extends BaseActivity implements BusinessResponse{
	 
    private TextView title,areaname,address,managers,type,area,volume,contacts,mobile;
    private WarehouseDetialModel model;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehousedetial);
        topLeftBtn=(LinearLayout) findViewById(R.id.top_left_button);
        top_view_text=(TextView)findViewById(R.id.top_view_text);
        
        
        title=(TextView)findViewById(R.id.title);
        areaname=(TextView)findViewById(R.id.areaname);
        address=(TextView)findViewById(R.id.address);
        managers=(TextView)findViewById(R.id.managers);
        type=(TextView)findViewById(R.id.type);
        area=(TextView)findViewById(R.id.area);
        volume=(TextView)findViewById(R.id.volume);
        contacts=(TextView)findViewById(R.id.contacts);
        mobile=(TextView)findViewById(R.id.mobile);
        
        // getExtras() is dereferenced directly, so the activity must be started with extras
        // holding cdwaId, title and officeId.
        long cdwaId=getIntent().getExtras().getLong("cdwaId");
        // This local String hides the title TextView field for the rest of onCreate; the header
        // text below uses the String, while setData later writes to the field.
        String title=getIntent().getExtras().getString("title");
        String officeId=getIntent().getExtras().getString("officeId");
        
        top_view_text.setText(title);
        
        
        if (model==null) {
        	model=new WarehouseDetialModel(WarehouseDetialActivity.this);
		}
        // The listener is registered before findWarehouse runs so that the reply reaches
        // OnMessageResponse.
        model.addResponseListener(this);
        model.findWarehouse(cdwaId,officeId);
		
        topLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		// Only the findWarehouse reply fills the labels; replies for any other URL are ignored
		// here.
		if (url.equals(ProtocolConst.findWarehouse)){
			setData(model.detial);
		}
	}

	private void setData(Warehouse detial) {
		title.setText(detial.getTitle());
		areaname.setText(detial.getAreaName());
		address.setText(detial.getAddress());
		managers.setText(detial.getManagers());
		type.setText(detial.getType());
		// Area and volume are numbers, formatted by Util.doubleToString and followed by a
		// square-metre or cubic-metre unit.
		area.setText(Util.doubleToString(detial.getArea())+"平方米");
		volume.setText(Util.doubleToString(detial.getVolume())+"立方米");
		contacts.setText(detial.getContacts());
		mobile.setText(detial.getMobile());
		
	}

}
