/*
 * Maps one JSON object with key and label strings into a ShelfType, returning null for null input.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ShelfType extends BaseModel {
	public String key;
	public String label;

	public static ShelfType fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		ShelfType localItem = new ShelfType();
		// optString gives empty text when a key is absent.
		localItem.key = jsonObject.optString("key");
		localItem.label = jsonObject.optString("label");
		return localItem;
	}
}
