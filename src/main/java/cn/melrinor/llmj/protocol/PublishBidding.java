/*
 * Describes one published bidding request, built from a JSON object. It holds the route from
 * origin to destination by province, city and area, plus goods type and category, weight, volume,
 * delivery way, contact and creator. fromJson is the only writer, since the class has no setters,
 * and the getters only return stored values. It implements Serializable rather than extending
 * BaseModel, so an instance can be passed through Java serialization.
 */
package cn.melrinor.llmj.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishBidding implements Serializable {

	/**
	 * Fixed version id for serialization; changing it makes instances serialized earlier fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1L;
	private String creator;
	private String createName;
	private String deliverWayCode;
	private String deliverWayName;
	private String contact;
	private Long eoobId;
	private String originProvinceName;
	private String originCityName;
	private String originAreaName;
	private String destinationProvinceName;
	private String destinationCityName;
	private String destinationAreaName;
	private String goodTypeName;
	private String goodTypeCode;
	/**
	 * Kept as the raw text from the JSON; no date parsing happens in this class.
	 */
	private String overTime;
	private String goodName;
	/**
	 * Primitive doubles, so an absent value reads as 0 rather than null.
	 */
	private double weight;
	private double volume;
	private String contactNumber;
	private String remark;
	private String originProvinceId;
	private String originCityId;
	private String originAreaId;
	private String destinationProvinceId;
	private String destinationCityId;
	private String destinationAreaId;

	private String goodsCategoryCode;
	private String goodsCategoryName;

	/**
	 * Returns null for a null argument. Otherwise it fills every field, with "" for missing or
	 * JSON-null strings, so no string getter returns null for an object built here. Example:
	 * {"weight":2.5} gives weight 2.5, volume 0 and every string "".
	 */
	public static PublishBidding fromJson(JSONObject jsonObject)
			throws JSONException {
		PublishBidding item;
		if (jsonObject == null) {
			item = null;
		} else {
			item = new PublishBidding();
			// The int literal 0 and the long from optLong meet in the conditional as a long, which
			// is then boxed to Long. So eoobId is 0, not null, when the key is missing or null.
			item.eoobId = jsonObject.isNull("eoobId") ? 0
					: jsonObject.optLong("eoobId");
			item.originProvinceName = jsonObject.isNull("originProvinceName") ? ""
					: jsonObject.optString("originProvinceName");
			item.originCityName = jsonObject.isNull("originCityName") ? ""
					: jsonObject.optString("originCityName");
			item.originAreaName = jsonObject.isNull("originAreaName") ? ""
					: jsonObject.optString("originAreaName");
			item.destinationProvinceName = jsonObject
					.isNull("destinationProvinceName") ? "" : jsonObject
					.optString("destinationProvinceName");
			item.destinationCityName = jsonObject.isNull("destinationCityName") ? ""
					: jsonObject.optString("destinationCityName");
			item.destinationAreaName = jsonObject.isNull("destinationAreaName") ? ""
					: jsonObject.optString("destinationAreaName");
			item.goodTypeName = jsonObject.isNull("goodTypeName") ? "" : jsonObject
					.optString("goodTypeName");
			item.overTime = jsonObject.isNull("overTime") ? "" : jsonObject
					.optString("overTime");
			item.goodName = jsonObject.isNull("goodName") ? "" : jsonObject
					.optString("goodName");
			item.deliverWayCode = jsonObject.isNull("deliverWayCode") ? ""
					: jsonObject.optString("deliverWayCode");
			// isNull only catches missing or null values. A value that is present but not numeric
			// passes the test, and optDouble then returns NaN rather than 0.
			item.weight = jsonObject.isNull("weight") ? 0 : jsonObject.optDouble("weight");
			item.volume = jsonObject.isNull("volume") ? 0 : jsonObject.optDouble("volume");
			item.contact = jsonObject.isNull("contact") ? "" : jsonObject.optString("contact");
			item.contactNumber = jsonObject.isNull("contactNumber") ? ""
					: jsonObject.optString("contactNumber");
			item.remark = jsonObject.isNull("remark") ? "" : jsonObject
					.optString("remark");
			item.originProvinceId = jsonObject.isNull("originProvinceId") ? ""
					: jsonObject.optString("originProvinceId");
			item.originCityId = jsonObject.isNull("originCityId") ? ""
					: jsonObject.optString("originCityId");
			item.originAreaId = jsonObject.isNull("originAreaId") ? ""
					: jsonObject.optString("originAreaId");
			item.destinationProvinceId = jsonObject
					.isNull("destinationProvinceId") ? "" : jsonObject
					.optString("destinationProvinceId");
			item.destinationCityId = jsonObject.isNull("destinationCityId") ? ""
					: jsonObject.optString("destinationCityId");
			item.destinationAreaId = jsonObject.isNull("destinationAreaId") ? ""
					: jsonObject.optString("destinationAreaId");
			item.deliverWayName = jsonObject.isNull("deliverWayName") ? ""
					: jsonObject.optString("deliverWayName");
			item.goodsCategoryCode = jsonObject.isNull("goodsCategoryCode") ? ""
					: jsonObject.optString("goodsCategoryCode");
			item.goodsCategoryName = jsonObject.isNull("goodsCategoryName") ? ""
					: jsonObject.optString("goodsCategoryName");

			// Each assignment reads its own key, so the order of these statements has no effect on
			// the result.
			item.goodTypeCode = jsonObject.isNull("goodTypeCode") ? ""
					: jsonObject.optString("goodTypeCode");
			item.creator = jsonObject.isNull("creator") ? ""
					: jsonObject.optString("creator");
			item.createName = jsonObject.isNull("createName") ? ""
					: jsonObject.optString("createName");
		}
		return item;
	}

	/**
	 * Boxed, but never null for an instance produced by fromJson, since a missing id is stored as
	 * 0.
	 */
	public Long getEoobId() {
		return eoobId;
	}

	public String getOriginProvinceName() {
		return originProvinceName;
	}

	public String getOriginCityName() {
		return originCityName;
	}

	public String getOriginAreaName() {
		return originAreaName;
	}

	public String getDestinationProvinceName() {
		return destinationProvinceName;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public String getDestinationAreaName() {
		return destinationAreaName;
	}

	public String getGoodTypeName() {
		return goodTypeName;
	}

	public String getGoodTypeCode() {
		return goodTypeCode;
	}

	public String getOverTime() {
		return overTime;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getDeliverWayCode() {
		return deliverWayCode;
	}

	/**
	 * May be NaN when the JSON held a non-numeric weight, so callers doing arithmetic should
	 * expect that case.
	 */
	public double getWeight() {
		return weight;
	}

	public double getVolume() {
		return volume;
	}

	public String getContact() {
		return contact;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getRemark() {
		return remark;
	}

	public String getOriginProvinceId() {
		return originProvinceId;
	}

	public String getOriginCityId() {
		return originCityId;
	}

	public String getOriginAreaId() {
		return originAreaId;
	}

	public String getDestinationProvinceId() {
		return destinationProvinceId;
	}

	public String getDestinationCityId() {
		return destinationCityId;
	}

	public String getDestinationAreaId() {
		return destinationAreaId;
	}

	public String getDeliverWayName() {
		return deliverWayName;
	}

	public String getGoodsCategoryCode() {
		return goodsCategoryCode;
	}

	public String getGoodsCategoryName() {
		return goodsCategoryName;
	}

	public String getCreator() {
		return creator;
	}

	public String getCreateName() {
		return createName;
	}

}
