/*
 * Parses a JSON user object into a UserInfo, not a UserPage, passing each value through the
 * setters of UserInfo.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPage extends BaseModel {
	public static UserInfo fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		UserInfo localItem = new UserInfo();
		// Missing numeric keys give 0 from optLong and optInt, and missing text keys give empty
		// text, so the three flags read 0 when absent.
		localItem.setUserId(jsonObject.optLong("userId"));
		localItem.setUserCode(jsonObject.optString("userCode"));
		localItem.setUserName(jsonObject.optString("userName"));
		localItem.setPassword(jsonObject.optString("password"));
		localItem.setOfficeId(jsonObject.optLong("officeId"));
		localItem.setOfficeCode(jsonObject.optString("officeCode"));
		localItem.setOfficeName(jsonObject.optString("officeName"));
		localItem.setDriverFlag(jsonObject.optInt("driverFlag"));
		localItem.setStorerFlag(jsonObject.optInt("storerFlag"));
		localItem.setCarrierFlag(jsonObject.optInt("carrierFlag"));

		return localItem;
	}
}
