/*
 * Reads one warehouse demand record from JSON into a Serializable instance that exposes it through
 * getters only. In this class fromJson is the only way fields get values. Ids come from optLong,
 * and every other field is read so that a missing or JSON-null key becomes an empty string.
 * serialVersionUID is fixed at 1L for the serialized form.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds Serializable to BaseModel. Every field declared here is a String or a Long, both
 * serializable, so default serialization covers all of them.
 */
public class WarehouseDemand extends BaseModel implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Filled by optLong without an isNull check, so a missing, null or non-numeric "wadeId"
	 * becomes 0L rather than null.
	 */
	private Long wadeId;
	private String contact;
	private String tel;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String areaId;
	private String areaName;
	private String warehouseType;
	/**
	 * Kept as text exactly as optString returns it, with no numeric parsing.
	 */
	private String capacity;
	private String rentStartTime;
	private String rentEndTime;
	private Long userId;
	private String remark;
	private String recVer;
	private String status;
	private String creator;
	private String createName;
	private String modifier;
	private String modifyName;
	private String orgId;
	private String orgCode;
	private String warehouseTypeName;
	
	/**
	 * Returns null when json is null. Otherwise each string key is first checked with isNull,
	 * which covers both absent keys and JSON null, so every string getter returns "" rather than
	 * null. For example, {"remark":null,"status":"1"} gives getRemark() == "" and getStatus() ==
	 * "1".
	 */
	public static WarehouseDemand fromJson(JSONObject json) throws JSONException{
		WarehouseDemand item = null;
		if (json != null) {
			item = new WarehouseDemand();
			
			item.wadeId = json.optLong("wadeId");
			item.contact = json.isNull("contact") ? "" : json.optString("contact");
			item.tel = json.isNull("tel") ? "" : json.optString("tel");
			item.provinceId = json.isNull("provinceId") ? "" : json.optString("provinceId");
			item.provinceName = json.isNull("provinceName") ? "" : json.optString("provinceName");
			item.cityId = json.isNull("cityId") ? "" : json.optString("cityId");
			item.cityName = json.isNull("cityName") ? "" : json.optString("cityName");
			item.areaId = json.isNull("areaId") ? "" : json.optString("areaId");
			item.areaName = json.isNull("areaName") ? "" : json.optString("areaName");
			item.warehouseType = json.isNull("warehouseType") ? "" : json.optString("warehouseType");
			item.capacity = json.isNull("capacity") ? "" : json.optString("capacity");
			item.rentStartTime = json.isNull("rentStartTime") ? "" : json.optString("rentStartTime");
			item.rentEndTime = json.isNull("rentEndTime") ? "" : json.optString("rentEndTime");
			// userId follows the same rule as wadeId: a missing or null key gives 0L.
			item.userId = json.optLong("userId");
			item.remark = json.isNull("remark") ? "" : json.optString("remark");
			item.recVer = json.isNull("recVer") ? "" : json.optString("recVer");
			item.status = json.isNull("status") ? "" : json.optString("status");
			item.creator = json.isNull("creator") ? "" : json.optString("creator");
			item.createName = json.isNull("createName") ? "" : json.optString("createName");
			item.modifier = json.isNull("modifier") ? "" : json.optString("modifier");
			item.modifyName = json.isNull("modifyName") ? "" : json.optString("modifyName");
			item.orgId = json.isNull("orgId") ? "" : json.optString("orgId");
			item.orgCode = json.isNull("orgCode") ? "" : json.optString("orgCode");
			item.warehouseTypeName = json.isNull("warehouseTypeName") ? "" : json.optString("warehouseTypeName");
		}
		return item;
	}
	
	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * @return the wadeId
	 */
	public Long getWadeId() {
		return wadeId;
	}
	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}
	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}
	/**
	 * @return the provinceId
	 */
	public String getProvinceId() {
		return provinceId;
	}
	/**
	 * @return the provinceName
	 */
	public String getProvinceName() {
		return provinceName;
	}
	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return cityId;
	}
	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}
	/**
	 * @return the areaId
	 */
	public String getAreaId() {
		return areaId;
	}
	/**
	 * @return the areaName
	 */
	public String getAreaName() {
		return areaName;
	}
	/**
	 * @return the warehouseType
	 */
	public String getWarehouseType() {
		return warehouseType;
	}
	/**
	 * @return the warehouseTypeName
	 */
	public String getWarehouseTypeName() {
		return warehouseTypeName;
	}
	/**
	 * @return the capacity
	 */
	public String getCapacity() {
		return capacity;
	}
	/**
	 * @return the rentStartTime
	 */
	public String getRentStartTime() {
		return rentStartTime;
	}
	/**
	 * @return the rentEndTime
	 */
	public String getRentEndTime() {
		return rentEndTime;
	}
	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the recVer
	 */
	public String getRecVer() {
		return recVer;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}
	/**
	 * @return the createName
	 */
	public String getCreateName() {
		return createName;
	}
	/**
	 * @return the modifier
	 */
	public String getModifier() {
		return modifier;
	}
	/**
	 * @return the modifyName
	 */
	public String getModifyName() {
		return modifyName;
	}
	/**
	 * @return the orgId
	 */
	public String getOrgId() {
		return orgId;
	}
	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}
	
	
	
	
}
