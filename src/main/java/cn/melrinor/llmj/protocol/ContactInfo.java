/*
 * Holds one frequent contact's id, phone, display names and province, city and district address,
 * all as plain mutable fields set through setters. ContactPage.fromJson fills most of them from
 * JSON. The name and address getters fold null, the empty string and the literal text "null" into
 * "". The id, phone and code getters return whatever was stored, including null.
 */
package cn.melrinor.llmj.protocol;

public class ContactInfo {
	/**
	 * Boxed Long, so it stays null until set; ContactPage.fromJson always sets it, to 0 when the
	 * key is absent.
	 */
	private Long eociId;	//常用联系人id

	private String name;	//常用联系人姓名
	private String mmobilephone;	//常用联系人手机号
	private String address;	//常用联系人省市区县地址
	private String addrCode;	//常用联系人省市区县地址代码
	private String provinceCode;	//常用联系人省份代码
	private String provinceName;	//常用联系人省份名称
	private String cityCode;	//常用联系人城市代码
	private String cityName;	//常用联系人城市名称
	private String areaCode;	//常用联系人区县代码
	private String areaName;	//常用联系人区县名称
	private String addrName;	//常用联系人货物来源名称
	
	/**
	 * Reads the field into a local and swaps it for "" when it is null, empty or the four-letter
	 * text "null", so callers can show it without a null check. The stored field is left
	 * unchanged: after setAddrName("null") this returns "" while the field still holds "null".
	 */
	public String getAddrName() {
		String addrName = this.addrName;
		if (addrName == null||addrName.equals("null")||addrName.equals("")) {
			addrName = "";
		}
		return addrName;
	}

	public void setAddrName(String addrName) {
		this.addrName = addrName;
	}

	public Long getEociId() {
		return eociId;
	}

	public void setEociId(Long eociId) {
		this.eociId = eociId;
	}

	public String getName() {
		String name = this.name;
		if (name == null||name.equals("null")||name.equals("")) {
			name = "";
		}
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * No normalising here, so this returns the stored value as it is, null while never set.
	 */
	public String getMmobilephone() {
		return mmobilephone;
	}

	public void setMmobilephone(String mmobilephone) {
		this.mmobilephone = mmobilephone;
	}

	public String getAddress() {
		String address = this.address;
		if (address == null||address.equals("null")||address.equals("")) {
			address = "";
		}
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The code getters return the stored value untouched, so a code that was never set is null,
	 * unlike the name getters, which fold it to "".
	 */
	public String getAddrCode() {
		return addrCode;
	}

	public void setAddrCode(String addrCode) {
		this.addrCode = addrCode;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		String provinceName = this.provinceName;
		if (provinceName == null||provinceName.equals("null")||provinceName.equals("")) {
			provinceName = "";
		}
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		String cityName = this.cityName;
		if (cityName == null||cityName.equals("null")||cityName.equals("")) {
			cityName = "";
		}
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		String areaName = this.areaName;
		if (areaName == null||areaName.equals("null")||areaName.equals("")) {
			areaName = "";
		}
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
	
}
