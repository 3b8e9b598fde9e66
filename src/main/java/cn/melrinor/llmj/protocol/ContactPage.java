/*
 * Builds a ContactInfo from one JSON contact object; the class itself keeps no state and only
 * hosts this static parser.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactPage extends BaseModel {
	
	/**
	 * Returns null for null input. addrCode and addrName are never read, so they stay null on the
	 * result.
	 */
	public static ContactInfo fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }

        ContactInfo item = new ContactInfo();
        item.setEociId(obj.optLong("eociId"));
        item.setName(obj.optString("name"));
        // The JSON key is "mobilephone" while the setter is setMmobilephone. optString gives ""
        // for an absent key, so every string set here is non-null.
        item.setMmobilephone(obj.optString("mobilephone"));
        item.setAddress(obj.optString("address"));
        item.setProvinceCode(obj.optString("provinceCode"));
        item.setProvinceName(obj.optString("provinceName"));
        item.setCityCode(obj.optString("cityCode"));
        item.setCityName(obj.optString("cityName"));
        item.setAreaCode(obj.optString("areaCode"));
        item.setAreaName(obj.optString("areaName"));

        return item;
    }
}
