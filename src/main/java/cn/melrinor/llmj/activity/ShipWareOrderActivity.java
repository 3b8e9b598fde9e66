/*
 * A paged list of shipper orders that can be filtered by status, through two radio tabs, and by
 * period, through a popup menu. Every filter change writes to ShipperModel fields, resets the page
 * index to 1 and calls getShipperPage. Pull-to-refresh does the same reset, and load-more asks for
 * the next page. Each reply arrives in OnMessageResponse, which ends the refresh, binds the
 * adapter over model.list and turns off load-more on the last page. Tapping a row opens
 * ShipperInfoActivity for that order.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.ShipperAdapter;
import cn.melrinor.llmj.adapter.StringArrayAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.ShipperModel;
import cn.melrinor.llmj.protocol.ShipperPage;
import cn.melrinor.util.Util;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class ShipWareOrderActivity extends BaseActivity implements 
View.OnClickListener,BusinessResponse,XListView.IXListViewListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener
{
	private XListView xlistview;
	private PopupWindow popupWindow;
	private ListView listview;
	private RadioGroup listTab;
	private RadioButton now_btn, has_btn;
	private ShipperModel model;
	private ShipperAdapter adapter;
	
	public final static int TIME_1=0;
	public final static int TIME_2=1;
	public final static int TIME_3=2;
	public final static int TIME_4=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initView();
		loadDate();

	}
	
	 private void initView()
	 {
     	xlistview = (XListView)findViewById(R.id.ship_list); 	
     	top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		top_right_text.setText(getString(R.string.spinner_title));
		top_right_text.setOnClickListener(this);
     	now_btn = (RadioButton)findViewById(R.id.Now_btn);
     	has_btn = (RadioButton)findViewById(R.id.Has_btn);
     	top_view_text.setText(getString(R.string.ship_Warehouse_string)
     	.toString());
     	now_btn.setText(getString(R.string.cleaning_string).toString());
		has_btn.setText(getString(R.string.noCleaning_string).toString());
     	listTab = (RadioGroup) findViewById(R.id.listTab);
		listTab.setOnCheckedChangeListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);	 
    }
	 
	 /**
	  * The first fetch is started only when Now_btn is checked, and it uses status "Y". The user
	  * code from the logged-in option is set before any request.
	  */
	 private void loadDate(){
		  if (model==null) {
				model=new ShipperModel(this);
			}
		 model.userCode=MyApplication.option.getUserCode();
		 if (now_btn.isChecked()) {
			 model.status="Y";
			 model.getShipperPage();
		}
		model.addResponseListener(this);
		xlistview.setPullRefreshEnable(true);
		xlistview.setPullLoadEnable(true);
		xlistview.setRefreshTime();
		xlistview.setXListViewListener(this,1);
		xlistview.setOnItemClickListener(this);
		 
	 } 
	 @Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.top_left_button: finish(); break;
			// The listener is attached after showPopupWindow, because getView creates the listview
			// inside that call.
			case R.id.top_right_text:
				final String[] mItems = getResources().getStringArray(R.array.time);
				showPopupWindow(mItems,top_right_text);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						top_right_text.setText((String)parent.getItemAtPosition(position));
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
		if (url.endsWith(ProtocolConst.shipperPage)) {
			xlistview.stopRefresh();
			xlistview.setRefreshTime();
			// The adapter is built once over model.list and set again on each reply.
			if(adapter==null){
				adapter=new ShipperAdapter(this,model.list);
			}
			xlistview.setAdapter(adapter);
			// When the current page equals the total, load-more is turned off. A refresh, a tab
			// change or a period change turns it back on.
			if (model.page.currentPage==model.page.totalPage) {
				//没有更多item了
				xlistview.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		xlistview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.getShipperPage();
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the current one; for example, with currentPage 2 it requests
		// index 3.
		model.setPageIndex(model.page.currentPage+1);
		model.getShipperPage();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		final ShipperPage shipperPage=(ShipperPage) parent.getItemAtPosition(position);
        Intent it=new Intent(this,ShipperInfoActivity.class);
        it.putExtra("orderId", shipperPage.getOrderId());
        it.putExtra("title", shipperPage.getTitle());
        startActivity(it);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (radioGroup.getCheckedRadioButtonId()) {
		// Now_btn maps to status "Y" and Has_btn maps to status "N". Each tab change restarts at
		// page 1.
		case R.id.Now_btn:  getDate("Y"); break;
		case R.id.Has_btn:  getDate("N");  break;
		}
	}
	private void getDate(String status){
		model.status=status;
		model.setPageIndex(1);
		model.getShipperPage();
		xlistview.setPullLoadEnable(true);
	}
	/**
	 * Maps a position in R.array.time to a period string; for example, position 1 gives "oneweek".
	 * A position outside 0 to 3 keeps the previous period but still reloads page 1.
	 */
	public void timeSelect(int time){
		String period = null;
		switch (time) {
		case TIME_1:period="all"; break;
		case TIME_2:period="oneweek";break;
		case TIME_3:period="onemonth";break;
		case TIME_4:period="threeweek";break;
		}
		if (period!=null) {
			model.period=period;
		}
		xlistview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.getShipperPage();
	}
	private void showPopupWindow(String[] mItems,final View anchor) {
		// Fixed width of 100 dp, converted to pixels by Util.dip2px. A touch on the content view
		// closes the popup, as in the form screen.
		popupWindow = new PopupWindow(getView(mItems),Util.dip2px(this,100),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(false);
				popupWindow.dismiss();
				return true;
			}
		});
		popupWindow.showAsDropDown(anchor);
	}
	private View getView(String[] strings){
		  View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
		  // Each call inflates a new popup layout and overwrites the listview field that onClick
		  // attaches its listener to.
		  listview = (ListView) view.findViewById(R.id.listview);
		  StringArrayAdapter adapter=new StringArrayAdapter(this, strings);
		  listview.setAdapter(adapter);
		  return view;
 }
}
