/*
 * Holds one order row read from JSON, with order, location, contact and rental details. fromJson
 * is the only place the fields are set, and the getters read them back. Several getters normalise
 * text, returning empty text when the stored value is empty or is the literal "null". The id, code
 * and amount getters return the stored value as is.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipperPage extends BaseModel {

	/*
	 * 订单ID
	 */
	private Long orderId;

	/*
	 * 订单编号
	 */
	private String orderno;

	/*
	 * 订单状态
	 */
	private String orderStatus;

	/*
	 * 订单时间
	 */
	private String orderTime;

	/*
	 * 仓库ID
	 */
	private String warehouseId;

	/*
	 * 货主编号
	 */
	private String shipperCode;

	/*
	 * 省份ID
	 */
	private String provinceId;

	/*
	 * 省份名称
	 */
	private String provinceName;

	/*
	 * 城市ID
	 */
	private String cityId;

	/*
	 * 城市名称
	 */
	private String cityName;

	/*
	 * 地区ID
	 */
	private String areaId;

	/*
	 * 地区名称
	 */
	private String areaName;

	/*
	 * 地址
	 */
	private String address;

	/*
	 * 联系人
	 */
	private String contacts;

	/*
	 * 联系人手机
	 */
	private String mobile;

	/*
	 * 联系人座机
	 */
	private String tel;

	/*
	 * 出租方式
	 */
	private String rentWay;

	/*
	 * 出租容量
	 */
	private String rentVolume;

	/*
	 * 出租开始时间
	 */
	private String rentStartTime;

	/*
	 * 出租结束时间
	 */
	private String rentEndTime;

	/*
	 * 出租价格
	 */
	private Long amount;

	/*
	 * 支付金额
	 */
	private Long payAmount;

	/*
	 * 代理站点Id
	 */
	private String officeId;
	/*
	 * 代理站点编号
	 */
	private String officeCode;

	/*
	 * 仓库标题
	 */
	private String title;

	/**
	 * Returns null for null input. Otherwise each field is read with optString or optLong, so an
	 * absent key gives empty text or 0 instead of throwing.
	 */
	public static ShipperPage fromJson(JSONObject jsonObject)
			throws JSONException {
		if (jsonObject == null) {
			return null;
		}
		ShipperPage localItem = new ShipperPage();
		// optLong yields a primitive long that is boxed into the Long field, so orderId, amount
		// and payAmount hold a number after parsing. A missing key gives 0.
		localItem.orderId = jsonObject.optLong("orderId");
		// The JSON key is "orderNo" with a capital N, while the field and its getter use orderno.
		localItem.orderno = jsonObject.optString("orderNo");
		localItem.orderStatus = jsonObject.optString("orderStatus");
		localItem.orderTime = jsonObject.optString("orderTime");
		localItem.warehouseId = jsonObject.optString("warehouseId");
		localItem.shipperCode = jsonObject.optString("shipperCode");
		localItem.provinceId = jsonObject.optString("provinceId");
		localItem.provinceName = jsonObject.optString("provinceName");
		localItem.cityId = jsonObject.optString("cityId");
		localItem.cityName = jsonObject.optString("cityName");
		localItem.areaId = jsonObject.optString("areaId");
		localItem.areaName = jsonObject.optString("areaName");
		localItem.address = jsonObject.optString("address");
		localItem.contacts = jsonObject.optString("contacts");
		localItem.mobile = jsonObject.optString("mobile");
		localItem.tel = jsonObject.optString("tel");
		localItem.rentWay = jsonObject.optString("rentWay");
		localItem.rentVolume = jsonObject.optString("rentVolume");
		localItem.rentStartTime = jsonObject.optString("rentStartTime");
		localItem.rentEndTime = jsonObject.optString("rentEndTime");
		// amount and payAmount are read as whole numbers, so a fractional JSON value such as 12.5
		// becomes 12 through optLong.
		localItem.amount = jsonObject.optLong("amount");
		localItem.payAmount = jsonObject.optLong("payAmount");
		localItem.officeId = jsonObject.optString("officeId");
		localItem.officeCode = jsonObject.optString("officeCode");
		localItem.title = jsonObject.optString("title");
		return localItem;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getOrderno() {
		return orderno;
	}

	/**
	 * The comparison with "null" catches values stored as those four letters. For example, a
	 * stored "null" returns "", while "2" comes back unchanged.
	 */
	public String getOrderStatus() {
		if (orderStatus.equals("") || orderStatus.equals("null")
				|| orderStatus == null)
			return "";
		else
			return orderStatus;
	}

	public String getOrderTime() {
		if (orderTime.equals("") || orderTime.equals("null") || orderTime == null)
			return "";
		else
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
		if (provinceName.equals("") || provinceName.equals("null")
				|| provinceName == null)
			return "";
		else
			return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		if (cityName.equals("") || cityName.equals("null") || cityName == null)
			return "";
		else
			return cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		if (areaName.equals("") || areaName.equals("null") || areaName == null)
			return "";
		else
			return areaName;
	}

	public String getAddress() {
		if (address.equals("") || address.equals("null") || address == null)
			return "";
		else
			return address;
	}

	public String getContacts() {
		if (contacts.equals("") || contacts.equals("null") || contacts == null)
			return "";
		else
			return contacts;
	}

	public String getMobile() {
		if (mobile.equals("") || mobile.equals("null") || mobile == null)
			return "";
		else
			return mobile;
	}

	public String getTel() {
		if (tel.equals("") || tel.equals("null") || tel == null)
			return "";
		else
			return tel;
	}

	public String getRentWay() {
		if (rentWay.equals("") || rentWay.equals("null") || rentWay == null)
			return "";
		else
			return rentWay;
	}

	/**
	 * rentVolume is kept as text, not a number, so the getter returns it unparsed, with "" or
	 * "null" both turned into "".
	 */
	public String getRentVolume() {
		if (rentVolume.equals("") || rentVolume.equals("null")
				|| rentVolume == null)
			return "";
		else
			return rentVolume;
	}

	public String getRentStartTime() {
		if (rentStartTime.equals("") || rentStartTime.equals("null")
				|| rentStartTime == null)
			return "";
		else
			return rentStartTime;
	}

	public String getRentEndTime() {
		if (rentEndTime.equals("") || rentEndTime.equals("null")
				|| rentEndTime == null)
			return "";
		else
			return rentEndTime;
	}

	/**
	 * amount comes back as the Long parsed by fromJson, or 0 when the key was absent.
	 */
	public Long getAmount() {
		return amount;
	}

	public String getOfficeId() {
		return officeId;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public Long getPayAmount() {
		return payAmount;
	}

	/**
	 * title follows the same mapping, so a title stored as "null" shows as empty.
	 */
	public String getTitle() {
		if (title.equals("") || title.equals("null") || title == null)
			return "";
		else
			return title;
	}
}
