/*
 * Posts an evaluation built from the public saveEvaluationReq field and notifies the base listener
 * only when the reply's status reports success, so the caller must set saveEvaluationReq before
 * calling saveEvaluation.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.SaveEvaluationReq;
import cn.melrinor.llmj.protocol.UserInfo;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveEvaluationModel extends BaseModel {
	public UserInfo item;
	public STATUS responseStatus;
	public SaveEvaluationReq saveEvaluationReq;
	public SaveEvaluationModel(Context context) {
		super(context);
	}
	
	/**
	 * 发表评论
	 */
	public void saveEvaluation() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				SaveEvaluationModel.this.callback(url, jo, status); 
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
		// Replaces the inherited params with the request's own map, so entries put into the
		// earlier map are not sent. A null saveEvaluationReq throws here, before any request is
		// made.
		params = saveEvaluationReq.toParms();
		cb.url(ProtocolConst.saveEvaluation).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
