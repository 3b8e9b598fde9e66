/*
 * Shows a paged, pull-to-refresh list of carriage orders for the office id in
 * MyApplication.option, and lets the user filter it by order status from a dropdown popup. Every
 * load goes through the one request object req. Its status and office stay set while refresh and
 * load-more change only its page index. OrderPageModel sends it and calls OnMessageResponse, which
 * binds model.list and decides whether load-more stays enabled. Tapping a row opens
 * CarriageOrderInfoActivity, and a RESULT_OK from it reloads the list with no filter.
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
import android.widget.TextView;

import cn.melrinor.AppContants;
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

/**
 * Lists carriage orders for the user's office, filtered by status and paged by XListView. Tapping
 * a row opens the order's detail with CARRIAGEORDERINFO_REQUESTCODE.
 */
public class CarriageOrderActivity extends BaseActivity implements View.OnClickListener, BusinessResponse, XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private XListView xlistview;
    private OrderListAdapter adapter;
    private OrderPageModel model;
    /**
     * Reused for every request: loadDate sets its status and office, and the paging callbacks only
     * move its page index, so refresh and load-more keep the current filter.
     */
    private OrderPageReq req = new OrderPageReq();
    private PopupWindow popupWindow;
    private ListView listview;
    /**
     * Current status filter; onCreate and a return from the detail screen both load with the empty
     * string here.
     */
    private String orderStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carriageorder_list);
        initView();
        loadDate(orderStatus, "运输状态");
    }

    private void initView() {
        xlistview = (XListView) findViewById(R.id.ship_list);
        top_view_text = (TextView) findViewById(R.id.top_view_text);
        top_view_text.setText(getString(R.string.Carriage_string).toString());

        top_right_text = (TextView) findViewById(R.id.top_right_text);
        top_right_text.setOnClickListener(this);

        findViewById(R.id.top_left_button).setOnClickListener(this);
        // The model is created once and this activity registers as its listener, so
        // OnMessageResponse receives its results until onDestroy removes it.
        if (model == null)
            model = new OrderPageModel(this);

        model.addResponseListener(this);

        xlistview.setPullRefreshEnable(true);
        xlistview.setPullLoadEnable(true);
        xlistview.setRefreshTime();
        xlistview.setXListViewListener(this, 1);
        xlistview.setOnItemClickListener(this);
    }

    /**
     * Starts a fresh query: the header shows title, the status filter is stored, and paging
     * restarts at page 1 before the model sends req.
     */
    private void loadDate(String status, String title) {
        top_right_text.setText(title);
        orderStatus = status;
        req.setPageIndex(1);
        req.setOrderStatus(orderStatus);
        req.setOfficeId(String.valueOf(MyApplication.option.getOfficeId()));
        model.getOrderListPage(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_left_button:
            finish();
            break;
        case R.id.top_right_text:
            String[] mItems = getResources().getStringArray(R.array.orderStatus);
            // showPopupWindow builds the popup through getView, which assigns listview, so the
            // listener below can only be attached after that call.
            showPopupWindow(mItems, top_right_text);

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    // Popup positions 0 to 4 map to status codes "4" to "8"; for example, the
                    // third item sends "6". Any other position keeps the previous filter, and the
                    // tapped item's text becomes the header title.
                    switch (position) {
                    case 0:
                        orderStatus = "4";
                        break;
                    case 1:
                        orderStatus = "5";
                        break;
                    case 2:
                        orderStatus = "6";
                        break;
                    case 3:
                        orderStatus = "7";
                        break;
                    case 4:
                        orderStatus = "8";
                        break;
                    }
                    loadDate(orderStatus, (String) parent.getItemAtPosition(position));
                    popupWindow.dismiss();
                }
            });
            break;
        }
    }

    @Override
    public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.findOrderList)) {
            xlistview.stopRefresh();
            xlistview.setRefreshTime();
            // The adapter is built once around model.list and set again on each response, so the
            // list shows what the model last loaded.
            if (adapter == null) {
                adapter = new OrderListAdapter(this, model.list);
            }
            xlistview.setAdapter(adapter);
            // Load-more is on unless currentPage equals totalPage exactly.
            xlistview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
        }
    }

    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh turns load-more back on and reloads page 1 with the current filter; the
        // response then decides again whether more pages exist.
        xlistview.setPullLoadEnable(true);
        req.setPageIndex(1);
        model.getOrderListPage(req);
    }

    @Override
    public void onLoadMore(int id) {
        // Requests the page after the one last loaded; for example, currentPage 2 asks for page 3,
        // and the response updates model.page.
        req.setPageIndex(model.page.currentPage + 1);
        model.getOrderListPage(req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderPage ordersPage = (OrderPage) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, CarriageOrderInfoActivity.class);
        // The detail screen reads this extra back with getLong, so the id must stay a long.
        intent.putExtra("eoorId", ordersPage.getEoorId());
        this.startActivityForResult(intent, AppContants.CARRIAGEORDERINFO_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case AppContants.CARRIAGEORDERINFO_REQUESTCODE:
                // A RESULT_OK from the detail screen clears the status filter and reloads from
                // page 1.
                loadDate("", "运输状态");
                break;
            }
        }
    }

    private void showPopupWindow(String[] mItems, View anchor) {
        // Width is 100dp converted to pixels. Outside-touchable together with focusable lets a tap
        // outside close the popup, and a touch handled by the content view's listener dismisses it
        // as well.
        popupWindow = new PopupWindow(getView(mItems), Util.dip2px(this, 100), LayoutParams.WRAP_CONTENT);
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

    private View getView(String[] mItems) {
        View view = LayoutInflater.from(this).inflate(R.layout.popwin, null);
        listview = (ListView) view.findViewById(R.id.listview);
        StringArrayAdapter adapter = new StringArrayAdapter(this, mItems);
        listview.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the model stops calling back into this finished activity.
        model.removeResponseListener(this);
    }

}
