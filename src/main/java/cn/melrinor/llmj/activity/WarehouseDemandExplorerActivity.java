/*
 * Shows the current user's warehouse demands in a paged pull-to-refresh list, filtered by a
 * released or draft tab. The status field holds the selected tab and is copied into one shared
 * request before each query. Paging reuses that request and changes only its page index. The model
 * answers through OnMessageResponse, which binds the model's list to the adapter and decides
 * whether more pages can load. onCreate and onResume both call loadDate; tapping a row opens the
 * detail screen, and the top-right button opens the release form.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.WarehouseDemandAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseDemandModel;
import cn.melrinor.llmj.protocol.WarehouseDemand;
import cn.melrinor.llmj.protocol.WarehouseDemandExplorerReq;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WarehouseDemandExplorerActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,RadioGroup.OnCheckedChangeListener,XListView.IXListViewListener   {
	

	private	XListView xlistview;
	private RadioButton now_btn,has_btn;
	private RadioGroup radioGroup;
	private WarehouseDemandExplorerReq req = new WarehouseDemandExplorerReq();
	private WarehouseDemandAdapter adapter;
	private WarehouseDemandModel model;
	private int order_type;
	/** 1 = released, 2 = draft */
	private String status="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explorer);
		 // Views are bound before the first query, so the response handler finds xlistview already
		 // set when the model answers.
		 initView(order_type);
		 loadDate();
	}

	@SuppressWarnings("deprecation")
	private void initView(int order_type) {
		xlistview = (XListView) findViewById(R.id.ship_list);
	    top_view_text = (TextView) findViewById(R.id.top_view_text);
	    findViewById(R.id.top_left_button).setOnClickListener(this);
	    top_right_text = (TextView) findViewById(R.id.top_right_text);
	    top_right_text.setText("新增");
	    top_right_text.setOnClickListener(this);
		now_btn=(RadioButton)findViewById(R.id.Now_btn);
		has_btn=(RadioButton)findViewById(R.id.Has_btn);
		top_view_text.setText(getString(R.string.warehouse_demand_explore_string).toString());	
		now_btn.setText(getString(R.string.Release_string).toString());
		has_btn.setText(getString(R.string.Draft_string).toString());
		radioGroup=(RadioGroup)findViewById(R.id.listTab);
		radioGroup.setOnCheckedChangeListener(this);
		xlistview.setRefreshTime();
		xlistview.setXListViewListener(this, 1);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WarehouseDemand item = (WarehouseDemand) parent.getItemAtPosition(position);
				Intent it = new Intent();
				it.setClass(WarehouseDemandExplorerActivity.this, WarehouseDemandDetailActivity.class);
				it.putExtra("wadeId", item.getWadeId());
				// The detail screen gets the status of the tab in use, so it can tell a released
				// demand from a draft.
				it.putExtra("status", status);
				startActivity(it);
			}
		});
	}
	
	
	/**
	 * The model is created and this activity registered as its listener only on the first call, so
	 * calls from both onCreate and onResume add no duplicate listeners. Every load starts at page 1.
	 */
	public void loadDate(){
		if (model==null) {
			model = new WarehouseDemandModel(this);
			model.addResponseListener( this);
		}
		req.setStatus(status);
		req.setPageIndex(1);
		req.setUserId(MyApplication.option.getUserId());
		model.queryWHN(req);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
        case R.id.top_right_text:{
        	Intent it = new Intent(this,  WarehouseDemandReleaseActivity.class);
			startActivity(it);
        }
		default:
			break;
		}
		
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status)
			throws JSONException { 
					// Only answers to the explore query are handled; other responses that reach
					// this listener are ignored.
					if (url.endsWith(ProtocolConst.explorerWHN ) ) {
						xlistview.stopRefresh();
						xlistview.setRefreshTime();
						// The adapter is built once over model.list. It is set again on every
						// response so the list view shows whatever the model now holds.
						if (adapter== null) {
							adapter = new WarehouseDemandAdapter(this, model.list);
						}
							xlistview.setAdapter(adapter);
							// Pull-to-load is switched off while the model reports the last page,
							// for example currentPage 3 of totalPage 3, and on for any other.
							xlistview.setPullLoadEnable(model.page.currentPage!=model.page.totalPage);
					} 
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 // Changing tabs stores the new status in both the field and the request. Later refreshes,
		 // page loads and row taps then use it, and the list reloads from page 1.
		 switch (group.getCheckedRadioButtonId()) {
					case R.id.Now_btn:			
						 status="1";
						 req.setStatus(status);
					     req.setPageIndex(1);
					     model.queryWHN(req);
						break;
	
					case R.id.Has_btn:
						status="2";
						req.setStatus(status);
					    req.setPageIndex(1);
					    model.queryWHN(req);
						break;

		 }
	}

	@Override
	public void onRefresh(int id) {
		// A refresh turns load-more back on. The response turns it off again if page 1 is also the
		// last page.
		xlistview.setPullLoadEnable(true);
		req.setPageIndex(1);
		model.queryWHN(req);
	}

	@Override
	public void onLoadMore(int id) {
		// The next page is one past the model's current page, so currentPage 2 requests page 3.
		// The status stays as the last tab set it.
		req.setPageIndex(model.page.currentPage+1);
		model.queryWHN(req);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The model was created in onCreate through loadDate, so it is non-null here; removing the
		// listener stops callbacks into a destroyed activity.
		model.removeResponseListener(WarehouseDemandExplorerActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the list whenever the screen comes back into view, such as
		// after the release form finishes.
		loadDate();
	}

	
}
