/*
 * Shows warehouse demand search results in a paged pull-to-refresh list. The search request comes
 * from the search screen as a serializable extra and is sent through the model when the screen is
 * created. It is reused for refresh and load-more, with only its page index changed. Responses for
 * the search URL bind the model's list and turn load-more off on the last page. The back button
 * returns to a new search screen instead of just closing.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.WarehouseDemandAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseDemandModel;
import cn.melrinor.llmj.protocol.WarehouseDemand;
import cn.melrinor.llmj.protocol.WarehouseDemandSearchReq;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class WarehouseDemandListActivity extends BaseActivity implements BusinessResponse, XListView.IXListViewListener {
	private	XListView listview;
	private WarehouseDemandAdapter adapter;
	private WarehouseDemandModel model;
	private WarehouseDemandSearchReq req = new WarehouseDemandSearchReq();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehousedemand_list);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		listview = (XListView) findViewById(R.id.listview);
		top_view_text.setText(getResources().getString(R.string.whe_list_title));
		// Without extras, the empty request created with the field is searched as it is.
		if (getIntent().getExtras() != null) {
			req = (WarehouseDemandSearchReq) getIntent().getSerializableExtra("req");
		}
		// Back opens a new search screen and finishes this one, so the two screens replace each
		// other instead of stacking up.
		topLeftBtn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(WarehouseDemandListActivity. this,  WarehouseDemandSearchActivity.class);
				startActivity(it);
				finish();
			}
		});
		listview.setPullRefreshEnable( true );
		listview.setPullLoadEnable( true );
		listview.setRefreshTime();
		listview.setXListViewListener( this , 1 );
		listview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WarehouseDemand item = (WarehouseDemand) parent.getItemAtPosition( position );
				Intent it = new Intent(WarehouseDemandListActivity. this, WarehouseDemandDetailActivity.class);
				it.putExtra("wadeId", item.getWadeId());
				// Search results always open with status 1, the released status used by the
				// explorer screen.
				it.putExtra("status", "1");
				startActivity(it);
			}
		});
		if (model == null) {
			model = new WarehouseDemandModel( this);
		}
		model.addResponseListener( this);
		model.warehouseDemandSearch(req);
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.warehouseDemandSearch )) {
			listview.stopRefresh();
			listview.setRefreshTime();
			if (adapter == null) {
				adapter = new WarehouseDemandAdapter( this, model.list );
			}
			listview.setAdapter(adapter);
		    // Load-more is only ever switched off here, for example at currentPage 3 of totalPage
		    // 3; onRefresh switches it back on.
		    if (model.page.currentPage==model.page.totalPage) {
			   listview.setPullLoadEnable(false);
		     }
		}
	}



	@Override
	public void onRefresh(int id) {
		listview.setPullLoadEnable(true);
		req .setPageIndex(1);
		model.warehouseDemandSearch(req);
	}

	@Override
	public void onLoadMore(int id) {
		// The next page is one past the model's current page, and every other search field is kept
		// from the original request.
		req.setPageIndex(model.page.currentPage+1);
		model.warehouseDemandSearch(req);
	}

	
}
