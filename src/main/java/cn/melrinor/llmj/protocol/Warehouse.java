/*
 * Reads one warehouse record from a JSON object into an instance that exposes it through getters
 * only. The class has no setters and does not override toParms. fromJson turns missing and
 * JSON-null values into fixed defaults up front, so code reading a parsed Warehouse gets empty
 * strings and zeros instead of nulls.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class Warehouse extends BaseModel {
	
	private long cdwaId;
	private String title;
	private String officeId;
	private String officeName;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String areaId;
	private String areaName;
	private String address;
	private String managers;
	private String type;
	private String shelfType;
	private String contacts;
	private String telephone;
	private String mobile;
	private Double volume;
	private Double area;
	private String levelName;
	
	/**
	 * Returns null for a null json. Otherwise each key is tested with isNull, which is true both
	 * for an absent key and for an explicit JSON null. That case maps to "" for strings, 0L for
	 * cdwaId and 0.0 for volume and area; for example, {"title":null} gives getTitle() == "" and
	 * getArea() == 0.0.
	 */
	public static Warehouse fromJson(JSONObject json) throws JSONException{
		Warehouse item = null;
		if (json != null) {
			item = new Warehouse();
			
			item.cdwaId = json.isNull("cdwaId") ? 0l : json.optLong("cdwaId");
			item.title = json.isNull("title") ? "" : json.optString("title");
			item.officeId = json.isNull("officeId") ? "" : json.optString("officeId");
			item.officeName = json.isNull("officeName") ? "" : json.optString("officeName");
			item.provinceId = json.isNull("provinceId") ? "" : json.optString("provinceId");
			item.provinceName = json.isNull("provinceName") ? "" : json.optString("provinceName");
			item.cityId = json.isNull("cityId") ? "" : json.optString("cityId");
			item.cityName = json.isNull("cityName") ? "" : json.optString("cityName");
			item.areaId = json.isNull("areaId") ? "" : json.optString("areaId");
			item.areaName = json.isNull("areaName") ? "" : json.optString("areaName");
			item.address = json.isNull("address") ? "" : json.optString("address");
			item.managers = json.isNull("managers") ? "" : json.optString("managers");
			item.type = json.isNull("type") ? "" : json.optString("type");
			item.shelfType = json.isNull("shelfType") ? "" : json.optString("shelfType");
			item.contacts = json.isNull("contacts") ? "" : json.optString("contacts");
			item.telephone = json.isNull("telephone") ? "" : json.optString("telephone");
			item.mobile = json.isNull("mobile") ? "" : json.optString("mobile");
			// The int 0 in the conditional is widened to double and boxed, so volume and area are
			// never null after parsing. A present but non-numeric value still gives NaN from
			// optDouble.
			item.volume = json.isNull("volume") ? 0 : json.optDouble("volume");
			item.area = json.isNull("area") ? 0 : json.optDouble("area");
			item.levelName = json.isNull("levelName") ? "" : json.optString("levelName");
		}
		return item;
	}

	
	
	
	public long getCdwaId() {
		return cdwaId;
	}

	public String getTitle() {
		return title;
	}

	public String getOfficeId() {
		return officeId;
	}

	public String getOfficeName() {
		return officeName;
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

	public String getAddress() {
		return address;
	}

	public String getManagers() {
		return managers;
	}

	public String getType() {
		return type;
	}

	public String getShelfType() {
		return shelfType;
	}

	public String getContacts() {
		return contacts;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getMobile() {
		return mobile;
	}

	public Double getVolume() {
		return volume;
	}

	public String getLevelName() {
		return levelName;
	}

	public Double getArea() {
		return area;
	}
	
	
	
	
}
