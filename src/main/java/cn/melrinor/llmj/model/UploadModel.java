/*
 * Uploads a single image file, a pickup record and a sign-off record, posting each through aq with
 * the pd progress indicator. Each reply passes through the base callback, then its status is
 * parsed into responseStatus. OnMessageResponse fires only when that status reports success.
 * uploadImg hands the listener the reply's data string, while the other two methods pass the whole
 * JSON object.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.PickupUploadReq;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.SignOperationReq;
import cn.melrinor.llmj.protocol.UserInfo;

import com.androidquery.callback.AjaxStatus;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModel extends BaseModel {
	public UserInfo item;
	public STATUS responseStatus;
	public UploadModel(Context context) {
		super(context);
	}
	
	/**
	 * 上传图片
	 * @param file
	 */
	public void uploadImg(File file) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				UploadModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try {
					Log.e(url, jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// optString yields an empty string when data is absent, so the listener
						// still gets a non-null value.
						String resultString = jo.optString("data");
						OnMessageResponse(url, resultString, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}};
			// The File goes into the inherited params map under the file key; AQuery sends a File
			// parameter as a multipart upload.
			params.put("file", file);
			cb.url(ProtocolConst.uploadImg).type(JSONObject.class).params(params);
			aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 取货图片
	 * @param pickupUploadReq
	 */
	public void pickupUpload(PickupUploadReq pickupUploadReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				UploadModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try {
					Log.e(url, jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}};
			// Uses the request's own map directly and leaves the inherited params untouched.
			cb.url(ProtocolConst.pickupUpload).type(JSONObject.class).params(pickupUploadReq.toParms());
			aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 签收图片
	 * @param signOperationReq
	 */
	public void signOperation(SignOperationReq signOperationReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				UploadModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try {
					Log.e(url, jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}};
			Log.e("signOperation", signOperationReq.toString());
			cb.url(ProtocolConst.signOperation).type(JSONObject.class).params(signOperationReq.toParms());
			aq.progress(pd).ajax(cb);
	}
}
