/*
 * Lists warehouses in two tabs and pages through them with a pull-to-refresh XListView. Each tab
 * sets model.status to "Y" or "N" and asks the WareHousingExplorerModel for page 1.
 * OnMessageResponse then binds model.list through a single adapter and turns load-more on or off
 * from the model's page counters. Pulling down reloads page 1, and pulling up asks for the next
 * page. Tapping a row opens the detail screen, and an OK result from it or from the new-warehouse
 * screen reloads the checked tab.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.WareHousingExplorerAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WareHousingExplorerModel;
import cn.melrinor.llmj.protocol.Warehousing;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WareHousingExplorerActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse, RadioGroup.OnCheckedChangeListener,XListView.IXListViewListener {

	private WareHousingExplorerModel model;
	private WareHousingExplorerAdapter adapter;

	private RadioGroup radioGroup;
	private RadioButton now_btn;
	private RadioButton has_btn;
	private XListView xlistview;

	private int order_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_explorer);
		// initView must run before loadDate, which reads the tab buttons' checked state and needs
		// the list view set up for the response.
		initView(order_type);
		loadDate();
	}
 
	private void initView(int order_type) {

		xlistview = (XListView) findViewById(R.id.ship_list);
		top_view_text = (TextView) findViewById(R.id.top_view_text);// 顶部控件
		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		top_right_text.setText("新增");
		top_right_text.setOnClickListener(this);
		now_btn = (RadioButton) findViewById(R.id.Now_btn);
		has_btn = (RadioButton) findViewById(R.id.Has_btn);

		// ------文本的显示------------
		top_view_text.setText(getString(R.string.warehouse_explorer_string)
				.toString());
		now_btn.setText(getString(R.string.Release_string).toString());
		has_btn.setText(getString(R.string.noRelease_string).toString());
		radioGroup = (RadioGroup) findViewById(R.id.listTab);
		radioGroup.setOnCheckedChangeListener(this);
		xlistview.setRefreshTime();
		// The 1 is a listener id. onRefresh and onLoadMore here ignore their id argument.
		xlistview.setXListViewListener(this, 1);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's Warehousing supplies cdwaId and title, the two extras the detail
				// screen reads in its initView.
				Warehousing item = (Warehousing)parent.getItemAtPosition(position);
				Intent it = new Intent(WareHousingExplorerActivity.this, WareHousingDetailActivity.class);	
				it.putExtra("cdwaId", item.getCdwaId());
				it.putExtra("title", item.getTitle());
				// The detail screen returns OK after an edit, delete or order,
				// and onActivityResult reloads the list.
				startActivityForResult(it,AppContants.WAREHOUSINGDETAIL_REQUESTCODE);
			}
		});
	}

	//--------界面返回加载数据---------
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Results from the detail screen and from creating a new warehouse both reload.
			if (requestCode == AppContants.WAREHOUSINGDETAIL_REQUESTCODE || requestCode == AppContants.WAREHOUSINGRELEASE_REQUESTCODE)
				loadDate();
		}
	}
	// ----请求数据-----start---
	private void loadDate() {
		// The model is built once, with the office id from MyApplication.option and this screen as
		// its listener. Later reloads reuse it, so the listener is never added twice.
		if (model == null) {
			model = new WareHousingExplorerModel(this);
			model.officeId = MyApplication.option.getOfficeId();
			model.addResponseListener(this);
		}
		// A request is made only for a checked tab, from page 1. If neither tab is checked, nothing
		// loads.
		model.setPageIndex(1);
		if (now_btn.isChecked()) {
			model.status = "Y";
			model.queryWarehouseItem();
		}
		if (has_btn.isChecked()) {
			model.status = "N";
			model.queryWarehouseItem();
		}

	}
	// ----请求数据-----end---

	// ---控件监听事件-----start--
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			Intent it = new Intent(this,WareHousingReleaseActivity.class);		
			startActivityForResult(it,AppContants.WAREHOUSINGRELEASE_REQUESTCODE);
			break;		 
		default:
			break;
		}

	}

	/**
	 * model is used without a null check, so this relies on loadDate having created it in
	 * onCreate.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's checked id, not checkedId. Both name the newly checked button. The new
		// tab starts at page 1.
		model.setPageIndex(1);
		switch (group.getCheckedRadioButtonId()) {
		case R.id.Now_btn:
			model.status = "Y";
			model.queryWarehouseItem();
			break;
		case R.id.Has_btn:
			model.status = "N";
			model.queryWarehouseItem();
			break;
		}
	}
	// ---控件监听事件-----end--

	// ---网络请求监听成功与否事件----start---
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.explorerWH)) {
			xlistview.stopRefresh();
			xlistview.setRefreshTime();
			// One adapter wraps model.list and is kept for all later responses, so new rows appear
			// only through that list. setAdapter is still called on each response.
			if (adapter == null) {
				adapter = new WareHousingExplorerAdapter(this,model.list);
			}
			xlistview.setAdapter(adapter);
			// Load-more is off on the last page and on again for any other page.
			xlistview.setPullLoadEnable(model.page.currentPage!=model.page.totalPage);
		}	
	}
	// ---网络请求监听成功与否事件----end---

	@Override
	public void onRefresh(int id) {
		// Load-more is re-enabled before the reload, and the response turns it off again if page 1
		// is also the last page.
		xlistview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.queryWarehouseItem();
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the current one. With currentPage 2 of totalPage 5 this requests
		// page 3, and once page 5 arrives the response disables load-more.
		model.setPageIndex(model.page.currentPage+1);
		model.queryWarehouseItem();
	}

 
	 
}
