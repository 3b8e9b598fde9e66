/*
 * Shows a paged list of goods on which the user ticks several items, then returns the ticked ones
 * to the caller as a serializable list. A list passed in as the goodsList extra seeds the
 * selection. Tapping a row flips its state in GoodsInfoAdapter, keyed by coskId, and updates
 * goodsInfoList, which is handed back to the adapter after every page load. The confirm button
 * refuses an empty selection, and the add button opens AddGoodsInfoActivity.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.GoodsInfoAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GoodsInfoModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.GoodsInfo;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GoodsInfoActivity extends BaseActivity implements View.OnClickListener,
		BusinessResponse, XListView.IXListViewListener {

	/**
	 * Selected goods. Replaced by the incoming goodsList extra when extras exist, and by the
	 * adapter's list on confirm.
	 */
	private List<GoodsInfo> goodsInfoList = new ArrayList<GoodsInfo>();

	private GoodsInfoModel model;
	private TextView top_right_text;
	private XListView listview;
	private GoodsInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodslist);
		initView();
		loadData();
	}

	private void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		listview = (XListView) findViewById(R.id.listview);
		top_right_text.setText("添加");
		top_right_text.setOnClickListener(this);
		top_view_text.setText(getString(R.string.goods_list_string).toString());
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.define_btn).setOnClickListener(this);
	}

	private void loadData() {
		// With no extras the selection starts as the empty list.
		if (getIntent().getExtras() != null) {
			goodsInfoList = (List<GoodsInfo>) getIntent().getSerializableExtra(
					"goodsList");
		}
		if (model == null) {
			model = new GoodsInfoModel(this);
		}
		model.addResponseListener(this);
		model.getGoodsInfoPage();
		listview.setRefreshTime();
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this, 1);
		listview.setOnItemClickListener(OnItemClickListener);
	}

	AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			GoodsInfo goodsinfo =
					(GoodsInfo) parent.getItemAtPosition(position);
			if (goodsinfo != null) {
				// Already selected: unmark it and drop the goods with the same coskId from the
				// list.
				if (adapter.getIsSelected(goodsinfo.getCoskId())) {
					adapter.setIsSelected(goodsinfo.getCoskId(), false);
					for (GoodsInfo item : goodsInfoList) {
						if (item.getCoskId() == goodsinfo.getCoskId()) {
							// Returns right after removing, so the for-each loop never goes on
							// over the changed list, which would throw
							// ConcurrentModificationException.
							goodsInfoList.remove(item);
							adapter.setParams(goodsInfoList);
							return;
						}
					}
				} else {
					// Not selected yet: mark it and append it to the selection.
					adapter.setIsSelected(goodsinfo.getCoskId(), true);
					goodsInfoList.add(goodsinfo);
					adapter.setParams(goodsInfoList);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {

		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			it.setClass(this, AddGoodsInfoActivity.class);
			startActivity(it);
			break;
		case R.id.define_btn:
			// The selection sent back is read from the adapter.
			goodsInfoList = adapter.getParams();
			// An empty selection shows a toast and keeps the screen open.
			if (goodsInfoList.size() == 0) {
				Toast.makeText(this, "请选择货物！", Toast.LENGTH_LONG).show();
				break;
			}
			// Cast to Serializable so it can go in the Intent; the list object must be
			// serializable.
			it.putExtra("goodsList", (Serializable) goodsInfoList);
			setResult(RESULT_OK, it);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.goodsPage)) {
			listview.stopRefresh();
			listview.setRefreshTime();
			if (adapter == null) {
				adapter = new GoodsInfoAdapter(this, model.list);
			}
			listview.setAdapter(adapter);
			// Hands the current selection back to the adapter after every page load.
			adapter.setParams(goodsInfoList);
			listview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}
	}

	@Override
	public void onRefresh(int id) {
		listview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.getGoodsInfoPage();
	}

	@Override
	public void onLoadMore(int id) {
		// Fetches the page after currentPage; refresh and onResume reset the index to 1.
		model.setPageIndex(model.page.currentPage + 1);
		model.getGoodsInfoPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 so goods added on AddGoodsInfoActivity appear on return.
		model.setPageIndex(1);
		model.getGoodsInfoPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the model from calling back into this destroyed activity.
		model.removeResponseListener(this);
	}
}
