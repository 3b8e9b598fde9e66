/*
 * Parses one owned-warehouse record from a JSONObject into private fields, which the rest of the
 * code reads only through getters. The class has no setters, so fromJson is where the fields get
 * their values. For every key that is absent or JSON null, fromJson stores "" for strings and 0
 * for numbers, so a parsed instance has no null fields. The image list starts empty in an instance
 * initializer, and fromJson appends one entry per element of the "imgList" array.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自有库
 *
 */
public class Warehousing extends BaseModel implements  Serializable{
	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed types mean an instance made with new alone, without fromJson, returns null from these
	 * getters.
	 */
	private  Long cdwaId	  ;
	private  String title	  ;
	private String provinceName	  ;
	private String cityName	  ;
	private String areaName  ;
	private String provinceId	 ;
	private String cityId		 ;
	private String areaId	 ;
	private String address	 ;
	private Double area		;
	private String type	   ;
	private Double unitPrice	;
	private String contacts	  ;
	private String mobile	  ;
	private Double length	    ;
	private Double width		 ;
	private Double height	;
	/**
	 * lat and lng default to 0 when missing, so a missing coordinate looks the same as a real 0.
	 */
	private Double lat   ;
	private Double lng  ;
	private String picUrl	  ;
	private String status	  ;
	private String equipment	  ;
	private String fireEquipment	  ;
	private Double volume	  ;
	private String managers	  ;
	private String shelfType	  ;
	private String structureType	  ;
	private String scale	  ;
	private String officeId	  ;
	private String officeCode	  ;
	private String description	  ;
	private String isLf	  ;
	private String business	;
	
	/**
	 * These *Name fields are read from their own keys, separately from type, equipment and the
	 * others; fromJson does no lookup between the two.
	 */
	private String typeName	;
	private String equipmentName	 ;	
	private String fireEquipmentName	;
	private String managersName	 ;
	private String shelfTypeName	 ;
	private String structureTypeName	 ;
	
	/**
	 * 仓库图片
	 */
	private List<Img> imgList;
		
	{
		// The instance initializer runs for every construction, so imgList is never null and
		// fromJson can add to it directly.
		imgList = new ArrayList<Img>();
	}
		
