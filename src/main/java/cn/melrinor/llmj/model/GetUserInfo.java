/*
 * Loads one user's profile and changes a password using the same request pattern. Each reply is
 * logged and its status stored in responseStatus, and listeners hear of it only when that status
 * reports success. The profile request also parses the data object into item before notifying.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.UserInfo;
import cn.melrinor.llmj.protocol.UserPage;
import cn.melrinor.llmj.protocol.updatePwdReq;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfo extends BaseModel {
	public STATUS responseStatus;
	/**
	 * Holds the last successfully loaded profile; a null reply or a failed status leaves the
	 * previous value.
	 */
	public UserInfo item;
	public GetUserInfo(Context context) {
		super(context);
	}
	public void getUserInfo(String userCode) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GetUserInfo.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					Log.v(url, jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						item = UserPage.fromJson(jo.optJSONObject("data"));
						GetUserInfo.this.OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// userCode= is appended straight after the endpoint, with no separator added here.
		cb.url(ProtocolConst.UserInfo+"userCode="+userCode).type(JSONObject.class);
		aq.progress(pd).ajax(cb);
	}

	public void updatePwd(updatePwdReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GetUserInfo.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					Log.v(url, jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						GetUserInfo.this.OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// Sends req.toParms() as request parameters, and listeners get the raw reply.
		cb.url(ProtocolConst.updatePwd).type(JSONObject.class).params(req.toParms());
		aq.progress(pd).ajax(cb);
	}
}
