/*
 * Holds one warehouse-type key/label pair. fromJson returns null for a null object, and otherwise
 * fills both fields with optString, which yields "" for a missing key.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	仓储类型
 */
public class WarehouseType extends BaseModel {
	public String key; 
	public String label; 

	
	public static WarehouseType fromJson(JSONObject jsonObject) throws JSONException {
		WarehouseType localItem = null;
		if (jsonObject != null) {
			localItem = new WarehouseType();
			//类型Id
			localItem.key = jsonObject.optString("key");
			//类型名称
			localItem.label = jsonObject.optString("label");	
		}
		return localItem;
	}
}
