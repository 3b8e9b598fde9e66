/*
 * Turns one route entry of a JSON reply into a read-only value object, and fromJson is the only
 * way its fields get filled because the class has no setters. Numeric fields take 0 and text
 * fields take "" when a key is missing. The text getters then turn an empty value or the literal
 * text "null" into "".
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路
 * 
 */
public class LinePage extends BaseModel implements Serializable{
	/**
	 * Fixed stream version for Serializable, checked when a serialized LinePage is read back.
	 */
	private static final long serialVersionUID = 1L;
	
	/* 线路id */
	private long eotlId;
	/* 办事处id */
	private long officeId;
	/* 办事处名称 */
	private String officeName;
	/* 承运商数量 */
	private int carrierCount;
	/* 起始省名称 */
	private String originProvinceName;
	/* 起始市名称 */
	private String originCityName;
	/* 起始区名称 */
	private String originAreaName;
	/* 目的省名称 */
	private String destinationProvinceName;
	/* 目的市名称 */
	private String destinationCityName;
	/* 目的地区名称 */
	private String destinationAreaName;
	/* 汽车数量 */
	private int carNum;
	/* 汽车种类名称 */
	private String carTypeName;
	/* 评星 */
	private String stars;
	
	
	/* 线路list to LinePage
	 * @param jsonObject
	 * @return 线路对象
	 * @throws JSONException
	 */
	public static LinePage fromJson(JSONObject jsonObject) throws JSONException {
		// A null input yields a null result rather than an empty object, so callers must check the
		// result before using it.
		LinePage localItem = null;
		if (jsonObject == null) {
			localItem = null;
		} else{
			localItem = new LinePage();
			// optLong and optInt return 0 for a missing key, and optString returns "", so no field
			// is left null after this branch; e.g. a reply without "carNum" gives carNum 0 and
			// carTypeName "".
			localItem.eotlId = jsonObject.optLong("eotlId");
			localItem.officeId = jsonObject.optLong("officeId");
			localItem.officeName = jsonObject.optString("officeName");
			localItem.carrierCount = jsonObject.optInt("carrierCount");
			localItem.originProvinceName = jsonObject.optString("originProvinceName");
			localItem.originCityName = jsonObject.optString("originCityName");
			localItem.originAreaName = jsonObject.optString("originAreaName");
			localItem.destinationProvinceName = jsonObject.optString("destinationProvinceName");
			localItem.destinationCityName = jsonObject.optString("destinationCityName");
			localItem.destinationAreaName = jsonObject.optString("destinationAreaName");
			localItem.carNum = jsonObject.optInt("carNum");
			localItem.carTypeName = jsonObject.optString("carTypeName");
			localItem.stars = jsonObject.optString("stars");
		}
		return localItem;
	}
	public long getEotlId() {
		return eotlId;
	}
	public long getOfficeId() {
		return officeId;
	}
	public String getOfficeName() {
		// Returns the stored name only when it is neither empty nor the text "null"; e.g. "null"
		// gives "" and "Shanghai" gives "Shanghai". Every text getter below applies the same rule
		// to its own field.
		return !officeName.equals("") && !officeName.equals("null") && officeName != null ?
				officeName : "";
	}
	public int getCarrierCount() {
		return carrierCount;
	}
	public String getOriginProvinceName() {
		return !originProvinceName.equals("") && !originProvinceName.equals("null") && originProvinceName != null ?
				originProvinceName : "";
	}
	public String getOriginCityName() {
		return !originCityName.equals("") && !originCityName.equals("null") && originCityName != null ?
				originCityName : "";
	}
	public String getOriginAreaName() {
		return !originAreaName.equals("") && !originAreaName.equals("null") && originAreaName != null ?
				originAreaName : "";
	}
	public String getDestinationProvinceName() {
		return !destinationProvinceName.equals("") && !destinationProvinceName.equals("null") && destinationProvinceName != null ?
				destinationProvinceName : "";
	}
	public String getDestinationCityName() {
		return !destinationCityName.equals("") && !destinationCityName.equals("null") && destinationCityName != null ?
				destinationCityName : "";
	}
	public String getDestinationAreaName() {
		return !destinationAreaName.equals("") && !destinationAreaName.equals("null") && destinationAreaName != null ?
				destinationAreaName : "";
	}
	public int getCarNum() {
		return carNum;
	}
	public String getCarTypeName() {
		return !carTypeName.equals("") && !carTypeName.equals("null") && carTypeName != null ?
				carTypeName : "";
	}
	public String getStars() {
		// The rating is kept and returned as text, not as a number, so a value like "4.5" comes
		// back exactly as the reply sent it.
		return !stars.equals("") && !stars.equals("null") && stars != null ?
				stars : "";
	}
	
}
