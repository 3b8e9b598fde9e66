/*
 * Holds paging counters read from one JSON object. fromJson returns null for null input; otherwise
 * it sets each public counter, using 0 for a missing or non-numeric key.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PAGE extends BaseModel {
	public int limitCount;
	public int currentPage;
	public int totalCount;
	public int totalPage;
	public int currentCount;
	
	public static PAGE fromJson(JSONObject jsonObject) throws JSONException {
		PAGE item;
		if (jsonObject == null) {
			item = null;
		} else {
			item = new PAGE();
			item.limitCount = jsonObject.optInt("limitCount");
			item.currentPage = jsonObject.optInt("currentPage");
			item.totalCount = jsonObject.optInt("totalCount");
			item.totalPage = jsonObject.optInt("totalPage");
			item.currentCount = jsonObject.optInt("currentCount");
		}
		return item;
	}

}
