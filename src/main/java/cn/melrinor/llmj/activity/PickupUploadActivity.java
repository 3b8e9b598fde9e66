/*
 * Collects photos as proof of pickup for one order and submits them with a remark. Each photo
 * taken or chosen is uploaded on its own through UploadModel as soon as it is returned. The URL
 * the server answers with is appended to picUrls, and the grid is rebuilt. The submit button then
 * sends the order id, user, remark and the URL list. Both kinds of reply arrive in
 * OnMessageResponse and are told apart by URL suffix.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.ImgAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.UploadModel;
import cn.melrinor.llmj.protocol.PickupUploadReq;
import cn.melrinor.util.ImageUtils;
import cn.melrinor.util.MMAlert;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * 提货上传凭证
 *
 */
public class PickupUploadActivity extends BaseActivity implements
        View.OnClickListener,BusinessResponse{
    /**
     * Uploaded image URLs, ended by one empty string that the grid treats as the add tile. Each
     * initView call leaves exactly one such entry, at the end.
     */
    private List<String> picUrls = new ArrayList<String>();
    private GridView gridview;
    private ImgAdapter adapter;
    /**
     * Target file of the current camera capture. It is kept in a field because the result only
     * arrives later, in onActivityResult.
     */
    private File imageFile;
    private PickupUploadReq pickupUploadReq = new PickupUploadReq();
    private EditText et_remark;
    private UploadModel model;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploadimg);
        top_view_text = (TextView) findViewById(R.id.top_view_text);
        et_remark = (EditText) findViewById(R.id.et_remark);
        gridview = (GridView) findViewById(R.id.gridview);
        // The caller's order id; it is copied into the request only when submitting.
        orderId = getIntent().getStringExtra("orderId");
        top_view_text.setText(getString(R.string.th_end).toString());
        findViewById(R.id.top_left_button).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        if (model == null) {
            model = new UploadModel(this);
        }
        model.addResponseListener(this);
        initView();
    }

    private void initView() {
        // Every empty entry is stripped before one is appended, which moves the placeholder back
        // to the end. Example: after an upload, ['a', '', 'b'] becomes ['a', 'b', ''].
        Iterator<String> iterators = picUrls.iterator();
        while (iterators.hasNext()) {
            String item = iterators.next();
            if (TextUtils.isEmpty(item)) {
                iterators.remove();
            }
        }
        picUrls.add("");
        // A new adapter is built over the same list on every call, which redraws the whole grid.
        adapter = new ImgAdapter(this, picUrls);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Only the empty placeholder opens the chooser; tapping an uploaded image does
                // nothing.
                if (TextUtils.isEmpty(item)) {
                    MMAlert.showAlert(PickupUploadActivity.this, null, getResources()
                                    .getStringArray(R.array.img_select_dailog_item), null,
                            selectId);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:// 确定
                pickupUpload();
                break;
            case R.id.top_left_button:// 返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Choice index 0 opens the gallery and 1 opens the camera, in the order of the
     * img_select_dailog_item array.
     */
    private MMAlert.OnAlertSelectId selectId = new MMAlert.OnAlertSelectId() {
        public void onClick(int selectIndex) {
            switch (selectIndex) {
                case 0:// 从相册选择
                    ImageUtils.gotoSelect(PickupUploadActivity.this);
                    break;
                case 1:// 照相
                    // A millisecond timestamp gives each capture its own file name under
                    // MyApplication.imaPath.
                    String filename = System.currentTimeMillis() + ".jpg";
                    imageFile = new File(MyApplication.imaPath, filename);
                    ImageUtils.gotoCapture(PickupUploadActivity.this, imageFile);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 提货上传
     */
    private void pickupUpload() {
        pickupUploadReq.setOrderId(orderId);
        pickupUploadReq.setUserId(String.valueOf(MyApplication.option.getUserId()));
        pickupUploadReq.setUserName(MyApplication.option.getUserCode());
        pickupUploadReq.setRemark(et_remark.getText().toString());
        // picUrls is handed over as it stands, including its trailing empty placeholder.
        pickupUploadReq.setImgListStr(Util.listToString(picUrls));
        model.pickupUpload(pickupUploadReq);
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as the camera result and 2 as the gallery result; cancelled
        // results and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照完成发送图片路径
                    // A missing or zero-length capture file is not uploaded.
                    if (imageFile != null && imageFile.exists()
                            && imageFile.length() > 0) {
                        model.uploadImg(imageFile);
                    }
                    break;
                case 2:
                    // For the gallery, the file path is resolved from the returned Intent. If no
                    // path comes back, an error alert is shown instead of uploading.
                    String path = ImageUtils.getImagePath(this, data);
                    if (path != null) {
                        model.uploadImg(new File(path));
                    } else
                        MMAlert.showAlert(this, R.string.img_error_msg,
                                R.string.img_error_title, null, null);
                default:
                    break;
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, Object object, AjaxStatus status)
            throws JSONException {
        // An upload reply carries the new image URL as a String; initView then puts the
        // placeholder back at the end.
        if(url.endsWith(ProtocolConst.uploadImg)){
            picUrls.add((String) object);
            initView();
        }
        // The submit reply reports RESULT_OK to the caller and closes the screen.
        if(url.endsWith(ProtocolConst.pickupUpload)){
            setResult(RESULT_OK);
            finish();
        }
    }
}
