/*
 * Shows one carriage order's detail, a status timeline and its goods list, and offers the next
 * step for the order's status. onCreate wires the clicks, then loadData asks OrderPageModel for
 * the detail of the eoorId passed in the intent. OnMessageResponse stores the result in
 * orderDetailPage, which setBtnText, setViewData, onClick and showDialog all read, so the action
 * buttons depend on that response having arrived. Pickup or unloading times are entered in a
 * dialog whose send button posts a tick-up or delivery request. That response, or a RESULT_OK from
 * the pickup upload or signing screen, finishes this screen with RESULT_OK, while an amount change
 * only reloads the detail.
 */
package cn.melrinor.llmj.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.OrderPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.DeliveryOperationReq;
import cn.melrinor.llmj.protocol.OrderDetailPage;
import cn.melrinor.llmj.protocol.TickUpOperationReq;
import cn.melrinor.util.DateTimeDialog;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class CarriageOrderInfoActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
    private OrderPageModel model;

    private TextView orderno;
    private TextView shipperAddress;
    private TextView pickupon;
    private TextView shipperContacts;
    private TextView consigneeAddress;
    private TextView deliverypoint;
    private TextView conSigneeContacts;
    private TextView feight_text;
    private TextView carriage_id_text;

    private LinearLayout lay_status;
    private LinearLayout btn_layout;
    private LinearLayout goodsLayout;
    private LinearLayout sign_layout;
    private LinearLayout th_layout;
    private LinearLayout THing_layout;

    private Button amount_btn;

    /**
     * Order id read from the intent; used for the detail request and passed to the child screens.
     */
    private Long eoorId;

    private DateTimeDialog dialog;
    private TextView time;
    /**
     * The current time dialog. showDialog replaces dlg, et_content and time each time it opens,
     * and the send handler in onClick reads all three.
     */
    private Dialog dlg;
    private EditText et_content;
    private TickUpOperationReq tickUpOperationReq;
    private DeliveryOperationReq deliveryOperationReq;

    /**
     * Timeline entries in display order; setViewData builds one cell for each entry.
     */
    private String[] status = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };

    private OrderDetailPage orderDetailPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carriage_info);
        initView();
        loadData();

    }

    private void initView() {
        lay_status = (LinearLayout) findViewById(R.id.lay_status);

        goodsLayout = (LinearLayout) findViewById(R.id.goodsLayout);

        btn_layout = (LinearLayout) findViewById(R.id.btn_layout);

        sign_layout = (LinearLayout) findViewById(R.id.sign_layout);

        th_layout = (LinearLayout) findViewById(R.id.th_layout);

        THing_layout = (LinearLayout) findViewById(R.id.THing_layout);

        orderno = (TextView) findViewById(R.id.orderno);

        shipperAddress = (TextView) findViewById(R.id.shipperAddress);

        pickupon = (TextView) findViewById(R.id.pickupon);

        shipperContacts = (TextView) findViewById(R.id.shipperContacts);

        consigneeAddress = (TextView) findViewById(R.id.consigneeAddress);

        deliverypoint = (TextView) findViewById(R.id.deliverypoint);

        conSigneeContacts = (TextView) findViewById(R.id.conSigneeContacts);

        feight_text = (TextView) findViewById(R.id.feight_text);

        carriage_id_text = (TextView) findViewById(R.id.carriage_id_text);

        top_view_text = (TextView) findViewById(R.id.top_view_text);

        amount_btn = (Button) findViewById(R.id.amount_btn);

        top_view_text.setText(getString(R.string.carriage_title_string).toString());

        findViewById(R.id.top_left_button).setOnClickListener(this);
        findViewById(R.id.sign_btn).setOnClickListener(this);
        amount_btn.setOnClickListener(this);
        findViewById(R.id.ubloadingTime).setOnClickListener(this);
        findViewById(R.id.th_btn).setOnClickListener(this);
        findViewById(R.id.THing_btn).setOnClickListener(this);
    }

    private void loadData() {
        // Assumes the caller put a long under "eoorId". With no extras at all, getExtras returns
        // null and this call throws; with the key missing, getLong yields 0.
        eoorId = getIntent().getExtras().getLong("eoorId");
        if (model == null) {
            model = new OrderPageModel(this);
        }
        // The model keeps eoorId, so a later getOrderDetail call after an amount change reloads
        // the same order.
        model.addResponseListener(this);
        model.eoorId = eoorId;
        model.getOrderDetail();
    }

    /**
     * Shows at most one action area per status: "4" shows th_layout, "5" THing_layout, "6"
     * btn_layout and "7" sign_layout. Any other status hides all four.
     */
    private void setBtnText() {
        String orderStatus = orderDetailPage.getOrderStatus();

        if (orderStatus.equals("4")) {

            btn_layout.setVisibility(View.GONE);
            sign_layout.setVisibility(View.GONE);
            THing_layout.setVisibility(View.GONE);
            th_layout.setVisibility(View.VISIBLE);

        } else if (orderStatus.equals("5")) {
            th_layout.setVisibility(View.GONE);
            sign_layout.setVisibility(View.GONE);
            btn_layout.setVisibility(View.GONE);
            THing_layout.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("6")) {
            th_layout.setVisibility(View.GONE);
            sign_layout.setVisibility(View.GONE);
            THing_layout.setVisibility(View.GONE);
            btn_layout.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("7")) {
            btn_layout.setVisibility(View.GONE);

            sign_layout.setVisibility(View.VISIBLE);

            th_layout.setVisibility(View.GONE);
            THing_layout.setVisibility(View.GONE);
        } else {
            btn_layout.setVisibility(View.GONE);

            sign_layout.setVisibility(View.GONE);

            th_layout.setVisibility(View.GONE);
            THing_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every child screen gets eoobId set to the field eoorId; the sign case below overwrites
        // it with the id from the loaded detail.
        Intent intent = new Intent();
        intent.putExtra("eoobId", eoorId);
        switch (v.getId()) {
        case R.id.top_left_button:
            finish();
            break;
        case R.id.sign_btn:// 签收
            intent.setClass(this, SignOperationActivity.class);

            intent.putExtra("signdman", orderDetailPage.getConSigneeContacts());
            intent.putExtra("eoobId", orderDetailPage.getEoorId());
            startActivityForResult(intent, AppContants.SIGNOPERATION_REQUESTCODE);
            break;
        case R.id.amount_btn:
            intent.setClass(this, CarriageChangeActivity.class);
            intent.putExtra("oldWeight", String.valueOf(orderDetailPage.getTotalWeight()));
            intent.putExtra("oldVolume", String.valueOf(orderDetailPage.getTotalCubage()));
            intent.putExtra("orderId", eoorId);
            intent.putExtra("transportlineAmount", orderDetailPage.getTransportlineAmount());
            startActivityForResult(intent, AppContants.CARRIAGECHANGE_REQUESTCODE);
            break;
        // This button and th_btn open the same dialog; showDialog picks pickup or unloading
        // wording from the order status.
        case R.id.ubloadingTime:
            // 卸货时间
            showDialog();

            break;
        case R.id.th_btn:
            showDialog();
            break;
        case R.id.THing_btn:// 提货上传
            intent.setClass(this, PickupUploadActivity.class);
            intent.putExtra("orderId", String.valueOf(eoorId));
            startActivityForResult(intent, AppContants.PICKUPUPLOAD_REQUESTCODE);

            break;

        // pickUpON and fs_btn live in the dialog and are wired in showDialog, so these two cases
        // only run while it is open. The picker is handed the dialog's time view, which the send
        // button reads.
        case R.id.pickUpON:// 预估时间
            dialog = new DateTimeDialog(this, null, time);
            dialog.showDataPicker();
            break;
        case R.id.fs_btn:
            // An empty time shows a toast and leaves the dialog open. Otherwise status "6" sends a
            // delivery request and every other status a tick-up request, then the dialog closes
            // while the response finishes the screen.
            String sendTime = time.getText().toString();
            if (sendTime.equals("")) {
                Toast.makeText(this, "预估时间不能为空！", Toast.LENGTH_LONG).show();
                break;
            }
            if (orderDetailPage.getOrderStatus().equals("6")) {
                deliveryOperation(sendTime);
            } else {
                tickUpOperation(sendTime);
            }

            dlg.dismiss();
            break;
        default:
            break;
        }

    }

    /**
     * Builds the request from the loaded detail's order id and shipper contact, the user id and
     * user code from MyApplication.option, and the chosen time.
     */
    private void tickUpOperation(String sendTime) {
        tickUpOperationReq = new TickUpOperationReq();
        tickUpOperationReq.setEoobId(String.valueOf(orderDetailPage.getEoorId()));
        tickUpOperationReq.setUserId(MyApplication.option.getUserId());
        tickUpOperationReq.setUserName(MyApplication.option.getUserCode());
        tickUpOperationReq.setPickUpON(sendTime);
        tickUpOperationReq.setPickUpMan(orderDetailPage.getShipperContacts());
        model.tickUpOperation(tickUpOperationReq);
    }

    /**
     * Uses the intent's eoorId and the dialog's remark text; et_content is set by showDialog,
     * which always runs before its send button can be pressed.
     */
    private void deliveryOperation(String sendTime) {
        deliveryOperationReq = new DeliveryOperationReq();
        deliveryOperationReq.setEoobId(String.valueOf(eoorId));
        deliveryOperationReq.setUserId(MyApplication.option.getUserId());
        deliveryOperationReq.setUserName(MyApplication.option.getUserCode());
        deliveryOperationReq.setUnloadingTime(sendTime);
        deliveryOperationReq.setDeliveryRemark(et_content.getText().toString());
        model.deliveryOperation(deliveryOperationReq);
    }

    @Override
    public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
        // A detail response refreshes both the action buttons and the displayed fields. The two
        // url checks are independent of each other.
        if (url.endsWith(ProtocolConst.getOrderDetailPage)) {
            orderDetailPage = model.orderDetailPage;
            setBtnText();
            setViewData();
        }

        // Finishing with RESULT_OK makes the list screen reload.
        if (url.endsWith(ProtocolConst.deliveryOperation) || url.endsWith(ProtocolConst.tickUpOperation)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void setViewData() {
        // amount_btn is only ever hidden here, when isCheck is "N"; any other value leaves its
        // visibility as it was.
        if (orderDetailPage.getIsCheck().equals("N")) {
            amount_btn.setVisibility(View.GONE);
        }
        orderno.setText(orderDetailPage.getOrderno());

        shipperAddress.setText(orderDetailPage.getShipperAddress());

        pickupon.setText(orderDetailPage.getPickupon());

        shipperContacts.setText(orderDetailPage.getShipperContacts());

        consigneeAddress.setText(orderDetailPage.getConsigneeAddress());

        deliverypoint.setText(orderDetailPage.getDeliverypoint());

        conSigneeContacts.setText(orderDetailPage.getConSigneeContacts());

        carriage_id_text.setText(orderDetailPage.getOrderno());

        feight_text.setText(orderDetailPage.getTotalAmount() + "");

        boolean isRed = true;
        // The timeline is rebuilt from scratch on each detail response.
        lay_status.removeAllViews();
        for (int i = 0; i < status.length; i++) {
            String item = status[i];
            View view = LayoutInflater.from(this).inflate(R.layout.order_status_cell, null);
            ImageView icon = (ImageView) view.findViewById(R.id.express_item_time_icon);
            TextView text = (TextView) view.findViewById(R.id.express_item_text);
            TextView time = (TextView) view.findViewById(R.id.express_item_time);
            ImageView bg = (ImageView) view.findViewById(R.id.express_item_bg);
            ImageView bg2 = (ImageView) view.findViewById(R.id.express_item_bg2);
            lay_status.addView(view);

            // bg is visible only on the first cell and bg2 only on the last.
            if (i == 0) {
                bg.setVisibility(View.VISIBLE);
            } else {
                bg.setVisibility(View.GONE);
            }
            if (i == status.length - 1) {
                bg2.setVisibility(View.VISIBLE);
            } else {
                bg2.setVisibility(View.GONE);
            }
            // isRed is read before the update below, so cells up to and including the current
            // status are red and later ones use the default colour. For example, status "5"
            // colours entries 0 to 5 red and 6 to 8 default. A status outside 0 to 8 leaves every
            // cell red.
            if (isRed) {
                icon.setImageResource(R.drawable.trade_info_stream_logistics_time_active_icon);
                text.setTextColor(Color.RED);
                time.setTextColor(Color.RED);
            } else {
                icon.setImageResource(R.drawable.trade_info_stream_logistics_time_icon);
                text.setTextColor(getResources().getColor(R.color.default_text));
                time.setTextColor(getResources().getColor(R.color.default_text));
            }

            if (item.equals("0")) {
                text.setText("待报价");
            }
            if (item.equals("1")) {
                text.setText("预约");
            }
            if (item.equals("2")) {
                text.setText("待受理");
            }
            if (item.equals("3")) {
                text.setText("已受理");
            }
            if (item.equals("4")) {
                text.setText("调度完成");
            }
            if (item.equals("5")) {
                text.setText("提货中");
            }
            if (item.equals("6")) {
                text.setText("提货完成 ");
            }
            if (item.equals("7")) {
                text.setText("送货中");
            }
            if (item.equals("8")) {
                text.setText("已签收");
            }
            // Once the cell for the order's current status has been drawn, every later cell takes
            // the inactive icon and colour.
            if (item.equals("0") && orderDetailPage.getOrderStatus().equals("0")) {
                isRed = false;
            } else if (item.equals("1") && orderDetailPage.getOrderStatus().equals("1")) {
                isRed = false;
            } else if (item.equals("2") && orderDetailPage.getOrderStatus().equals("2")) {
                isRed = false;

            } else if (item.equals("3") && orderDetailPage.getOrderStatus().equals("3")) {
                isRed = false;
            } else if (item.equals("4") && orderDetailPage.getOrderStatus().equals("4")) {
                isRed = false;
            } else if (item.equals("5") && orderDetailPage.getOrderStatus().equals("5")) {
                isRed = false;
            } else if (item.equals("6") && orderDetailPage.getOrderStatus().equals("6")) {
                isRed = false;
            } else if (item.equals("7") && orderDetailPage.getOrderStatus().equals("7")) {
                isRed = false;
            } else if (item.equals("8") && orderDetailPage.getOrderStatus().equals("8")) {
                isRed = false;
            }
        }

        // Adds one row per goods item with name, quantity, cubage unit and weight unit. When the
        // list is empty, goodsLayout is not cleared and keeps whatever it already held.
        int size = orderDetailPage.getSkuItemList().size();
        if (size > 0) {
            goodsLayout.removeAllViews();
            for (int i = 0; i < size; i++) {
                View mView = LayoutInflater.from(this).inflate(R.layout.order_goods_item, null);

                TextView goodsName_text = (TextView) mView.findViewById(R.id.goodsName_text);

                TextView amount_text = (TextView) mView.findViewById(R.id.amount_text);

                TextView volume_text = (TextView) mView.findViewById(R.id.volume_text);

                TextView weight_text = (TextView) mView.findViewById(R.id.weight_text);

                goodsName_text.setText(orderDetailPage.getSkuItemList().get(i).getCargo());

                amount_text.setText(orderDetailPage.getSkuItemList().get(i).getQty() + "");

                volume_text.setText(orderDetailPage.getSkuItemList().get(i).getCubageunit());

                weight_text.setText(orderDetailPage.getSkuItemList().get(i).getWeightunit() + "");

                goodsLayout.addView(mView);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // An amount change reloads the detail. A pickup upload or a signature closes this
            // screen with RESULT_OK.
            case AppContants.CARRIAGECHANGE_REQUESTCODE:
                // The model still holds eoorId, so this refetches the same order and its response
                // redraws the screen.
                model.getOrderDetail();
                break;
            case AppContants.PICKUPUPLOAD_REQUESTCODE:
                setResult(RESULT_OK);
                finish();
                break;
            case AppContants.SIGNOPERATION_REQUESTCODE:
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }

    /**
     * Builds a new dialog on each call. Status "6" gets the unloading wording and any other status
     * the pickup wording, matching the branch that fs_btn takes in onClick.
     */
    public void showDialog() {
        dlg = new Dialog(this, R.style.dialog);
        View mView = LayoutInflater.from(this).inflate(R.layout.showdialog_layout, null);

        TextView title = (TextView) mView.findViewById(R.id.title);

        TextView time_title = (TextView) mView.findViewById(R.id.time_title);

        TextView content = (TextView) mView.findViewById(R.id.content);

        et_content = (EditText) mView.findViewById(R.id.et_content);

        time = (TextView) mView.findViewById(R.id.pickUpON);

        mView.findViewById(R.id.fs_btn).setOnClickListener(this);
        // Both the send button and the time view route back to this activity's onClick.
        time.setOnClickListener(this);

        if (orderDetailPage.getOrderStatus().equals("6")) {
            title.setText(getString(R.string.xh_time));
            time_title.setText(getString(R.string.xhyg_string));
            content.setText(getString(R.string.xh_string));
        } else {
            title.setText(getString(R.string.th_time));

            time_title.setText(getString(R.string.thyg_string));
            content.setText(getString(R.string.th_string));
        }

        // 设置不能取消
        dlg.setCanceledOnTouchOutside(false);

        dlg.setContentView(mView);
        dlg.show();
    }

}
