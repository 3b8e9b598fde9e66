/*
 * Shows one bid's goods details and lets the user either submit a price or decline the bid.
 * onCreate binds the views, then loadDate passes the "eoobId" extra to a BiddingModel and asks it
 * for the details. The model's replies come back through OnMessageResponse, which tells them apart
 * by URL suffix. A details reply copies model.biddingInfo into this page and fills the views. The
 * price and decline buttons send their requests through the same model, and their replies close
 * the page with RESULT_OK. saveBiddingInfo reads biddingInfo, which is set only when the details
 * reply has been handled.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BiddingModel;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.SaveBiddingInfoReq;
import cn.melrinor.llmj.protocol.SourceOfGoodsPage;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 功能：信息竞价详情页
 */
public class ResourceBidInfoActivity extends BaseActivity implements
        View.OnClickListener, BusinessResponse {

    private BiddingModel model;//model层
    private TextView goodName;//货物名称
    private TextView weight;//货物重量
    private TextView volume;//货物体积
    private TextView origin;//始发地
    private TextView destination;//目的地
    private TextView remark;//备注
    private EditText eoobPrise;//竞价
    /**
     * Set only in OnMessageResponse from model.biddingInfo when the details reply arrives, and
     * null before that; saveBiddingInfo copies the route and order id from it.
     */
    private SourceOfGoodsPage biddingInfo;//详情数据源对象

    /**
     * Like tb_jj, this row is made visible only by setDate when isBidding is "1"; nothing here
     * hides it, so its starting visibility comes from the layout.
     */
    private TableRow tb_btn;//报价按钮视图
    private TableRow tb_jj;//竞价相关信息视图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj_info);
        initView();//控件初始化
        loadDate();//加载信息
    }

    private void initView(){
        findViewById(R.id.top_left_button).setOnClickListener(this);
        findViewById(R.id.post_btn).setOnClickListener(this);
        findViewById(R.id.nopost_btn).setOnClickListener(this);
        top_view_text = (TextView)findViewById(R.id.top_view_text);
        top_view_text.setText(getString(R.string.jj_title_string).toString());
        goodName = (TextView)findViewById(R.id.goodName);
        weight = (TextView)findViewById(R.id.weight);
        volume = (TextView)findViewById(R.id.volume);
        origin = (TextView)findViewById(R.id.origin);
        destination = (TextView)findViewById(R.id.destination);
        remark = (TextView)findViewById(R.id.remark);
        eoobPrise = (EditText)findViewById(R.id.eoobPrise);
        tb_btn = (TableRow)findViewById(R.id.tb_btn);
        tb_jj = (TableRow)findViewById(R.id.tb_jj);
    }

    /**加载数据*/
    private void loadDate(){
        // getLongExtra returns 0 when the extra is missing; the value is autoboxed and kept on the
        // model, so the details and decline requests both use it.
        Long eoobId = getIntent().getLongExtra("eoobId",0);//接收参数
        if(model == null)
            model = new BiddingModel(ResourceBidInfoActivity.this);//初始化modal层对象
        model.eoobId = eoobId;
        model.getBiddingDetails();//获取竞价详情
        // Registers this page so the details, save and decline replies all reach
        // OnMessageResponse.
        model.addResponseListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_btn:
                saveBiddingInfo();
                break;
            case R.id.nopost_btn:
                // Declining uses the id stored on the model by loadDate rather than biddingInfo,
                // so it doesn't need the details reply.
                model.noBidding(model.eoobId);
                break;
            case R.id.top_left_button:
                finish();
                break;
        }

    }

    /**提交报价信息*/
    private void saveBiddingInfo(){
        // Both the empty check and the AppContants.DOUBLE_PATTERN check show the same prompt; only
        // text that passes both builds a request.
        if(eoobPrise.getText().toString().equals("")){
            Toast.makeText(this, "请输入竞价价格",Toast.LENGTH_LONG).show();
        }else if(!Util.matcherCheck(eoobPrise.getText().toString(),AppContants.DOUBLE_PATTERN)){
            Toast.makeText(this, "请输入竞价价格",Toast.LENGTH_LONG).show();
        }else{
            // The request combines three sources: route ids and names plus the order id from
            // biddingInfo, office and user fields from MyApplication.option, and the typed price
            // as the raw string.
            SaveBiddingInfoReq biddingInfoReq = new SaveBiddingInfoReq();
            biddingInfoReq.setOriginProvinceId(biddingInfo.getOriginProvinceId());
            biddingInfoReq.setOriginProvinceName(biddingInfo.getOriginProvinceName());
            biddingInfoReq.setOriginCityId(biddingInfo.getOriginCityId());
            biddingInfoReq.setOriginCityName(biddingInfo.getOriginCityName());
            biddingInfoReq.setOriginAreaId(biddingInfo.getOriginAreaId());
            biddingInfoReq.setOriginAreaName(biddingInfo.getOriginAreaName());
            biddingInfoReq.setDestinationProvinceId(biddingInfo.getDestinationProvinceId());
            biddingInfoReq.setDestinationProvinceName(biddingInfo.getDestinationProvinceName());
            biddingInfoReq.setDestinationCityId(biddingInfo.getDestinationCityId());
            biddingInfoReq.setDestinationCityName(biddingInfo.getDestinationCityName());
            biddingInfoReq.setDestinationAreaId(biddingInfo.getDestinationAreaId());
            biddingInfoReq.setDestinationAreaName(biddingInfo.getDestinationAreaName());
            biddingInfoReq.setOrderId(biddingInfo.getEoobId());
            biddingInfoReq.setOfficeCode(MyApplication.option.getOfficeCode());
            biddingInfoReq.setOfficeName(MyApplication.option.getOfficeName());
            biddingInfoReq.setOfficeId(MyApplication.option.getOfficeId());
            biddingInfoReq.setEoobPrise(eoobPrise.getText().toString());
            // The prision code and name take the same office code and name as the office fields
            // above.
            biddingInfoReq.setPrisionCode(MyApplication.option.getOfficeCode());
            biddingInfoReq.setPrisionName(MyApplication.option.getOfficeName());
            biddingInfoReq.setEoobDesc("");
            biddingInfoReq.setCreator(String.valueOf(MyApplication.option.getUserId()));
            biddingInfoReq.setCreateName(MyApplication.option.getUserCode());
            // Every new bid goes out with fixed flags: not winning "N", accepted "Y", record
            // version "0", and an empty description.
            biddingInfoReq.setIsWining("N");
            biddingInfoReq.setIsAccept("Y");
            biddingInfoReq.setRecVer("0");
            model.saveBiddingInfo(biddingInfoReq);
        }
    }

    @Override
    public void OnMessageResponse(String url, Object jo, AjaxStatus status)
            throws JSONException {
        // Responses are matched by URL suffix. The checks are independent, and both a submitted
        // bid and a declined bid close the page with RESULT_OK, so the bid list reloads.
        if (url.endsWith(ProtocolConst.getBiddingDetail)) {
            biddingInfo = model.biddingInfo;
            setDate();
        }
        if (url.endsWith(ProtocolConst.saveBiddingInfo)) {
            setResult(RESULT_OK);
            finish();
        }
        if(url.endsWith(ProtocolConst.noBidding)){
            setResult(RESULT_OK);
            finish();
        }

    }

    /*加载详情页数据*/
    private void setDate(){
        // Only the exact string "1" reveals the price row and the buttons; any other value leaves
        // them as the layout set them.
        if(biddingInfo.getIsBidding().equals("1")){
            tb_jj.setVisibility(TableRow.VISIBLE);
            tb_btn.setVisibility(TableRow.VISIBLE);
        }

        goodName.setText(biddingInfo.getGoodName());
        // Units are appended as plain text with no spacing, so a weight of 12 shows "12KG" and a
        // volume of 3 shows "3CMB".
        weight.setText(biddingInfo.getWeight()+"KG");
        volume.setText(biddingInfo.getVolume()+"CMB");
        // Province, city and area names are joined with no separator; the destination line below
        // is built the same way.
        origin.setText(biddingInfo.getOriginProvinceName()+biddingInfo.getOriginCityName()+biddingInfo.getOriginAreaName());
        destination.setText(biddingInfo.getDestinationProvinceName()+biddingInfo.getDestinationCityName()+biddingInfo.getDestinationAreaName());
        remark.setText(biddingInfo.getRemark());
    }

}
