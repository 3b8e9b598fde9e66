/*
 * Holds the fields of a warehouse demand request and turns them into a flat map for the request
 * layer. Callers fill the fields through the setters, and toParms then copies them under keys of
 * the form "condition.<field>". Apart from userId, toParms adds a field only when it is non-null.
 * The getters read the same fields back unchanged, and the object keeps no state beyond these
 * fields.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WarehouseDemandReq extends BaseModel implements  Serializable{

	 /* 序列化id */
	private static final long serialVersionUID = 1L;
	 /**
	  * Boxed Long, so null can mean "not set", and toParms checks for that rather than for 0.
	  */
	 private Long wadeId   ;
	 private String contact	  ;
	 private String tel	  ;
	 private String provinceId	 ;
	 private String provinceName	  ;
	 private String cityName	     ;
	 private String cityId		 ;
	 private String areaId	 ;
	 private String areaName	  ;
	 private String warehouseType	   ;
	 /**
	  * Kept as a boxed Double, so toParms puts a number into the map, not a string.
	  */
	 private Double capacity	  ;
	 /**
	  * The rent times are stored and passed on as plain strings, and no format is checked anywhere
	  * in this class.
	  */
	 private String rentStartTime	 ;
	 private String rentEndTime	 ;
	 private Long userId	 ;
	 private String remark	  ;
	 private String status	  ;
	 private String modifier	  ;
	 private String modifyName	;
	 private String creator	  ;
	 private String createName	;

	 @Override
	public Map<String, Object> toParms() {
		// A new map is built on every call, so changing the returned map never touches the fields.
		Map<String, Object> map = new HashMap<String, Object>();
		// Unlike every other field, userId is put with no null check, so the key is always
		// present. If setUserId was never called, its value is null, which HashMap accepts.
		map.put("condition.userId", userId);
		if (wadeId != null) {
			map.put("condition.wadeId", wadeId);
		}
		// Only null is filtered out: an empty string is still added. For example, with userId=5,
		// tel="123" and contact="", the map holds three entries, and any field left null adds no
		// key.
		if (contact != null) {
			map.put("condition.contact", contact);
		}
		if (tel != null) {
			map.put("condition.tel", tel);
		}
		if (provinceId != null) {
			map.put("condition.provinceId", provinceId);
		}
		if (provinceName != null) {
			map.put("condition.provinceName", provinceName);
		}
		if (cityId != null) {
			map.put("condition.cityId", cityId);
		}
		if (cityName != null) {
			map.put("condition.cityName", cityName);
		}
		 if(areaId != null){
			 map.put("condition.areaId",areaId);
		 }
		 if(areaName != null){
			 map.put("condition.areaName",areaName);
		 }
		 if(warehouseType != null){
			 map.put("condition.warehouseType",warehouseType);
		 }
		 if(capacity != null){
			 map.put("condition.capacity",capacity);
		 }
		 if(rentStartTime !=null){
			 map.put("condition.rentStartTime",rentStartTime);
		 }
		 if(rentEndTime != null){
			 map.put("condition.rentEndTime",rentEndTime);
		 }
		 if(remark != null){
			 map.put("condition.remark",remark);
		 }
		 if(status != null){
			 map.put("condition.status",status);
		 }
		 if(modifier != null){
			 map.put("condition.modifier",modifier);
		 }
		 if(modifyName != null){
			 map.put("condition.modifyName",modifyName);
		 }
		 if(creator != null){
			 map.put("condition.creator",creator);
		 }
		 if(createName != null){
			 map.put("condition.createName",createName);
		 }
		return map;
	}


	/**
	 * Returns the fixed serialization id, 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public Long getWadeId() {
		return wadeId;
	}


	public String getContact() {
		return contact;
	}


	public String getTel() {
		return tel;
	}


	public String getProvinceId() {
		return provinceId;
	}


	public String getProvinceName() {
		return provinceName;
	}


	public String getCityId() {
		return cityId;
	}


	public String getCityName() {
		return cityName;
	}


	public String getAreaId() {
		return areaId;
	}


	public String getAreaName() {
		return areaName;
	}


	public String getWarehouseType() {
		return warehouseType;
	}


	public Double getCapacity() {
		return capacity;
	}


	public String getRentStartTime() {
		return rentStartTime;
	}


	public String getRentEndTime() {
		return rentEndTime;
	}


	public Long getUserId() {
		return userId;
	}


	public String getRemark() {
		return remark;
	}


	public String getStatus() {
		return status;
	}


	public String getModifier() {
		return modifier;
	}


	public String getModifyName() {
		return modifyName;
	}


	public String getCreator() {
		return creator;
	}


	public String getCreateName() {
		return createName;
	}


	/**
	 * The setters assign as given, with no validation, so null here removes the field from a later
	 * toParms result.
	 */
	public void setWadeId(Long wadeId) {
		this.wadeId = wadeId;
	}


	public void setContact(String contact) {
		this.contact = contact;
	}


	public void setTel(String tel) {
		this.tel = tel;
	}


	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}


	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}


	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}


	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	public void setWarehouseType(String warehouseType) {
		this.warehouseType = warehouseType;
	}


	public void setCapacity(Double capacity) {
		this.capacity = capacity;
	}


	public void setRentStartTime(String rentStartTime) {
		this.rentStartTime = rentStartTime;
	}


	public void setRentEndTime(String rentEndTime) {
		this.rentEndTime = rentEndTime;
	}


	public void setUserId(Long userId) {
		this.userId = userId;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setModifier(String modifier) {
		this.modifier = modifier;
	}


	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}


	public void setCreator(String creator) {
		this.creator = creator;
	}


	public void setCreateName(String createName) {
		this.createName = createName;
	}


}
