/*
 * Builds a read-only order summary from one JSON object and hands its values out through getters.
 * fromJson is the only place the fields are filled: a JSON null or a missing key becomes an empty
 * string, and eoorId becomes 0 when it is absent. The id getters return the stored text unchanged.
 * The name, address and status getters also turn the literal text "null" into an empty string, so
 * callers can show the result directly.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPage extends BaseModel {
	private Long eoorId;
	private String orderNo;
	private String shipperprovinceId;
	private String shipperprovinceName;
	private String shippercityId;
	private String shippercityName;
	private String shipperareaId;
	private String shipperareaName;
	private String shipperAddress;
	private String consigneeprovinceId;
	private String consigneeprovinceName;
	private String consigneecityId;
	private String consigneecityName;
	private String consigneeareaId;
	private String consigneeareaName;
	private String consigneeAddress;
	private String shipperName;
	private String consigneeName;
	private String orderStatus;

	/**
	 * Returns null for a null argument instead of throwing. Otherwise every string field ends up
	 * non-null, because isNull catches missing keys and explicit JSON nulls, and optString handles
	 * the rest. Example: {"orderNo":123} gives orderNo "123" and every other string "".
	 */
	public static OrderPage fromJson(JSONObject jsonObject) throws JSONException {
		OrderPage item;
		if (jsonObject == null) {
			item = null;
		} else {
			item = new OrderPage();
			// optLong yields 0 when the key is missing or not a number, so eoorId is never null
			// after fromJson even though it is a boxed Long.
			item.eoorId = jsonObject.optLong("eoorId");
			// The same pattern repeats for each string field below; a non-string JSON value, such
			// as a number, is stored as its text form.
			item.orderNo = jsonObject.isNull("orderNo") ? "" : jsonObject.optString("orderNo");
			item.shipperprovinceId = jsonObject.isNull("shipperprovinceId") ? "" : jsonObject.optString("shipperprovinceId");
			item.shipperprovinceName = jsonObject.isNull("shipperprovinceName") ? "" : jsonObject.optString("shipperprovinceName");
			item.shippercityId = jsonObject.isNull("shippercityId") ? "" : jsonObject.optString("shippercityId");
			item.shippercityName = jsonObject.isNull("shippercityName") ? "" : jsonObject.optString("shippercityName");
			item.shipperareaId = jsonObject.isNull("shipperareaId") ? "" : jsonObject.optString("shipperareaId");
			item.shipperareaName = jsonObject.isNull("shipperareaName") ? "" : jsonObject.optString("shipperareaName");
			item.shipperAddress = jsonObject.isNull("shipperAddress") ? "" : jsonObject.optString("shipperAddress");
			item.consigneeprovinceId = jsonObject.isNull("consigneeprovinceId") ? "" : jsonObject.optString("consigneeprovinceId");
			item.consigneeprovinceName = jsonObject.isNull("consigneeprovinceName") ? "" : jsonObject.optString("consigneeprovinceName");
			item.consigneecityId = jsonObject.isNull("consigneecityId") ? "" : jsonObject.optString("consigneecityId");
			item.consigneecityName = jsonObject.isNull("consigneecityName") ? "" : jsonObject.optString("consigneecityName");
			item.consigneeareaId = jsonObject.isNull("consigneeareaId") ? "" : jsonObject.optString("consigneeareaId");
			item.consigneeareaName = jsonObject.isNull("consigneeareaName") ? "" : jsonObject.optString("consigneeareaName");
			item.consigneeAddress = jsonObject.isNull("consigneeAddress") ? "" : jsonObject.optString("consigneeAddress");
			item.shipperName = jsonObject.isNull("shipperName") ? "" : jsonObject.optString("shipperName");
			item.consigneeName = jsonObject.isNull("consigneeName") ? "" : jsonObject.optString("consigneeName");
			item.orderStatus = jsonObject.isNull("orderStatus") ? "" : jsonObject.optString("orderStatus");
		}
		return item;
	}
	public Long getEoorId() {
		return eoorId;
	}
	/**
	 * Returned as stored; for an instance built by fromJson this is "" when the key was absent,
	 * never null.
	 */
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * The id getters, unlike the name getters, hand back the stored value without mapping the text
	 * "null" to "".
	 */
	public String getShipperprovinceId() {
		return shipperprovinceId;
	}
	/**
	 * The field is read with equals before any null test, so it must already hold a value, which
	 * fromJson provides. Both "" and the text "null" come back as "". Example: a stored "null"
	 * returns "", and a stored "Hebei" returns "Hebei".
	 */
	public String getShipperprovinceName() {
		if (shipperprovinceName.equals("") || shipperprovinceName.equals("null") || shipperprovinceName == null) {
			return "";
		}
		return shipperprovinceName;
	}
	public String getShippercityId() {
		return shippercityId;
	}
	public String getShippercityName() {
		if (shippercityName.equals("") || shippercityName.equals("null") || shippercityName == null) {
			return "";
		}
		return shippercityName;
	}
	public String getShipperareaId() {
		return shipperareaId;
	}
	public String getShipperareaName() {
		if (shipperareaName.equals("") || shipperareaName.equals("null") || shipperareaName == null) {
			return "";
		}
		return shipperareaName;
	}
	public String getShipperAddress() {
		if (shipperAddress.equals("") || shipperAddress.equals("null") || shipperAddress == null) {
			return "";
		}
		return shipperAddress;
	}
	public String getConsigneeprovinceId() {
		return consigneeprovinceId;
	}
	public String getConsigneeprovinceName() {
		if (consigneeprovinceName.equals("") || consigneeprovinceName.equals("null") || consigneeprovinceName == null) {
			return "";
		}
		return consigneeprovinceName;
	}
	public String getConsigneecityId() {
		return consigneecityId;
	}
	public String getConsigneecityName() {
		if (consigneecityName.equals("") || consigneecityName.equals("null") || consigneecityName == null) {
			return "";
		}
		return consigneecityName;
	}
	public String getConsigneeareaId() {
		return consigneeareaId;
	}
	public String getConsigneeareaName() {
		if (consigneeareaName.equals("") || consigneeareaName.equals("null") || consigneeareaName == null) {
			return "";
		}
		return consigneeareaName;
	}
	public String getConsigneeAddress() {
		if (consigneeAddress.equals("") || consigneeAddress.equals("null") || consigneeAddress == null) {
			return "";
		}
		return consigneeAddress;
	}
	public String getShipperName() {
		if (shipperName.equals("") || shipperName.equals("null") || shipperName == null) {
			return "";
		}
		return shipperName;
	}
	public String getConsigneeName() {
		if (consigneeName.equals("") || consigneeName.equals("null") || consigneeName == null) {
			return "";
		}
		return consigneeName;
	}
	/**
	 * orderStatus is normalised the same way as the names, so a status of "null" from the server
	 * compares equal to "" here.
	 */
	public String getOrderStatus() {
		if (orderStatus.equals("") || orderStatus.equals("null") || orderStatus == null) {
			return "";
		}
		return orderStatus;
	}
}
