/*
 * Holds one goods-source record read from JSON, covering origin and destination regions, goods,
 * delivery, contact and audit details. fromJson is the only code that fills the fields, and the
 * getters hand them back unchanged. Every text field is set to empty text when its key is missing
 * or JSON null, so after parsing none of them is null and callers can use them without null
 * checks. eoobId becomes 0 in the same case.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceOfGoodsPage extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * 托运编号
	 */
	private long eoobId;

	/*
	 * 始发省份名称
	 */
	private String originProvinceName;

	/*
	 * 始发省份ID
	 */
	private String originProvinceId;

	/*
	 * 始发城市名称
	 */
	private String originCityName;

	/*
	 * 始发城市ID
	 */
	private String originCityId;

	/*
	 * 始发区域名称
	 */
	private String originAreaName;

	/*
	 * 始发区域ID
	 */
	private String originAreaId;

	/*
	 * 目的省份名称
	 */
	private String destinationProvinceName;

	/*
	 * 目的省份ID
	 */
	private String destinationProvinceId;

	/*
	 * 目的城市名称
	 */
	private String destinationCityName;

	/*
	 * 目的城市ID
	 */
	private String destinationCityId;

	/*
	 * 目的区域名称
	 */
	private String destinationAreaName;

	/*
	 * 目的区域ID
	 */
	private String destinationAreaId;

	/*
	 * 货物名称
	 */
	private String goodName;

	/*
	 * 货物类型名称
	 */
	private String goodTypeName;

	/*
	 * 货物类型代码
	 */
	private String goodTypeCode;

	/*
	 * 配送方式代码
	 */
	private String deliverWayCode;

	/*
	 * 配送方式名称
	 */
	private String deliverWayName;

	/*
	 * 货物重量
	 */
	private String weight;

	/*
	 * 货物体积
	 */
	private String volume;

	/*
	 * 联系人
	 */
	private String contact;

	/*
	 * 联系电话
	 */
	private String contactNumber;

	/*
	 * 过期时间
	 */
	private String overTime;

	/*
	 * 货物备注
	 */
	private String remark;

	/*
	 * 记录版本
	 */
	private String recVer;

	/*
	 * 货物类目 代码
	 */
	private String goodsCategoryCode;

	/*
	 * 货物类目名称
	 */
	private String goodsCategoryName;

	/*
	 * 创建人ID
	 */
	private String creator;

	/*
	 * 创建人名称
	 */
	private String createName;

	/*
	 * 修改人ID
	 */
	private String modifier;

	/*
	 * 修改人名称
	 */
	private String modifyName;

	/*
	 * 修改时间
	 */
	private String modifyTime;

	/*
	 * 是否竞标
	 */
	private String isBidding;

	/*
	 * 创建日期
	 */
	private String createTime;

	/**
	 * Returns null for a null object. Otherwise each field follows the same pattern, checking
	 * isNull first and then reading with optLong or optString, so the result holds no null text
	 * fields.
	 */
	public static SourceOfGoodsPage fromJson(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}

		SourceOfGoodsPage localItem = new SourceOfGoodsPage();

		// eoobId is a primitive long, so 0 is its value for a missing id. A present value such as
		// 1024 is read by optLong, and a value that optLong cannot read also gives 0.
		localItem.eoobId = jsonObject.isNull("eoobId") ? 0 : jsonObject
				.optLong("eoobId");
		// Each ternary checks isNull before reading, so a JSON null gives "" here instead of
		// whatever optString would make of it.
		localItem.originProvinceName = jsonObject
				.isNull("originProvinceName") ? "" : jsonObject
				.optString("originProvinceName");
		localItem.originProvinceId = jsonObject
				.isNull("originProvinceId") ? "" : jsonObject
				.optString("originProvinceId");
		localItem.originCityName = jsonObject.isNull("originCityName") ? ""
				: jsonObject.optString("originCityName");
		localItem.originCityId = jsonObject.isNull("originCityId") ? ""
				: jsonObject.optString("originCityId");
		localItem.originAreaName = jsonObject.isNull("originAreaName") ? ""
				: jsonObject.optString("originAreaName");
		localItem.originAreaId = jsonObject.isNull("originAreaId") ? ""
				: jsonObject.optString("originAreaId");
		localItem.destinationProvinceName = jsonObject
				.isNull("destinationProvinceName") ? "" : jsonObject
				.optString("destinationProvinceName");
		localItem.destinationProvinceId = jsonObject
				.isNull("destinationProvinceId") ? "" : jsonObject
				.optString("destinationProvinceId");
		localItem.destinationCityName = jsonObject
				.isNull("destinationCityName") ? "" : jsonObject
				.optString("destinationCityName");
		localItem.destinationCityId = jsonObject
				.isNull("destinationCityId") ? "" : jsonObject
				.optString("destinationCityId");
		localItem.destinationAreaName = jsonObject
				.isNull("destinationAreaName") ? "" : jsonObject
				.optString("destinationAreaName");
		localItem.destinationAreaId = jsonObject
				.isNull("destinationAreaId") ? "" : jsonObject
				.optString("destinationAreaId");
		localItem.goodName = jsonObject.isNull("goodName") ? "" : jsonObject
				.optString("goodName");
		localItem.goodTypeName = jsonObject.isNull("goodTypeName") ? ""
				: jsonObject.optString("goodTypeName");
		localItem.goodTypeCode = jsonObject.isNull("goodTypeCode") ? ""
				: jsonObject.optString("goodTypeCode");
		// deliverWayCode and deliverWayName come from separate keys, so nothing here keeps a code
		// and its name consistent.
		localItem.deliverWayCode = jsonObject.isNull("deliverWayCode") ? ""
				: jsonObject.optString("deliverWayCode");
		localItem.deliverWayName = jsonObject.isNull("deliverWayName") ? ""
				: jsonObject.optString("deliverWayName");
		// weight and volume are kept as text, so a numeric JSON value such as 3.5 is stored as the
		// string "3.5", and any arithmetic must parse it first.
		localItem.weight = jsonObject.isNull("weight") ? ""
				: jsonObject.optString("weight");
		localItem.volume = jsonObject.isNull("volume") ? ""
				: jsonObject.optString("volume");
		localItem.contact = jsonObject.isNull("contact") ? ""
				: jsonObject.optString("contact");
		localItem.contactNumber = jsonObject.isNull("contactNumber") ? ""
				: jsonObject.optString("contactNumber");
		// overTime, modifyTime and createTime are likewise stored as the text received; no date
		// parsing happens here.
		localItem.overTime = jsonObject.isNull("overTime") ? "" : jsonObject
				.optString("overTime");
		localItem.remark = jsonObject.isNull("remark") ? "" : jsonObject
				.optString("remark");
		// recVer is read as text too, so whatever form the record version takes in JSON, getRecVer
		// passes it back unchanged.
		localItem.recVer = jsonObject.isNull("recVer") ? "" : jsonObject
				.optString("recVer");
		// goodsCategoryCode and goodsCategoryName are separate from goodTypeCode and goodTypeName.
		// Each pair is read from its own keys, and neither is derived from the other.
		localItem.goodsCategoryCode = jsonObject.isNull("goodsCategoryCode") ? ""
				: jsonObject.optString("goodsCategoryCode");
		localItem.goodsCategoryName = jsonObject
				.isNull("goodsCategoryName") ? "" : jsonObject
				.optString("goodsCategoryName");
		localItem.contactNumber = jsonObject.isNull("contactNumber") ? ""
				: jsonObject.optString("contactNumber");
		// creator and modifier hold ids as text and are paired with createName and modifyName,
		// which are read from their own keys.
		localItem.creator = jsonObject.isNull("creator") ? "" : jsonObject
				.optString("creator");
		localItem.createName = jsonObject.isNull("createName") ? "" : jsonObject
				.optString("createName");
		localItem.modifier = jsonObject.isNull("modifier") ? "" : jsonObject
				.optString("modifier");
		localItem.modifyName = jsonObject.isNull("modifyName") ? "" : jsonObject
				.optString("modifyName");
		localItem.modifyTime = jsonObject.isNull("modifyTime") ? "" : jsonObject
				.optString("modifyTime");
		// isBidding is text rather than a boolean, so a JSON true becomes "true" and callers
		// compare strings.
		localItem.isBidding = jsonObject.isNull("isBidding") ? "" : jsonObject
				.optString("isBidding");
		localItem.createTime = jsonObject.isNull("createTime") ? "" : jsonObject
				.optString("createTime");

		return localItem;
	}

	/**
	 * getEoobId returns the primitive, so a missing id shows as 0, not null.
	 */
	public long getEoobId() {
		return eoobId;
	}

	/**
	 * The text getters return the parsed fields directly. They cannot be null once fromJson has
	 * built the object, but a SourceOfGoodsPage made with the default constructor holds null in
	 * each of them.
	 */
	public String getOriginProvinceName() {
		return originProvinceName;
	}

	public String getOriginProvinceId() {
		return originProvinceId;
	}

	public String getOriginCityName() {
		return originCityName;
	}

	public String getOriginCityId() {
		return originCityId;
	}

	public String getOriginAreaName() {
		return originAreaName;
	}

	public String getOriginAreaId() {
		return originAreaId;
	}

	public String getDestinationProvinceName() {
		return destinationProvinceName;
	}

	public String getDestinationProvinceId() {
		return destinationProvinceId;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public String getDestinationCityId() {
		return destinationCityId;
	}

	public String getDestinationAreaName() {
		return destinationAreaName;
	}

	public String getDestinationAreaId() {
		return destinationAreaId;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getGoodTypeName() {
		return goodTypeName;
	}

	public String getGoodTypeCode() {
		return goodTypeCode;
	}

	public String getDeliverWayCode() {
		return deliverWayCode;
	}

	public String getDeliverWayName() {
		return deliverWayName;
	}

	public String getWeight() {
		return weight;
	}

	public String getVolume() {
		return volume;
	}

	public String getContact() {
		return contact;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getOverTime() {
		return overTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getRecVer() {
		return recVer;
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

	public String getModifier() {
		return modifier;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * getIsBidding returns "" when the key was absent or null, so an empty result means no value
	 * was sent rather than false.
	 */
	public String getIsBidding() {
		return isBidding;
	}
}
