/*
 * Carries the fields of a warehouse listing, and toParms turns them into a request map of
 * "condition."-prefixed keys. toParms includes a field only when it carries a value: strings must
 * be non-null and numeric fields must be non-zero. A caller therefore sets just the fields it
 * wants sent and leaves the rest untouched. The class has no JSON parsing and has getters for only
 * part of its fields, so the map is the main way values leave it.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Numeric fields are primitives, so a new instance starts with 0 and 0.0 in each of them, which
 * toParms treats as not set.
 */
public class WareHousingReq extends BaseModel{

	/**
	 * A cdwaId of 0 is never sent, since 0 is the unset marker for this primitive long.
	 */
	private long cdwaId;
	private String title;
	private String provinceName;
	private String cityName;
	private String areaName;
	private String provinceId;
	private String cityId;
	private String areaId;
	private String address;
	private double area;
	private String type;
	private double unitPrice;
	private String contacts;
	private String mobile;
	private double length;
	private double width;
	private double height;
	private double lat;
	private double lng;
	private String status;
	private String equipment;
	private String fireEquipment;
	private double volume;
	private String managers;
	private String shelfType;
	private String structureType;
	private String officeId;
	private String officeCode;
	private String description;
	private String isLf;
	private String business;
	private String imgListStr;
	
	@Override
	public Map<String, Object> toParms() {
		
		// A new map is built per call, so a caller may change the result without affecting later
		// calls.
		Map<String, Object> parms = new HashMap<String, Object>();
		
		if (cdwaId != 0) {
			parms.put("condition.cdwaId", cdwaId);
		}
		// String checks test only for null, so an empty string set through setTitle("") is still
		// sent as "condition.title" -> "".
		if (this.title != null) {
			parms.put("condition.title", this.title);
		}
		if (this.provinceName != null) {
			parms.put("condition.provinceName", this.provinceName);
		}
		if (this.cityName != null) {
			parms.put("condition.cityName", this.cityName);
		}
		if (this.areaName != null) {
			parms.put("condition.areaName", this.areaName);
		}
		if (this.provinceId != null) {
			parms.put("condition.provinceId", this.provinceId);
		}
		if (this.cityId != null) {
			parms.put("condition.cityId", this.cityId);
		}
		if (this.areaId != null) {
			parms.put("condition.areaId", this.areaId);
		}
		if (this.address != null) {
			parms.put("condition.address", this.address);
		}
		// Doubles are compared with 0 by value, so 0.0 and -0.0 are both dropped while NaN is
		// kept. For example, setArea(0.0) gives no "condition.area" key, while setArea(120.5)
		// gives "condition.area" -> 120.5 boxed as a Double.
		if (this.area != 0) {
			parms.put("condition.area", this.area);
		}
		if (this.type != null) {
			parms.put("condition.type", this.type);
		}
		if (this.unitPrice != 0) {
			parms.put("condition.unitPrice", this.unitPrice);
		}
		if (this.contacts != null) {
			parms.put("condition.contacts", this.contacts);
		}
		if (this.mobile != null) {
			parms.put("condition.mobile", this.mobile);
		}
		if (this.length != 0) {
			parms.put("condition.length", this.length);
		}
		if (this.width != 0) {
			parms.put("condition.width", this.width);
		}
		if (this.height != 0) {
			parms.put("condition.height", this.height);
		}
		// Coordinates follow the same zero rule, so a latitude or longitude of exactly 0.0 is left
		// out just like an unset one.
		if (this.lat != 0) {
			parms.put("condition.lat", this.lat);
		}
		if (this.lng != 0) {
			parms.put("condition.lng", this.lng);
		}
		if (this.status != null) {
			parms.put("condition.status", this.status);
		}
		if (this.equipment != null) {
			parms.put("condition.equipment", this.equipment);
		}
		if (this.fireEquipment != null) {
			parms.put("condition.fireEquipment", this.fireEquipment);
		}
		if (this.volume != 0) {
			parms.put("condition.volume", this.volume);
		}
		if (this.managers != null) {
			parms.put("condition.managers", this.managers);
		}
		if (shelfType != null) {
			parms.put("condition.shelfType", shelfType);
		}
		if (this.structureType != null) {
			parms.put("condition.structureType", this.structureType);
		}
		if (this.officeId != null) {
			parms.put("condition.officeId", this.officeId);
		}
		if (this.officeCode != null) {
			parms.put("condition.officeCode", this.officeCode);
		}
		if (this.description != null) {
			parms.put("condition.description", this.description);
		}
		if (this.isLf != null) {
			parms.put("condition.isLf", this.isLf);
		}
		if (this.business != null) {
			parms.put("condition.business", this.business);
		}
		// imgListStr is passed through exactly as set, with no splitting or checking here.
		if (this.imgListStr != null) {
			parms.put("condition.imgListStr", this.imgListStr);
		}
		
		return parms;
	}
	
	/**
	 * Setters only store the value, and toParms decides later whether it reaches the map. Setting
	 * 0 or null afterwards therefore removes that field from the next map.
	 */
	public void setCdwaId(long cdwaId) {
		this.cdwaId = cdwaId;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}


	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}


	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setArea(double area) {
		this.area = area;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}


	public void setContacts(String contacts) {
		this.contacts = contacts;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public void setLength(double length) {
		this.length = length;
	}


	public void setWidth(double width) {
		this.width = width;
	}


	public void setHeight(double height) {
		this.height = height;
	}


	public void setLat(double lat) {
		this.lat = lat;
	}


	public void setLng(double lng) {
		this.lng = lng;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}


	public void setFireEquipment(String fireEquipment) {
		this.fireEquipment = fireEquipment;
	}


	public void setVolume(double volume) {
		this.volume = volume;
	}


	public void setManagers(String managers) {
		this.managers = managers;
	}


	public void setShelfType(String shelfType) {
		this.shelfType = shelfType;
	}


	public void setStructureType(String structureType) {
		this.structureType = structureType;
	}


	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}


	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setIsLf(String isLf) {
		this.isLf = isLf;
	}


	public void setBusiness(String business) {
		this.business = business;
	}


	public void setImgListStr(String imgListStr) {
		this.imgListStr = imgListStr;
	}


	/**
	 * Getters exist only for the region ids and names, type, equipment and shelf options,
	 * structure, isLf, business and coordinates. Values such as title or mobile can leave the
	 * object only through toParms.
	 */
	public String getProvinceId() {
		return provinceId;
	}


	public String getCityId() {
		return cityId;
	}


	public String getAreaId() {
		return areaId;
	}


	public String getProvinceName() {
		return provinceName;
	}


	public String getCityName() {
		return cityName;
	}


	public String getAreaName() {
		return areaName;
	}


	public String getType() {
		return type;
	}


	public String getEquipment() {
		return equipment;
	}


	public String getFireEquipment() {
		return fireEquipment;
	}


	public String getManagers() {
		return managers;
	}


	public String getShelfType() {
		return shelfType;
	}


	public String getStructureType() {
		return structureType;
	}


	public String getIsLf() {
		return isLf;
	}


	public String getBusiness() {
		return business;
	}


	public double getLat() {
		return lat;
	}


	public double getLng() {
		return lng;
	}
	
	
	
}
