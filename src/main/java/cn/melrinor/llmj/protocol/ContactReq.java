/*
 * Collects the fields of a frequent-contact request through setters and flattens them with toParms
 * into a map of request parameters. The office id goes under a "condition." prefix and every
 * contact field under a "model." prefix. There are no getters, so toParms is the only place the
 * values are read.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ContactReq extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String officeId;	//机构ID
	private String name;	//常用联系人姓名
	private String nameType;	//货物来源类型
	private String contacts;	//常用联系人联系人姓名
	private String mobilephone;	//常用联系人手机号
	private String provinceCode;	//常用联系人省份代码
	private String cityCode;	//常用联系人城市代码
	private String areaCode;	//常用联系人区县代码
	private String address;	//常用联系人省市区县地址
	private String provinceName;//省份
	private String cityName;//城市
	private String areaName;//地区
	private String creator;//创建人
	private String createName;//创建名称
	 
	/**
	 * Only officeId is put unconditionally, so the map always has the "condition.officeId" key,
	 * holding null when setOfficeId was never called. Every other field appears only once it is
	 * set to a non-null value, and an empty string still counts as set. Example: with officeId "7"
	 * and only name set, the map has exactly two entries.
	 */
	public Map<String, Object> toParms() {
	        Map<String, Object> map = new HashMap<String, Object>();
	        map.put("condition.officeId", officeId);//机构id
	        if (this.name != null) {
	        	map.put("model.name",name);//常用联系人姓名
	        }
	        if (this.nameType != null) {
	        	map.put("model.nameType",nameType);//货物来源类型
	        }
	        if (this.provinceCode != null) {
	        	map.put("model.provinceCode",provinceCode);//常用联系人省份代码
	        }
	        if (this.cityCode != null) {
	        	map.put("model.cityCode",cityCode);//常用联系人城市代码
	        }
	        if (this.areaCode != null) {
	        	map.put("model.areaCode",areaCode);//常用联系人区县代码
	        }
	        if (this.address != null) {
	        	map.put("model.address",address);//常用联系人省市区县地址
	        }
	        if (this.contacts != null) {
	        	map.put("model.contacts",contacts);//常用联系人联系人姓名
	        }
	        if (this.mobilephone != null) {
	        	map.put("model.mobilephone",mobilephone);//常用联系人手机号
	        }
	        if (this.provinceName != null) {
	        	map.put("model.provinceName",provinceName);//省份
	        }
	        if (this.cityName != null) {
	        	map.put("model.cityName",cityName);//城市
	        }
	        if (this.areaName != null) {
	        	map.put("model.areaName",areaName);//地区
	        }
	        if (this.creator != null) {
	        	map.put("model.creator",creator);//创建人
	        }
	        if (this.createName != null) {
	        	map.put("model.createName",createName);//创建名称
	        }
	        return map;
	   }

	/**
	 * The setters only store the value; nothing is validated or trimmed, so toParms sends exactly
	 * what was set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setNameType(String nameType) {
		this.nameType = nameType;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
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
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	
}
