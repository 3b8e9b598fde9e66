/*
 * Pages through line records using the filters in a LinePageReq. Each successful reply's data
 * object sets page and fills list, and listeners are notified under ProtocolConst.getLinePage.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.LinePage;
import cn.melrinor.llmj.protocol.LinePageReq;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinePageModel extends BaseModel {
	public String endAddr;
	public String maxTemperature;
	public String minTemperature;
	public String ins;
	public String sort;
	public String startAddr;
	public STATUS responseStatus;
	public LinePageModel(Context context) {
		super(context);
	}
	
	public PAGE page = new PAGE();
	public List<LinePage> list = new ArrayList<LinePage>();
	public int pageIndex=1;
	/**
	 * Like pageIndex above, these hide inherited fields of the same names; the request sends only
	 * what req.toParms() holds.
	 */
	private int pageSize=20;
	/**
	 * Page 1 replaces list; later pages are appended.
	 */
	public void getLinePage(final LinePageReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				LinePageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONObject jsonObject = jo.optJSONObject("data");
						page=PAGE.fromJson(jsonObject.optJSONObject("page"));
						JSONArray jArray=jsonObject.optJSONArray("list");
						// An empty page 1 still clears list, and listeners are told either way.
						if(req.getPageIndex()==1){
							list.clear();
						}
						// The null check sits in the loop condition, so a missing list behaves
						// like an empty one.
						for (int i = 0; jArray != null && i < jArray.length(); i++) {// 遍历JSONArray
							JSONObject items_ = jArray.optJSONObject(i); 
							LinePage item=LinePage.fromJson(items_);
							list.add(item);
						}
						// Reports the endpoint constant instead of the callback's url, so
						// listeners compare against ProtocolConst.getLinePage.
						LinePageModel.this.OnMessageResponse(ProtocolConst.getLinePage, jo, status);
					}
				} catch (JSONException e) {
					// Parse errors are only logged, and listeners are not told.
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		// Replaces the inherited params map with the request's own, so values put there by earlier
		// calls are dropped.
		params = req.toParms();
		
		cb.url(ProtocolConst.getLinePage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
