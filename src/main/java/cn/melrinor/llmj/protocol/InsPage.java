/*
 * Parses one JSON object into the public eoinId and name fields. optLong and optString make a
 * missing id 0 and a missing name "", and null input returns null.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class InsPage extends BaseModel {
	
	public long eoinId;
	public String name;
	
	public static InsPage fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }

        InsPage item = new InsPage();

        item.eoinId = obj.optLong("eoinId");
        item.name = obj.optString("name");

        return item;
    }
}
