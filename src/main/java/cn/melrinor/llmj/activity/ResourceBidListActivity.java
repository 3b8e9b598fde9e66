/*
 * Shows the bid list in a pull-to-refresh, paged XListView backed by a BiddingModel. initView
 * registers this page as the model's listener and requests the first list. Each list reply stops
 * the refresh spinner, binds an adapter over model.list and turns paging on or off. A refresh, or
 * a detail page that returns RESULT_OK, goes through loadData, which resets to page 1. Loading
 * more asks for currentPage+1. onDestroy removes the listener added in initView.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.BiddingAdapter;
import cn.melrinor.llmj.model.BiddingModel;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.SourceOfGoodsPage;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 功能：信息竞价列表 
 */
public class ResourceBidListActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,XListView.IXListViewListener {

	private XListView xlistview;
	private BiddingAdapter adapter;
	private BiddingModel model;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jj_list);
		initView();
	}
	
	private void initView(){
		xlistview = (XListView) findViewById(R.id.xlist);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.top_right_button).setOnClickListener(this);
		top_view_text = (TextView)findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.jj_list_string).toString());
		if(model == null) 
			model = new BiddingModel(ResourceBidListActivity.this);
		
		model.addResponseListener(this);
		model.getBiddingList();
		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setRefreshTime();
		// onRefresh and onLoadMore here never read the id argument they receive.
		xlistview.setXListViewListener(this,1);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's eoobId is the only thing passed on; the detail page loads everything
                // else itself.
                SourceOfGoodsPage item=(SourceOfGoodsPage) parent.getItemAtPosition(position);   
                Intent intent = new Intent(ResourceBidListActivity.this, ResourceBidInfoActivity.class);  
                intent.putExtra("eoobId", item.getEoobId());
                // The request code is matched in onActivityResult. The list reloads only when the
                // detail page returns RESULT_OK.
                startActivityForResult(intent, AppContants.RESOURCEBIDINFO_REQUESTCODE);
			}
		});
	}
	
	 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		if(resultCode==RESULT_OK ){
			switch (requestCode) {
			case AppContants.RESOURCEBIDINFO_REQUESTCODE:
				loadData();
				break;
			}
		}
		
	}
	/**
	 * This resets paging to page 1 before asking again; it is shared by refresh and by the return
	 * from a detail page.
	 */
	private void loadData(){
		model.setPageIndex(1);
		model.getBiddingList();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		}
		
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		// Only list replies are handled here, matched by URL suffix.
		if(url.endsWith(ProtocolConst.getSourceOfGoodsItem)){
			xlistview.stopRefresh();
			xlistview.setRefreshTime();
			// The adapter is created once around model.list; later replies reuse it and just call
			// setAdapter again.
			if(adapter==null){
				adapter = new BiddingAdapter(ResourceBidListActivity.this,model.list);
			}
			xlistview.setAdapter(adapter);
			// This is an exact equality check. Every reply sets it, so a reload from page 1 turns
			// loading more back on.
			xlistview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}
	}

	@Override
	public void onRefresh(int id) {
		xlistview.setPullLoadEnable(true);
		loadData();
	}

	@Override
	public void onLoadMore(int id) {
		// Paging builds on the last reply's page number, so if currentPage is 2 the request is for
		// page 3.
		model.setPageIndex(model.page.currentPage+1);
		model.getBiddingList();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// This undoes the addResponseListener call made in initView.
		model.removeResponseListener(this);
	}
}
