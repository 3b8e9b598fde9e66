/*
 * Lists warehouses a page at a time from a QueryWarehouseReq, either the default one or the one
 * the search page passes as "req". WarehouseModel performs each query and calls back
 * OnMessageResponse, which binds model.list to the XListView and turns load-more off on the last
 * page. Pull-to-refresh and both sort popups reset the request to page 1 before querying again,
 * while load-more asks for the page after the model's current one. All of these share the same req
 * object. Tapping a row opens WarehouseDetialActivity for that warehouse.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.WarehouseAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseModel;
import cn.melrinor.llmj.protocol.QueryWarehouseReq;
import cn.melrinor.llmj.protocol.Warehouse;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 仓库列表页
 *
 */
public class WarehouseListActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener {

	private XListView xlistview;// 显示框控件
	private WarehouseAdapter adapter;// 显示框适配器

	/**
	 * Mutated in place by sorting, refreshing and paging, so the sort key chosen last stays in
	 * effect for later refreshes and pages.
	 */
	private QueryWarehouseReq req = new QueryWarehouseReq();
	private WarehouseModel model;
	private PopupWindow popupWindow;
	private LinearLayout lay_sortup, lay_sortdown;
	private RadioButton rb_level, rb_time;
	private LinearLayout bottomLayout;

	/**
	 * Sort keys written into the request: time or star level, each ascending or descending.
	 */
	private static final String TIMEUP = "timeup";
	private static final String TIMEDOWN = "timedown";
	private static final String STARSUP = "starsup";
	private static final String STARSDOWN = "starsdown";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warehouselist);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		xlistview = (XListView) findViewById(R.id.listview);
		rb_level = (RadioButton) this.findViewById(R.id.rb_level);
		rb_time = (RadioButton) this.findViewById(R.id.rb_time);
		top_view_text.setText(getResources().getString(R.string.wh_title));
		topLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rb_level.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] mItems = getResources().getStringArray(
						R.array.sortStars);
				// showPopupWindow builds a fresh popup and reassigns lay_sortup and lay_sortdown,
				// so their listeners must be set after it, on every click.
				showPopupWindow(mItems, rb_level);
				// With Gravity.BOTTOM the y offset is measured up from the screen's bottom edge,
				// so the popup sits one button height above it.
				popupWindow.showAtLocation(rb_level, Gravity.BOTTOM,
						-rb_level.getWidth() / 2, rb_level.getHeight());
				lay_sortup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						req.setSort(STARSUP);
						// Back to page 1 so the newly sorted results start from the first page.
						req.setPageIndex(1);
						model.queryWarehouse(req);
						popupWindow.dismiss();

					}
				});
				lay_sortdown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						req.setSort(STARSDOWN);
						req.setPageIndex(1);
						model.queryWarehouse(req);
						popupWindow.dismiss();

					}
				});
			}
		});
		rb_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] mItems = getResources().getStringArray(R.array.sortTime);
				showPopupWindow(mItems, rb_time);
				popupWindow.showAtLocation(rb_time, Gravity.BOTTOM,
						rb_level.getWidth()/2, rb_time.getHeight());
				lay_sortup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						req.setSort(TIMEUP);
						req.setPageIndex(1);
						model.queryWarehouse(req);
						popupWindow.dismiss();

					}
				});
				lay_sortdown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						req.setSort(TIMEDOWN);
						req.setPageIndex(1);
						model.queryWarehouse(req);
						popupWindow.dismiss();

					}
				});


			}
		});

		if (model == null) {
			model = new WarehouseModel(WarehouseListActivity.this);
		}
		model.addResponseListener(this);
		// Without extras, the default request built at field initialisation is used.
		if (getIntent().getExtras() != null) {
			req = (QueryWarehouseReq) getIntent().getSerializableExtra("req");
		}
		model.queryWarehouse(req);

		// 设置xlistview
		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setRefreshTime();
		// The id given here is not read by onRefresh or onLoadMore.
		xlistview.setXListViewListener(this, 1);

		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The detail page reads these three extras without null checks, so all of them
				// must be put.
				Warehouse item = (Warehouse) parent.getItemAtPosition(position);
				Intent it = new Intent(WarehouseListActivity.this,
						WarehouseDetialActivity.class);
				it.putExtra("cdwaId", item.getCdwaId());
				it.putExtra("title", item.getOfficeName());
				it.putExtra("officeId", item.getOfficeId());
				startActivity(it);
			}
		});

	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.equals(ProtocolConst.queryWarehouse)) {
			xlistview.stopRefresh();
			xlistview.setRefreshTime();

			// The adapter is created once around model.list; later replies reuse it and set it on
			// the list again.
			if (adapter == null) {
				adapter = new WarehouseAdapter(WarehouseListActivity.this,
						model.list);
			}

			xlistview.setAdapter(adapter);

			// Load-more turns off once the last page has arrived; any other page, after a refresh
			// or a new sort, turns it on again.
			xlistview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}

	}

	@Override
	public void onRefresh(int id) {
		// Load-more is re-enabled first because an earlier reply may have turned it off at the
		// last page.
		xlistview.setPullLoadEnable(true);
		req.setPageIndex(1);
		model.queryWarehouse(req);

	}

	@Override
	public void onLoadMore(int id) {
		// Requests the page after the last one loaded, e.g. currentPage 2 requests page 3; the
		// sort and filters already in req are kept.
		req.setPageIndex(model.page.currentPage + 1);
		model.queryWarehouse(req);

	}

	private void showPopupWindow(String[] mItems, View anchor) {
		popupWindow = new PopupWindow(getView(mItems), anchor.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Touches inside the popup that its two rows do not consume reach this listener, which
		// closes the popup and consumes the event.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(false);
						popupWindow.dismiss();
						return true;
					}
				});

	}

	/**
	 * Inflates the sort layout and stores its two rows in fields, where the caller attaches their
	 * listeners.
	 */
	private View getView(String[] mItems) {
		final View view = LayoutInflater.from(WarehouseListActivity.this)
				.inflate(R.layout.popwin_sort, null);
		lay_sortup = (LinearLayout) view.findViewById(R.id.lay_sortup);
		lay_sortdown = (LinearLayout) view.findViewById(R.id.lay_sortdown);
		return view;
	}

}
