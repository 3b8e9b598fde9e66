/*
 * Reads a general call result from JSON into public fields.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class STATUS extends BaseModel {
	public boolean result;
	public String exception;
	public String msg;

	public static STATUS fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		STATUS localItem = new STATUS();
		// isNull is true for a missing key or a JSON null, so result falls back to false and
		// exception and msg fall back to empty text rather than null.
		localItem.result = jsonObject.isNull("result") ? false : jsonObject.optBoolean("result");
		localItem.exception = jsonObject.isNull("exception") ? "" : jsonObject
				.optString("exception");
		localItem.msg = jsonObject.isNull("msg") ? "" : jsonObject
				.optString("msg");
		return localItem;
	}
}
