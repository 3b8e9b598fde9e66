/*
 * Parses one JSON object into eotlId, eoinId and eoinName, which are exposed through getters only;
 * null input returns null.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LineInsPage extends BaseModel {
	
	public static LineInsPage fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }

        LineInsPage item = new LineInsPage();

        item.eotlId = obj.optLong("eotlId");
        // Read as a double into a Double, so a missing or non-numeric key yields NaN rather than
        // null or 0.
        item.eoinId = obj.optDouble("eoinId");
        item.eoinName = obj.optString("eoinName");
        
        return item;
    }
	
	private long eotlId;	//路线ID
	private Double eoinId;
	private String eoinName;
	
	public long getEotlId() {
		return eotlId;
	}
	public Double getEoinId() {
		return eoinId;
	}
	public String getEoinName() {
		return eoinName;
	}
	
	
}
