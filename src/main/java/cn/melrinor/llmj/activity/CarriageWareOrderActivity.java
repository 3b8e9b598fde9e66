/*
 * Lists warehouse storage orders for the current office page by page in a pull-to-refresh list,
 * filtered by a status tab and by a time period picked from a popup. Every filter change, refresh
 * or page step writes fields on the shared StorageModel (status, period, page index) and then
 * calls getStoragePage. The result comes back through OnMessageResponse, which binds the adapter
 * and decides whether more pages may load. Tapping an order opens its detail screen and passes
 * along the current status.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import cn.melrinor.llmj.adapter.StorageAdapter;
import cn.melrinor.llmj.adapter.StringArrayAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.StorageModel;
import cn.melrinor.llmj.protocol.WareHousingOrder;
import cn.melrinor.util.Util;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class CarriageWareOrderActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse, XListView.IXListViewListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	private XListView xlistview;
	private StorageAdapter adapter;
	private StorageModel model;
	private PopupWindow popupWindow;
	private ListView listview;
	private RadioGroup listTab;
	private RadioButton now_btn, has_btn;

	/**
	 * Positions in the R.array.time popup list; timeSelect maps each position to a period value
	 * sent with the request.
	 */
	public static final int TIME_1 = 0;
	public static final int TIME_2 = 1;
	public static final int TIME_3 = 2;
	public static final int TIME_4 = 3;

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
		now_btn = (RadioButton) findViewById(R.id.Now_btn);
		has_btn = (RadioButton) findViewById(R.id.Has_btn);
		top_right_text.setText(getString(R.string.spinner_title));
		top_view_text.setText(getString(
				R.string.Carriage_Warehouse_string).toString());
		now_btn.setText(getString(R.string.cleaning_string).toString());
		has_btn.setText(getString(R.string.noCleaning_string).toString());
		listTab = (RadioGroup) findViewById(R.id.listTab);
		listTab.setOnCheckedChangeListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text.setOnClickListener(this);
	}

	/**
	 * Creates the model once, scopes it to the logged-in office and requests the first page. When
	 * the Now tab starts checked, the filter defaults to every period with status "Y"; otherwise
	 * the model keeps its existing values. The listener is registered here so that results can
	 * reach OnMessageResponse.
	 */
	private void loadDate() {
		if (null == model) {
			model = new StorageModel(this);
		}
		model.officeId = MyApplication.option.getOfficeId() + "";
		if (now_btn.isChecked()) {
			model.period = "all";
			model.status = "Y";
		}
		model.addResponseListener(this);
		model.getStoragePage();

		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setRefreshTime();
		xlistview.setXListViewListener(this, 1);
		xlistview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			// showPopupWindow inflates the list and assigns the listview field, so the item
			// listener can only be attached after that call; each tap builds a new popup.
			String[] mItems = getResources().getStringArray(R.array.time);
			showPopupWindow(mItems, top_right_text);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					top_right_text.setText((String) parent
							.getItemAtPosition(position));
					// Picking an item shows its label in the header text and reloads from page 1
					// with the matching period.
					timeSelect(position);
					popupWindow.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.storagePage)) {
			Log.v("url", url);
			xlistview.stopRefresh();
			xlistview.setRefreshTime();
			// The adapter is built once over model.list and reused, so each later response shows
			// whatever that list holds when the adapter is set again.
			if (adapter == null) {
				adapter = new StorageAdapter(this, model.list);
			}
			xlistview.setAdapter(adapter);
			// Turns off load-more on the last page, for example page 3 of 3. Refresh, tab changes
			// and time picks turn it back on.
			if (model.page.currentPage == model.page.totalPage) {
				xlistview.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		xlistview.setPullLoadEnable(true);
		// A refresh starts again from page 1.
		model.setPageIndex(1);
		model.getStoragePage();
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the last one returned; with current page 2, page 3 is requested.
		model.setPageIndex(model.page.currentPage + 1);
		model.getStoragePage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		WareHousingOrder info = (WareHousingOrder) parent
				.getItemAtPosition(position);
		Intent it = new Intent(this, StorageInfoActivity.class);
		it.putExtra("orderId", info.getOrderId());
		it.putExtra("title", info.getTitle());
		// The active tab's status goes along so the detail screen knows which list the order came
		// from.
		it.putExtra("status", model.status);
		startActivity(it);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The Now tab asks for status "Y" and the Has tab for "N"; any other id changes nothing.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.Now_btn:
			getDate("Y");
			break;
		case R.id.Has_btn:
			getDate("N");
			break;
		}
	}

	/**
	 * Starts the new status from its first page and re-enables load-more, which an earlier last
	 * page may have turned off.
	 */
	private void getDate(String status) {
		model.status = status;
		model.setPageIndex(1);
		model.getStoragePage();
		xlistview.setPullLoadEnable(true);
	}

	public void timeSelect(int index) {
		String period = null;
		switch (index) {
		case TIME_1:
			period = "all";
			break;
		case TIME_2:
			period = "oneweek";
			break;
		case TIME_3:
			period = "onemonth";
			break;
		case TIME_4:
			period = "threeweek";
			break;
		}
		// An index outside 0 to 3 leaves the previous period in place but still reloads page 1.
		if (null != period) {
			model.period = period;
		}
		xlistview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.getStoragePage();
	}

	/**
	 * 弹出popupwindow
	 *
	 * @param view
	 */
	private void showPopupWindow(String[] mItems, View view) {
		// The popup is 100 dp wide and as tall as its items. It is focusable and
		// outside-touchable, so touches outside it close it.
		popupWindow = new PopupWindow(getView(mItems),
				Util.dip2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A touch that reaches the content view itself, rather than a list item, closes the popup
		// and is consumed.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(false);
						popupWindow.dismiss();
						return true;
					}
				});
		popupWindow.showAsDropDown(view);
	}

	/**
	 * Inflates the popup layout and keeps its list in the listview field so that onClick can wire
	 * up item clicks.
	 */
	private View getView(String[] mItems) {
		View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
		listview = (ListView) view.findViewById(R.id.listview);
		StringArrayAdapter stringArrayAdapter = new StringArrayAdapter(this,
				mItems);
		listview.setAdapter(stringArrayAdapter);
		return view;
	}
}
