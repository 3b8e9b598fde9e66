/*
 * Edits a list of image URLs and hands it back to the caller. The starting list arrives as the
 * comma-separated "picUrl" extra; initView splits it into picUrls, adds a trailing empty add cell
 * and resets the grid. Tapping the add cell offers album or camera. The picked file comes back
 * through onActivityResult and is uploaded by UploadModel, and the upload reply appends the
 * returned URL to picUrl and rebuilds the grid. Submit returns Util.listToString(picUrls) as
 * "picUrl" with RESULT_OK.
 */
package cn.melrinor.llmj.activity;

import android.app.Activity;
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
import cn.melrinor.util.ImageUtils;
import cn.melrinor.util.MMAlert;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UploadImgActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private EditText et_remark;
	private ImgAdapter adapter;
	private GridView gridview;
	private UploadModel model;
	/**
	 * Comma-joined source of truth; picUrls is always rebuilt from it.
	 */
	private String picUrl="";
	private List<String> picUrls = new ArrayList<String>();
	/**
	 * Set when the camera is chosen and read back in onActivityResult, because the capture is
	 * written to this file.
	 */
	private File imageFile;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uploadimg);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		et_remark = (EditText) findViewById(R.id.et_remark);
		gridview = (GridView) findViewById(R.id.gridview);
		// A null or empty value is treated by initView as no images.
		picUrl=getIntent().getExtras().getString("picUrl");
		top_view_text.setText(getIntent().getExtras().getString("title"));
		
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		if (model == null) {
			model = new UploadModel(this);
		}
		model.addResponseListener(this);
		initView();
	}

	private void initView() {
		// Clearing first lets repeated calls rebuild rather than append. For example,
		// "a.jpg,b.jpg" becomes ["a.jpg","b.jpg",""], a grid of three cells.
		picUrls.clear();
		if (!TextUtils.isEmpty(picUrl)) {
			String[] array=picUrl.split(",");
			for (String item : array) {
				picUrls.add(item);	
			}	
		}
		// trailing empty entry is the "add image" cell
		picUrls.add("");
		adapter = new ImgAdapter(this, picUrls);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String item=(String)parent.getItemAtPosition(position);
				if (TextUtils.isEmpty(item)) {
					// The chosen index goes to selectId.
					MMAlert.showAlert(UploadImgActivity.this, null,
							getResources().getStringArray(R.array.img_select_dailog_item), null, selectId);
				} else {
					Intent intent = new Intent(UploadImgActivity.this, ImagePager.class);
					// The photos only: the add cell's trailing "" stays out of the viewer.
					intent.putStringArrayListExtra("imageList",new ArrayList<String>(picUrls.subList(0, picUrls.size() - 1)));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.submit_btn:
			Intent it = new Intent();
			it.putExtra("picUrl",Util.listToString(picUrls));
			setResult(Activity.RESULT_OK, it);
			finish();
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and captures are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:// camera
				// Uploads only if the capture left a non-empty file.
				if (imageFile != null && imageFile.exists() && imageFile.length()>0) {
					model.uploadImg(imageFile);
				}
				break;
			case 2:// album
				// The path is resolved from the returned data; if it cannot be found, an error
				// alert is shown instead of uploading.
				String imagePath = ImageUtils.getImagePath(this, data);
				if (imagePath != null) {
					model.uploadImg(new File(imagePath));
				} else {
					MMAlert.showAlert(this, R.string.img_error_msg, R.string.img_error_title, null, null);
				}
				break;
			}
		}
	}
	/**
	 * Index 0 opens the album picker and index 1 the camera.
	 */
	private MMAlert.OnAlertSelectId selectId = new MMAlert.OnAlertSelectId() {
		@Override
		public void onClick(int which) {
			switch (which) {
			case 0:
				ImageUtils.gotoSelect(UploadImgActivity.this);
				break;
			case 1:
				// A millisecond timestamp gives each capture its own file under
				// MyApplication.imaPath.
				String filename = System.currentTimeMillis() + ".jpg";
				imageFile = new File(MyApplication.imaPath, filename);
				ImageUtils.gotoCapture(UploadImgActivity.this, imageFile);
				break;
			}
		}
	};

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.uploadImg)) {
			if (TextUtils.isEmpty(picUrl)) {
				// The reply object is the new URL. Appending "x" to "" gives "x", and appending it
				// to "a" gives "a,x". The grid is then rebuilt.
				picUrl=(String)object;
			}else {
				picUrl+=","+(String)object;
			}
			initView();
		}
	}
}
