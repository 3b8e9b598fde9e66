/*
 * The sign-off screen for a shipment. The user confirms a signing code, adds photos to a normal
 * grid and an exception grid, and submits. Tapping an empty cell opens a picker, and selectId
 * starts either the gallery or the camera. onActivityResult uploads the chosen file through
 * UploadModel. OnMessageResponse adds the returned url to the grid's list, and loadData rebuilds
 * that grid. isError records which grid was tapped, and uploadError keeps that choice until the
 * upload reply arrives. The submit reply ends the screen with RESULT_OK.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.ImgAdapter;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.UploadModel;
import cn.melrinor.llmj.protocol.SignOperationReq;
import cn.melrinor.util.ImageUtils;
import cn.melrinor.util.MMAlert;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class SignOperationActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

	private SignOperationReq signOperationReq;
	private Long eoobId;
	private String signdman;

	private EditText verify_code_edt, et_remark;
	private GridView normalImg, errorImg;
	/**
	 * Set by the grid click handlers: true for the exception grid, false for the normal grid.
	 */
	private Boolean isError = false;
	/**
	 * A copy of isError taken when a picked image comes back, used to route the upload reply to
	 * the right list.
	 */
	private Boolean uploadError = false;
	private List<String> picUrls, errorImgs;
	private UploadModel model;
	/**
	 * Kept as a field so the camera result handler can find the file it asked the camera to write.
	 */
	private File imageFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_upimg);
		initView();

	}

	private void initView() {
		signOperationReq = new SignOperationReq();
		picUrls = new ArrayList<String>();
		errorImgs = new ArrayList<String>();
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		et_remark = (EditText) findViewById(R.id.et_remark);
		verify_code_edt = (EditText) findViewById(R.id.verify_code_edt);
		normalImg = (GridView) findViewById(R.id.normalImg);
		errorImg = (GridView) findViewById(R.id.errorImg);
		top_view_text.setText(getString(R.string.th_end).toString());
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		// The eoobId, signdman and signno extras prefill the request fields and the code input.
		eoobId = getIntent().getExtras().getLong("eoobId");
		signdman = getIntent().getStringExtra("signdman");
		verify_code_edt.setText(getIntent().getStringExtra("signno"));
		if (model == null) {
			model = new UploadModel(this);
		}
		model.addResponseListener(this);
		// Each list starts with one empty entry. The click handlers open the picker only for empty
		// paths, so this entry is the add-photo cell.
		errorImgs.add("");
		picUrls.add("");
		errorImg.setAdapter(new ImgAdapter(this, errorImgs));
		errorImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				isError = true;
				String path = (String) parent.getItemAtPosition(position);
				if (TextUtils.isEmpty(path)) {
					MMAlert.showAlert(SignOperationActivity.this, null,
							getResources().getStringArray(R.array.img_select_dailog_item), null, selectId);
				}
			}
		});

		normalImg.setAdapter(new ImgAdapter(this, picUrls));
		normalImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				isError = false;
				String path = (String) parent.getItemAtPosition(position);
				if (TextUtils.isEmpty(path)) {
					MMAlert.showAlert(SignOperationActivity.this, null,
							getResources().getStringArray(R.array.img_select_dailog_item), null, selectId);
				}
			}
		});

	}

	/**
	 * Removes every empty entry from the selected list, then appends one, so exactly one
	 * placeholder stays at the end. For example, ["", "a"] becomes ["a", ""] after the upload of
	 * "a".
	 */
	private void loadData() {
		if (uploadError) {
			for (Iterator<String> iterator = errorImgs.iterator(); iterator.hasNext();) {
				String url = iterator.next();
				if (TextUtils.isEmpty(url)) {
					iterator.remove();
				}
			}
			errorImgs.add("");
			errorImg.setAdapter(new ImgAdapter(this, errorImgs));
		} else {
			for (Iterator<String> iterator = picUrls.iterator(); iterator.hasNext();) {
				String url = iterator.next();
				if (TextUtils.isEmpty(url)) {
					iterator.remove();
				}
			}
			picUrls.add("");
			normalImg.setAdapter(new ImgAdapter(this, picUrls));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.submit_btn:
			upData();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the signing code is required. The photo lists and the remark are sent as they are, with
	 * each list joined by Util.listToString.
	 */
	private void upData() {
		if (TextUtils.isEmpty(verify_code_edt.getText().toString())) {
			Toast.makeText(this, "请输入签收码", Toast.LENGTH_LONG).show();
		} else {
			signOperationReq.setEoobId(eoobId);
			signOperationReq.setSigndman(signdman);
			signOperationReq.setSignno(verify_code_edt.getText().toString());
			signOperationReq.setUserId(MyApplication.option.getUserId());
			signOperationReq.setUserName(MyApplication.option.getUserCode());
			signOperationReq.setImgListStr(Util.listToString(picUrls));
			signOperationReq.setExImgListStr(Util.listToString(errorImgs));
			signOperationReq.setSignremark(et_remark.getText().toString());
			signOperationReq.setSigntype("2");
			model.signOperation(signOperationReq);

		}
	}

	/**
	 * Picker choice 0 opens the gallery. Choice 1 starts the camera, writing to a file in
	 * MyApplication.imaPath that is named with the current milliseconds.
	 */
	private MMAlert.OnAlertSelectId selectId = new MMAlert.OnAlertSelectId() {

		@Override
		public void onClick(int which) {
			switch (which) {
			case 0:
				ImageUtils.gotoSelect(SignOperationActivity.this);
				break;
			case 1:
				String fileName = System.currentTimeMillis() + ".jpg";
				imageFile = new File(MyApplication.imaPath, fileName);
				ImageUtils.gotoCapture(SignOperationActivity.this, imageFile);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The grid choice is fixed here, before the upload starts, so a later tap on the other
			// grid does not change where this reply goes.
			uploadError = isError;
			String path = null;
			switch (requestCode) {
			case 1:
				// Request code 1 is handled as a camera result. It uploads only a file that exists
				// and is not empty, so a cancelled or empty capture is skipped.
				if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
					model.uploadImg(imageFile);
				}
				break;
			case 2:
				// Request code 2 resolves the picked image's path from the returned intent. If no
				// path is found, an error alert is shown.
				path = ImageUtils.getImagePath(this, data);
				if (path != null) {
					model.uploadImg(new File(path));
				} else {
					MMAlert.showAlert(this, R.string.img_error_msg, R.string.img_error_title, null, null);
				}
				break;
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.signOperation)) {
			setResult(RESULT_OK);
			finish();
		}
		// The response object is cast to String and added to the list chosen by isError when the
		// upload started.
		if (url.endsWith(ProtocolConst.uploadImg)) {
			if (uploadError) {
				errorImgs.add((String) object);
			} else {
				picUrls.add((String) object);
			}
			loadData();
		}
	}

	/**
	 * Builds a year-month-day string without zero padding. Time.month is zero-based, so 1 is
	 * added.
	 */
	public String getTime() {
		Time calendar = new Time();
		calendar.setToNow();
		return calendar.year + "-" + (calendar.month + 1) + "-" + calendar.monthDay;
	}
}
