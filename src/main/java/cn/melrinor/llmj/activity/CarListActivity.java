/*
 * Shows a paged list of lines fetched by LinePageModel, starting from the LinePageReq that the
 * caller passes under "linePageReq". The two sort radio buttons, pull-to-refresh and load-more all
 * change that same req, setting the sort and the page index, and then call model.getLinePage.
 * OnMessageResponse receives each reply, binds the adapter to model.list and turns load-more on or
 * off from model.page. Tapping a row opens OrderOnlineActivity; when it returns OK, this screen
 * returns OK too and closes.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.LinePageAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.LinePageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.LinePage;
import cn.melrinor.llmj.protocol.LinePageReq;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 车辆列表界面
 */

public class CarListActivity extends BaseActivity implements
		XListView.IXListViewListener, BusinessResponse {
	private XListView listview;
	private LinePageAdapter adapter;
	private RadioButton rb_level, rb_numer;
	private LinePageModel model;

	/**
	 * This default is replaced in onCreate by the request read from the intent.
	 */
	private LinePageReq req = new LinePageReq();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carlist);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		listview = (XListView) findViewById(R.id.listview);
		rb_level = (RadioButton) findViewById(R.id.rb_level);
		rb_numer = (RadioButton) findViewById(R.id.rb_numer);

		top_view_text.setText(getResources().getString(R.string.carlist_title));
		topLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CarListActivity.this.finish();
			}
		});

		// These listeners read req and model only when a button is checked, which is after both
		// have been set further down in onCreate.
		rb_level.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Switching the sort returns to page 1, so the list reloads from the top
					// instead of continuing at the old page.
					req.setSort("integral");
					req.setPageIndex(1);
					model.getLinePage(req);
				}
			}
		});

		rb_numer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					req.setSort("default");
					req.setPageIndex(1);
					model.getLinePage(req);
				}

			}
		});
		req = (LinePageReq) getIntent().getSerializableExtra("linePageReq");
		if (model == null) {
			model = new LinePageModel(this);
		}
		// The first page is requested at once with the caller's filters; the listener is added on
		// the next line so OnMessageResponse gets the reply.
		model.getLinePage(req);
		model.addResponseListener(this);
		listview.setRefreshTime();
		listview.setXListViewListener(this, 1);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LinePage item = (LinePage) parent.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("lineInfo", item);
				Intent it = new Intent(CarListActivity.this,
						OrderOnlineActivity.class);
				it.putExtras(bundle);
				// The request code is matched in onActivityResult to pass a successful order back
				// up the chain.
				CarListActivity.this.startActivityForResult(it,
						AppContants.ORDERONLINE_REQUESTCODE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case AppContants.ORDERONLINE_REQUESTCODE:
				// Passing RESULT_OK back lets CarSearchActivity, which started this screen with
				// CARLIST_REQUESTCODE, close itself as well.
				setResult(RESULT_OK);
				CarListActivity.this.finish();
				break;
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		// A refresh reloads from page 1, so load-more is turned back on in case it was off after
		// the last page.
		listview.setPullLoadEnable(true);
		req.setPageIndex(1);
		model.getLinePage(req);
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the one last loaded: with currentPage 2 the request goes out for
		// page 3.
		req.setPageIndex(model.page.currentPage + 1);
		model.getLinePage(req);
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		// Only replies whose url ends with the getLinePage path are handled; all others are
		// ignored.
		if (url.endsWith(ProtocolConst.getLinePage)) {
			listview.stopRefresh();
			listview.setRefreshTime();
			// The adapter is built on the first reply and then kept; setAdapter runs on every
			// reply so the view redraws from model.list.
			if (adapter == null) {
				adapter = new LinePageAdapter(CarListActivity.this, model.list);
			}
			listview.setAdapter(adapter);
			// Load-more stays on until the last page arrives: page 2 of 3 keeps it on, page 3 of 3
			// turns it off.
			listview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}
	}

}
