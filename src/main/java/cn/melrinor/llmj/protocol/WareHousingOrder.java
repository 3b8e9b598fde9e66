/*
 * Holds one warehouse rental order and moves it in both directions. fromJson copies a JSON object
 * into a new instance field by field, and toParms flattens most fields into a map of
 * "condition."-prefixed keys. The two paths share only the private fields and the getters and
 * setters between them, and nothing is cached. A caller can parse a response, change values
 * through the setters, then call toParms, and the map reflects whatever the fields hold at that
 * moment.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides toParms from BaseModel. The set of fields read by fromJson is wider than the set
 * written by toParms: orderId, orderno, orderTime, tel, payAmount and title are read from JSON but
 * never put into the map.
 */
public class WareHousingOrder extends BaseModel{

	/**
	 * Boxed type, but fromJson fills it through optLong, so after parsing orderId is 0 rather than
	 * null when the key is absent.
	 */
	private Long orderId;
	/**
	 * Read from the JSON key "orderNo" with a capital N, not from "orderno", so renaming either
	 * side must keep that key.
	 */
	private String orderno;
	private String orderStatus;
	private String orderTime;
	private String warehouseId;
	private String shipperCode;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String areaId;
	private String areaName;
	private String address;
	private String contacts;
	private String mobile;
	private String tel;
	private String rentWay;
	private String rentVolume;
	private String rentStartTime;
	private String rentEndTime;
	/**
	 * fromJson uses optDouble, which yields NaN for a missing or non-numeric key, so amount and
	 * payAmount hold NaN rather than null in that case; toParms passes amount through as it is.
	 */
	private Double amount;
	private Double payAmount;
	private String officeId;
	private String officeCode;
	private String title;
	private String rentArea;
	
	/**
	 * Returns null when json is null, otherwise a new order. Every key is read with an opt method,
	 * so absent keys never raise and string fields fall back to the empty string; for example, a
	 * JSON object without "mobile" gives getMobile() == "".
	 */
	public static WareHousingOrder fromJson(JSONObject json) throws JSONException{
		WareHousingOrder item = null;
		if (json != null) {
			item = new WareHousingOrder();
			
			item.orderId=json.optLong("orderId");
			item.orderno=json.optString("orderNo");
			item.orderStatus=json.optString("orderStatus");
			item.orderTime=json.optString("orderTime");
			item.warehouseId=json.optString("warehouseId");
			item.shipperCode=json.optString("shipperCode");
			item.provinceId=json.optString("provinceId");
			item.provinceName=json.optString("provinceName");
			item.cityId=json.optString("cityId");
			item.cityName=json.optString("cityName");
			item.areaId=json.optString("areaId");
			item.areaName=json.optString("areaName");
			item.address=json.optString("address");
			item.contacts=json.optString("contacts");
			item.mobile=json.optString("mobile");
			item.tel=json.optString("tel");
			item.rentWay=json.optString("rentWay");
			item.rentVolume=json.optString("rentVolume");
			item.rentStartTime=json.optString("rentStartTime");
			item.rentEndTime=json.optString("rentEndTime");
			item.amount=json.optDouble("amount");
			item.payAmount=json.optDouble("payAmount");
			item.officeId = json.optString("officeId");
			item.officeCode = json.optString("officeCode");
			
			item.title=json.optString("title");
			item.rentArea=json.optString("rentArea");
		}
		return item;
	}

	/**
	 * Builds a fresh HashMap on each call and puts each listed field without a null check, so
	 * unset fields appear as keys with null values. For example, a new order with only
	 * setCityId("7") yields 20 entries, 19 of them null.
	 */
	@Override
	public Map<String, Object> toParms() {
		Map<String, Object> parms = new HashMap<String, Object>();
		
		parms.put("condition.orderStatus", orderStatus);
		parms.put("condition.warehouseId", warehouseId);
		parms.put("condition.shipperCode", shipperCode);
		parms.put("condition.provinceId", provinceId);
		parms.put("condition.provinceName", provinceName);
		parms.put("condition.cityId", cityId);
		parms.put("condition.cityName", cityName);
		parms.put("condition.areaId", areaId);
		parms.put("condition.areaName", areaName);
		parms.put("condition.address", address);
		parms.put("condition.contacts", contacts);
		parms.put("condition.mobile", mobile);
		parms.put("condition.rentWay", rentWay);
		parms.put("condition.rentArea", rentArea);
		parms.put("condition.rentVolume", rentVolume);
		parms.put("condition.rentStartTime", rentStartTime);
		parms.put("condition.rentEndTime", rentEndTime);
		// Only amount goes into the map; payAmount is never sent.
		parms.put("condition.amount", amount);
		parms.put("condition.officeId", officeId);
		parms.put("condition.officeCode", officeCode);
		
		return parms;
	}
	
	public String getTitle() {
		return title;
	}

	public Double getPayAmount() {
		return payAmount;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getWarehouseId() {
		return warehouseId;
	}

	public String getShipperCode() {
		return shipperCode;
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

	public String getContacts() {
		return contacts;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTel() {
		return tel;
	}

	public String getRentWay() {
		return rentWay;
	}

	public String getRentVolume() {
		return rentVolume;
	}

	public String getRentStartTime() {
		return rentStartTime;
	}

	public String getRentEndTime() {
		return rentEndTime;
	}

	public Double getAmount() {
		return amount;
	}

	public String getOfficeId() {
		return officeId;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public void setShipperCode(String shipperCode) {
		this.shipperCode = shipperCode;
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

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setRentWay(String rentWay) {
		this.rentWay = rentWay;
	}

	public void setRentVolume(String rentVolume) {
		this.rentVolume = rentVolume;
	}

	public void setRentStartTime(String rentStartTime) {
		this.rentStartTime = rentStartTime;
	}

	public void setRentEndTime(String rentEndTime) {
		this.rentEndTime = rentEndTime;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setPayAmount(Double payAmount) {
		this.payAmount = payAmount;
	}

	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * rentArea is both parsed from "rentArea" and sent as "condition.rentArea", like the fields
	 * declared before it.
	 */
	public String getRentArea() {
		return rentArea;
	}

	public void setRentArea(String rentArea) {
		this.rentArea = rentArea;
	}
}
