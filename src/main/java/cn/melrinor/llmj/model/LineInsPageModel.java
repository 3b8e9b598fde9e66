/*
 * Loads the entries tied to one eotlId into types, and the constructor starts the request. A
 * successful reply with a non-empty data array replaces types and then notifies listeners. An
 * empty array leaves types as it was and notifies nobody.
 */
package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.protocol.LineInsPage;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineInsPageModel extends BaseModel {
	public STATUS responseStatus;
	public LineInsPageModel(Context context,long id) {
		super(context);
		// The types initializer runs right after super(context), so the list exists before this
		// call. The request is already in flight when the constructor returns.
		this.getLineInsPage(id);
	}

    public List<LineInsPage> types = new ArrayList<LineInsPage>();

	public void getLineInsPage(long eotlId ) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				LineInsPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONArray jArray=jo.optJSONArray("data");
						if(jArray==null||jArray.length()<=0)
						{
							return;
						}
						types.clear();
						for (int i = 0; i < jArray.length(); i++) {// 遍历JSONArray
							JSONObject items_ = jArray.optJSONObject(i); 
							LineInsPage item=LineInsPage.fromJson(items_);
							types.add(item);
						}
						// Listeners receive jo rather than types and must read the parsed entries
						// from the field.
						LineInsPageModel.this.OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		params.put("condition.eotlId", eotlId);
		cb.url(ProtocolConst.getLineInsPage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

}
