/*
 * Fetches the entries of one type and keeps them in types. The type is sent as condition.type. A
 * successful reply with a non-empty data array replaces types and is reported to listeners with
 * the list itself rather than the raw JSON.
 */
package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.protocol.InsPage;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsPageModel extends BaseModel {
	public STATUS responseStatus;
	public InsPageModel(Context context) {
		super(context);
	}

    public List<InsPage> types = new ArrayList<InsPage>();

	public void getType(String type ) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				InsPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONArray jArray=jo.optJSONArray("data");
						// An empty or missing array returns before the clear, so types keeps the
						// previous entries and no listener is called.
						if(jArray==null||jArray.length()<=0)
						{
							return;
						}
						types.clear();
						for (int i = 0; i < jArray.length(); i++) {// 遍历JSONArray
							JSONObject items_ = jArray.optJSONObject(i); 
							InsPage item=InsPage.fromJson(items_);
							types.add(item);
						}
						InsPageModel.this.OnMessageResponse(url, types, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The key is overwritten on each call, so only the latest type is sent.
		params.put("condition.type", type);
		cb.url(ProtocolConst.insPage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
	

}