	/**
     * jsonobject 解析生成实体
     * @param jsonObject
     * @return
     */
    public static Warehousing fromJson(JSONObject jsonObject) throws JSONException {
        // Stays null when jsonObject is null, so callers get null back instead of an empty record.
        Warehousing localItem = null;

        if(jsonObject != null){
            localItem = new Warehousing();
            // isNull is true both for an absent key and for JSON null, and both cases give 0. The
            // int 0 and optLong's long unify to long, so the value is boxed to a Long. A present
            // but non-numeric value yields optLong's default of 0.
            localItem.cdwaId = jsonObject.isNull("cdwaId")? 0 : jsonObject.optLong("cdwaId");
            // optString turns non-string values into text, so {"title": 3} gives "3".
            localItem.title = jsonObject.isNull("title")? "" : jsonObject.optString("title");
            localItem.provinceName = jsonObject.isNull("provinceName")? "" : jsonObject.optString("provinceName");
            localItem.cityName = jsonObject.isNull("cityName")? "" : jsonObject.optString("cityName");
            localItem.areaName = jsonObject.isNull("areaName")? "" : jsonObject.optString("areaName");
            localItem.provinceId = jsonObject.isNull("provinceId")? "" : jsonObject.optString("provinceId");
            localItem.cityId = jsonObject.isNull("cityId")? "" : jsonObject.optString("cityId");
            localItem.areaId = jsonObject.isNull("areaId")? "" : jsonObject.optString("areaId");
            localItem.address = jsonObject.isNull("address")? "" : jsonObject.optString("address");
            // The int 0 is promoted to double, so an absent area becomes 0.0. A present value that
            // cannot be read as a number gives optDouble's NaN, while a numeric string such as
            // "12.5" is coerced to 12.5.
            localItem.area = jsonObject.isNull("area")? 0 : jsonObject.optDouble("area");
            
            localItem.type = jsonObject.isNull("type")? "" : jsonObject.optString("type");
            localItem.unitPrice = jsonObject.isNull("unitPrice")? 0 : jsonObject.optDouble("unitPrice");
            localItem.contacts = jsonObject.isNull("contacts")? "" : jsonObject.optString("contacts");
            localItem.mobile = jsonObject.isNull("mobile")? "" : jsonObject.optString("mobile");
            localItem.length = jsonObject.isNull("length")? 0 : jsonObject.optDouble("length");
            localItem.width = jsonObject.isNull("width")? 0 : jsonObject.optDouble("width");
            localItem.height = jsonObject.isNull("height")? 0 : jsonObject.optDouble("height");
            localItem.lat = jsonObject.isNull("lat")? 0 : jsonObject.optDouble("lat");
            localItem.lng = jsonObject.isNull("lng")? 0 : jsonObject.optDouble("lng");
            localItem.picUrl = jsonObject.isNull("picUrl")? "" : jsonObject.optString("picUrl");
            localItem.status = jsonObject.isNull("status")? "" : jsonObject.optString("status");
            localItem.equipment = jsonObject.isNull("equipment")? "" : jsonObject.optString("equipment");
            localItem.fireEquipment = jsonObject.isNull("fireEquipment")? "" : jsonObject.optString("fireEquipment");
            localItem.volume = jsonObject.isNull("volume")? 0 : jsonObject.optDouble("volume");
            localItem.managers = jsonObject.isNull("managers")? "" : jsonObject.optString("managers");
            localItem.shelfType = jsonObject.isNull("shelfType")? "" : jsonObject.optString("shelfType");
            localItem.structureType = jsonObject.isNull("structureType")? "" : jsonObject.optString("structureType");
            localItem.scale = jsonObject.isNull("scale")? "" : jsonObject.optString("scale");
            localItem.officeId = jsonObject.isNull("officeId")? "" : jsonObject.optString("officeId");
            localItem.officeCode = jsonObject.isNull("officeCode")? "" : jsonObject.optString("officeCode");
            localItem.description = jsonObject.isNull("description")? "" : jsonObject.optString("description");
            localItem.isLf = jsonObject.isNull("isLf")? "" : jsonObject.optString("isLf");
            localItem.business = jsonObject.isNull("business")? "" : jsonObject.optString("business");
            
            localItem.typeName = jsonObject.isNull("typeName")? "" : jsonObject.optString("typeName");
            localItem.equipmentName = jsonObject.isNull("equipmentName")? "" : jsonObject.optString("equipmentName");
            localItem.fireEquipmentName = jsonObject.isNull("fireEquipmentName")? "" : jsonObject.optString("fireEquipmentName");
            localItem.managersName = jsonObject.isNull("managersName")? "" : jsonObject.optString("managersName");
            localItem.shelfTypeName = jsonObject.isNull("shelfTypeName")? "" : jsonObject.optString("shelfTypeName");
            localItem.structureTypeName = jsonObject.isNull("structureTypeName")? "" : jsonObject.optString("structureTypeName");
            // optJSONArray returns null when the key is absent or not an array, and then imgList
            // simply stays empty.
            JSONArray subItemArray = jsonObject.optJSONArray("imgList");
            if (subItemArray != null) {
                for (int i = 0; i < subItemArray.length(); i++) {
                	// getJSONObject throws JSONException if an element is not an object. That
                	// exception leaves fromJson, and the partly built record is lost.
                	JSONObject subItemObject = subItemArray.getJSONObject(i);
                    Img subItem = Img.fromJson(subItemObject);
                   // Whatever Img.fromJson returns is added as is, one entry per array element, in
                   // array order.
                   localItem.imgList.add(subItem);
                }
            }
 
        }
        
        return localItem;
    }
	
	
    /**
     * Returns the fixed serialization id, 1L.
     */
    public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public Long getCdwaId() {
		return cdwaId;
	}


	public String getTitle() {
		return title;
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


	public String getProvinceId() {
		return provinceId;
	}


	public String getCityId() {
		return cityId;
	}


	public String getAreaId() {
		return areaId;
	}


	public String getAddress() {
		return address;
	}


	/**
	 * Never null after fromJson, because missing numbers become 0.0.
	 */
	public Double getArea() {
		return area;
	}


	public String getType() {
		return type;
	}


	public Double getUnitPrice() {
		return unitPrice;
	}


	public String getContacts() {
		return contacts;
	}


	public String getMobile() {
		return mobile;
	}


	public Double getLength() {
		return length;
	}


	public Double getWidth() {
		return width;
	}


	public Double getHeight() {
		return height;
	}


	public Double getLat() {
		return lat;
	}


	public Double getLng() {
		return lng;
	}


	public String getPicUrl() {
		return picUrl;
	}


	public String getStatus() {
		return status;
	}


	public String getEquipment() {
		return equipment;
	}


	public String getFireEquipment() {
		return fireEquipment;
	}


	public Double getVolume() {
		return volume;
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


	public String getScale() {
		return scale;
	}


	public String getOfficeId() {
		return officeId;
	}


	public String getOfficeCode() {
		return officeCode;
	}


	public String getDescription() {
		return description;
	}


	public String getIsLf() {
		return isLf;
	}


	public String getBusiness() {
		return business;
	}


	public String getTypeName() {
		return typeName;
	}


	public String getEquipmentName() {
		return equipmentName;
	}


	public String getFireEquipmentName() {
		return fireEquipmentName;
	}


	public String getManagersName() {
		return managersName;
	}


	public String getShelfTypeName() {
		return shelfTypeName;
	}


	public String getStructureTypeName() {
		return structureTypeName;
	}


	/**
	 * Returns the internal list itself, so a caller that adds or removes images changes this
	 * object.
	 */
	public List<Img> getImgList() {
		return imgList;
	}

	
}
