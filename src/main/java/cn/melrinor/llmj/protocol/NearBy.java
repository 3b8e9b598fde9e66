/*
 * Parses one nearby point from JSON into an id and a coordinate pair, exposed through getters
 * only.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近信息model
 * 
 */
public class NearBy extends BaseModel {
	private long cdwaId;
	private String lat;
	private String lng;

    /** JsonObject to NearBy
     * @param jsonObject
     * @return
     * @throws JSONException
     */
	public static NearBy fromJson(JSONObject jsonObject) throws JSONException {
		NearBy localItem = null;

		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new NearBy();

			localItem.cdwaId = jsonObject.optLong("cdwaId");
			// Latitude and longitude stay as the text optString returns, and a missing key gives
			// "". No numeric parsing happens here.
			localItem.lat = jsonObject.optString("lat");
			localItem.lng = jsonObject.optString("lng");
		}

		return localItem;
	}

	public long getCdwaId() {
		return cdwaId;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
