/*
 * Lists the user's goods sources as either published ("Y") or draft ("N"), using a
 * PublishBiddingModel with pull-to-refresh and paging. isPublish holds the current tab, and every
 * list request sends it. The tab buttons, a refresh, and a detail page that returns RESULT_OK all
 * reset to page 1 before asking again. Replies arrive in OnMessageResponse, which binds the list
 * and turns paging on or off. Tapping a row opens ResourceDetailActivity with that row and the
 * current flag.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.PublishBiddingAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.PublishBiddingModel;
import cn.melrinor.llmj.protocol.PublishBidding;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import java.util.List;

import org.json.JSONException;

/**
 * 功能：货源发布列表
 */
public class ResourceExplorerActivity extends BaseActivity implements View.OnClickListener, BusinessResponse,
        XListView.IXListViewListener {

    private XListView xlistview;
    private PublishBiddingAdapter adapter;
    private PublishBiddingModel model;
    private RadioButton now_btn;//已发布
    private RadioButton has_btn;//草稿
    /**
     * Every list request reads this, and it is also sent to the detail page so that page knows
     * which tab the row came from.
     */
    private String isPublish = "Y";//发布状态，Y或N

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explorer);
        initView();
    }

    private void initView(){
        xlistview = (XListView) findViewById(R.id.ship_list);
        top_view_text = (TextView)findViewById(R.id.top_view_text);
        top_view_text.setText(getString(R.string.supple_explorer_string).toString());
        findViewById(R.id.top_left_button).setOnClickListener(this);
        top_right_text = (TextView)findViewById(R.id.top_right_text);
        // "新增" opens ResourceReleaseActivity with startActivity, not for a result, so coming back
        // from it does not reload this list.
        top_right_text.setText("新增");
        top_right_text.setOnClickListener(this);
        now_btn = (RadioButton) findViewById(R.id.Now_btn);
        has_btn = (RadioButton) findViewById(R.id.Has_btn);
        now_btn.setText(getString(R.string.Release_string).toString());
        has_btn.setText(getString(R.string.Draft_string).toString());
        if(model == null)
            model = new PublishBiddingModel(ResourceExplorerActivity.this);
        model.addResponseListener(this);
        // The first request uses the starting "Y" tab.
        model.getSourceOfGoodsItemViews(isPublish);
        xlistview.setPullLoadEnable(true);
        xlistview.setPullRefreshEnable(true);
        xlistview.setRefreshTime();
        xlistview.setXListViewListener(this,1);
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PublishBidding item = (PublishBidding) parent.getItemAtPosition(position);
                Intent it = new Intent(ResourceExplorerActivity.this, ResourceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", item);
                // The flag lets ResourceDetailActivity decide whether to show its tr_lay row.
                it.putExtra("isPublish", isPublish);
                it.putExtras(bundle);
                startActivityForResult(it, AppContants.ResourceDetail_REQUESTCODE);
            }
        });
        //切换到已发布列表
        now_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener fires on both check and uncheck, but only the button that becomes
                // checked sends a request, so a tab switch sends one request.
                if(isChecked){
                    isPublish = "Y";
                    model.setPageIndex(1);
                    model.getSourceOfGoodsItemViews(isPublish);
                }
            }
        });
        //切换到草稿列表
        has_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isPublish = "N";
                    model.setPageIndex(1);
                    model.getSourceOfGoodsItemViews(isPublish);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case AppContants.ResourceDetail_REQUESTCODE:
                    // This reloads from page 1.
                    model.setPageIndex(1);
                    model.getSourceOfGoodsItemViews(isPublish);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_button:
                finish();
                break;
            case R.id.top_right_text://新增发布信息
                Intent it = new Intent(ResourceExplorerActivity.this, ResourceReleaseActivity.class);
                startActivity(it);
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
        // Only list replies are handled here, matched by URL suffix.
        if(url.endsWith(ProtocolConst.getSourceOfGoodsItemViews)){
            xlistview.stopRefresh();
            xlistview.setRefreshTime();
            // The adapter is built once from the first reply's list (jo, cast to a raw List);
            // later replies only call setAdapter again with that same adapter.
            if(adapter == null){
                adapter = new PublishBiddingAdapter(ResourceExplorerActivity.this, (List) jo);
            }
            xlistview.setAdapter(adapter);
            // This is an exact equality check. Every reply sets it, so a tab switch to a list with
            // more pages turns loading more back on.
            xlistview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
        }
    }

    @Override
    public void onRefresh(int id) {
        // Paging is turned back on before the reload; the reply then turns it off again if the
        // first page is also the last.
        xlistview.setPullLoadEnable(true);
        model.setPageIndex(1);
        model.getSourceOfGoodsItemViews(isPublish);
    }

    @Override
    public void onLoadMore(int id) {
        // Paging stays on the current tab, so if currentPage is 1 this asks for page 2 of the same
        // tab.
        model.setPageIndex(model.page.currentPage+1);
        model.getSourceOfGoodsItemViews(isPublish);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // This undoes the addResponseListener call made in initView.
        model.removeResponseListener(this);
    }
}
