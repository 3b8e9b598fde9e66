/*
 * Holds one dictionary entry, a stored key and its display label, parsed by fromJson. fromJson
 * returns null for null input and gives "" for either missing key.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典
 */
public class Dict extends BaseModel{
	
	public String key; //字典键值key,数据库里面对应的值
	public String label;	//字典键值文字
	
	public static Dict fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        Dict item = new Dict();
        item.key=obj.optString("key");
        item.label=obj.optString("label");
        
        return item;
    }
}
