/*
 * Shows a paged, pull-to-refresh list of orders that the user filters with a status tab and a time
 * range picked from a drop-down popup. Every filter change, refresh or page load changes the one
 * shared req and hands it to model.getOrderListPage. The model reports back through
 * OnMessageResponse, which stops the refresh animation, attaches the adapter over model.list and
 * turns paging on or off from model.page. Tapping a row opens OrderInfoActivity with that order's
 * eoorId.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.OrderListAdapter;
import cn.melrinor.llmj.adapter.StringArrayAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.OrderPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.OrderPage;
import cn.melrinor.llmj.protocol.OrderPageReq;
import cn.melrinor.util.Util;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class OrderActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,
		XListView.IXListViewListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener{

	private XListView xlistview;
	private OrderListAdapter adapter;
	private OrderPageModel model;
	/**
	 * One request object is reused by every load, so sort, status and user id stay in it between
	 * calls; refreshes and page loads change only the page index.
	 */
	private OrderPageReq req = new OrderPageReq();
	/**
	 * Current filters, which loadDate copies into req. timeSelect replaces sort, and
	 * onCheckedChanged replaces status with "N" or "Y"; status starts as "N", the first tab.
	 */
	private String sort = "ALL";
	private String status = "N";
	private RadioGroup listTab;
	private RadioButton now_btn, has_btn;
	/**
	 * Set by getView each time the popup is built, so it points at the list inside the latest
	 * popup.
	 */
	private ListView listview;
	private PopupWindow popupWindow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initView();
		loadDate();
	}


	private void initView() {
		xlistview = (XListView) findViewById(R.id.ship_list);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		// 日期选择
		top_right_text.setText(getString(R.string.spinner_title));

		listTab = (RadioGroup) findViewById(R.id.listTab);
		now_btn = (RadioButton) findViewById(R.id.Now_btn);
		has_btn = (RadioButton) findViewById(R.id.Has_btn);

		top_view_text.setText(getString(R.string.Ship_string).toString());
		now_btn.setText(getString(R.string.onWay_string).toString());
		has_btn.setText(getString(R.string.receipt_string).toString());

		listTab.setOnCheckedChangeListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text.setOnClickListener(this);

		// The model must exist before onCreate calls loadDate, which uses it directly; registering
		// as listener is what routes responses to OnMessageResponse.
		if (model == null) {
			model = new OrderPageModel(this);
		}
		model.addResponseListener(this);

		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setRefreshTime();
		// Registers this activity for onRefresh and onLoadMore; neither of them reads the id
		// passed here.
		xlistview.setXListViewListener(this, 1);
		xlistview.setOnItemClickListener(this);
	}

	/**
	 * Sends the current sort, status and user id, from page 1.
	 */
	private void loadDate() {
		req.setPageIndex(1);
		req.setSort(sort);
		req.setStatus(status);
		req.setUserId(String.valueOf(MyApplication.option.getUserId()));
		model.getOrderListPage(req);

	}

	/**
	 * Reloads the first page of the order list; orderstatus is not used.
	 */
	public void getDate(final int orderstatus) {
		xlistview.setPullLoadEnable(true);
		req.setPageIndex(1);
		model.getOrderListPage(req);
	}



	public void timeSelect(int position) {
		switch (position) {
		case 0:
			sort = "all";
			break;
		case 1:
			sort = "ow";
			break;
		case 2:
			sort = "om";
			break;
		case 3:
			sort = "tm";
			break;
		}
		// Only sort and page index change; status and user id stay as loadDate last set them. For
		// example, position 2 asks for page 1 of "om" within the current tab. A position outside 0
		// to 3 leaves sort unchanged but still reloads.
		req.setSort(sort);
		req.setPageIndex(1);
		model.getOrderListPage(req);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;

		case R.id.top_right_text:

			// The order of R.array.time must match the cases in timeSelect, because the clicked
			// position is passed straight through.
			final String[] mItems = getResources().getStringArray(R.array.time);
			showPopupWindow(mItems, top_right_text);
			// This has to come after showPopupWindow, since getView is what assigns listview; each
			// new popup gets a fresh listener.
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					// 返回选中的项
					top_right_text.setText((String) parent
							.getItemAtPosition(position));
					timeSelect(position);

					popupWindow.dismiss();
				}
			});

			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {

		// Any other URL the model reports is ignored here.
		if (url.endsWith(ProtocolConst.findOrderList)) {
			xlistview.stopRefresh();
			xlistview.setRefreshTime();
			// Built once, on the first response, over model.list; later responses reuse it and
			// only reattach it to the list view.
			if (adapter == null) {
				adapter = new OrderListAdapter(this, model.list);
			}

			xlistview.setAdapter(adapter);
			// Pull-to-load is on until the last page of the list shown arrives.
			xlistview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}

	}

	@Override
	public void onRefresh(int id) {
		xlistview.setPullLoadEnable(true);
		req.setPageIndex(1);
		model.getOrderListPage(req);
	}



	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the one last received, for example currentPage 2 requests page
		// 3. The response then turns loading off once currentPage equals totalPage.
		req.setPageIndex(model.page.currentPage+1);
		model.getOrderListPage(req);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the checked id from the group rather than the checkedId argument, and ids other
		// than the two tabs do nothing. Each tab change restarts from page 1 but keeps the chosen
		// time range.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.Now_btn:
			status = "N";
			loadDate();
			break;
		case R.id.Has_btn:
			status = "Y";
			loadDate();
			break;

		default:
			break;
		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are cast to OrderPage, and the "eoorId" extra is the key OrderInfoActivity reads.
		OrderPage ordersPage = (OrderPage) parent.getItemAtPosition(position);
		Intent intent = new Intent(OrderActivity.this, OrderInfoActivity.class);
		intent.putExtra("eoorId", ordersPage.getEoorId());
		startActivity(intent);
	}


	private void showPopupWindow(final String[] mItems, View v) {
		// The width is fixed at 100 dp converted to pixels, and the height wraps the list.
		popupWindow = new PopupWindow(getView(mItems),
				Util.dip2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// Being focusable and outside-touchable lets a tap outside the popup dismiss it.
		popupWindow.setFocusable(true);
		// Touches that reach the content view itself also close the popup and are consumed.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(false);
				popupWindow.dismiss();
				return true;
			}
		});
		popupWindow.showAsDropDown(v);

	}

	private View getView(String[] mItems) {
		View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
		listview = (ListView) view.findViewById(R.id.listview);
		StringArrayAdapter adapter = new StringArrayAdapter(
				this, mItems);
		listview.setAdapter(adapter);
		return view;
	}
}
