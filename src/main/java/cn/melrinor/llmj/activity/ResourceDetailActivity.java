/*
 * Shows one goods source, either published or draft, passed in as a serialized PublishBidding
 * under "detail" with its publish flag under "isPublish". The edit button opens
 * ResourceReleaseActivity with the same object. The delete button asks for confirmation through
 * MMAlert and then deletes through PublishBiddingModel. When the delete reply arrives, or the
 * editor returns RESULT_OK, this page finishes with RESULT_OK.
 */
package cn.melrinor.llmj.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.PublishBiddingModel;
import cn.melrinor.llmj.protocol.PublishBidding;
import cn.melrinor.util.MMAlert;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 功能：发布货源详情页
 */
public class ResourceDetailActivity extends BaseActivity implements
        View.OnClickListener, BusinessResponse {

    private TextView goods_name;//货物名
    private TextView start_add;//出发地
    private TextView end_add;//目的地
    private TextView goods_type;//货物类别
    private TextView goods_cate;//货物种类
    private TextView mode;//运输方式
    private TextView vodume;//体积
    private TextView weight;//重量
    private TextView contact;//联系人
    private TextView mobie;//电话
    private TextView overtime;//运输时间
    private TextView other_requirements;//要求
    private PublishBiddingModel model;
    /**
     * The default "Y" is replaced by the "isPublish" extra when the intent carries extras; setData
     * uses it to show or hide tr_lay.
     */
    private String isPublish = "Y";//发布状态，Y或N
    /**
     * This starts as an empty object and is replaced by the intent's "detail"; the edit screen and
     * the delete call both use whichever object it ends up holding.
     */
    private PublishBidding detail= new PublishBidding();//详情数据源
    private TableRow tr_lay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_detail);
        top_view_text = (TextView) findViewById(R.id.top_view_text);
        goods_name = (TextView) findViewById(R.id.goods_name);
        start_add = (TextView) findViewById(R.id.start_add);
        end_add = (TextView) findViewById(R.id.end_add);
        goods_type = (TextView) findViewById(R.id.goods_type);
        goods_cate = (TextView) findViewById(R.id.goods_cate);
        mode = (TextView) findViewById(R.id.mode);
        vodume = (TextView) findViewById(R.id.vodume);
        weight = (TextView) findViewById(R.id.weight);
        contact = (TextView) findViewById(R.id.contact);
        mobie = (TextView) findViewById(R.id.mobie);
        overtime = (TextView) findViewById(R.id.overtime);
        other_requirements = (TextView) findViewById(R.id.other_requirements);
        tr_lay = (TableRow) findViewById(R.id.tr_lay);

        // Only when the intent carries extras are both fields replaced and the views filled;
        // otherwise the views keep their layout text.
        if (getIntent().getExtras() != null) {
            isPublish = getIntent().getStringExtra("isPublish");//发布状态
            detail = (PublishBidding) getIntent().getSerializableExtra("detail");//详情对象
            setData();//加载详情
        }
        if (model == null)
            model = new PublishBiddingModel(ResourceDetailActivity.this);
        model.addResponseListener(this);
        findViewById(R.id.top_left_button).setOnClickListener(this);
        findViewById(R.id.btn_editor).setOnClickListener(this);//编辑发布信息
        findViewById(R.id.btn_delete).setOnClickListener(this);//删除发布信息
    }

    private void setData() {
        // "Y" hides tr_lay and "N" shows it; any other value leaves the row as the layout set it.
        if(isPublish.equals("Y")){
            tr_lay.setVisibility(View.GONE);
        }else if(isPublish.equals("N")){
            tr_lay.setVisibility(View.VISIBLE);
        }
        // The title bar shows the goods name, the same text as the goods name field.
        top_view_text.setText(detail.getGoodName());
        goods_name.setText(detail.getGoodName());
        // Location names are joined with no separator, the same way for the start and the end
        // address.
        start_add.setText(detail.getOriginProvinceName()+detail.getOriginCityName()+detail.getOriginAreaName());
        end_add.setText(detail.getDestinationProvinceName()+detail.getDestinationCityName()+detail.getDestinationAreaName());
        goods_type.setText(detail.getGoodTypeName());
        goods_cate.setText(detail.getGoodsCategoryName());
        mode.setText(detail.getDeliverWayName());
        // Volume and weight are turned into text with String.valueOf, and no unit is appended.
        vodume.setText(String.valueOf(detail.getVolume()));
        weight.setText(String.valueOf(detail.getWeight()));
        contact.setText(detail.getContact());
        mobie.setText(detail.getContactNumber());
        overtime.setText(detail.getOverTime());
        other_requirements.setText(detail.getRemark());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_button:
                finish();
                break;
            case R.id.btn_editor://编辑发布信息
                Intent it = new Intent(ResourceDetailActivity.this, ResourceReleaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail", detail);
                it.putExtras(bundle);
                // The request code is matched in onActivityResult.
                startActivityForResult(it, AppContants.RESOURCERELEASE_REQUESTCODE);
                break;
            case R.id.btn_delete://删除发布信息
                // The delete request is sent only from the confirm listener; the other button is
                // passed null.
                MMAlert.showAlert(ResourceDetailActivity.this, R.string.sourcegoods_del, R.string.app_name, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record's eoobId is sent as a string.
                        model.deleteSourceOfGoodsItemView(String.valueOf(detail.getEoobId()));
                    }

                }, null);
                break;
        }

    }

    @Override
    public void OnMessageResponse(String url, Object o, AjaxStatus status) throws JSONException {
       // Only delete replies are handled; they are matched by URL suffix.
       if(url.endsWith(ProtocolConst.deleteSourceOfGoodsItemView)){
           // RESULT_OK makes ResourceExplorerActivity reload its list.
           setResult(RESULT_OK);
           finish();
       }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case AppContants.RESOURCERELEASE_REQUESTCODE:
                    // A successful edit is passed on the same way as a delete, so this page closes
                    // and the list above it reloads.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
