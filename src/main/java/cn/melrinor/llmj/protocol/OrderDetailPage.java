/*
 * Parses an order-detail reply into one object that holds shipper and consignee addresses, the
 * receiving office, order totals and a list of cargo items. fromJson fills the scalar fields
 * first, then walks the "skuItemList" array, hands each element to EoSkuItemView.fromJson and
 * appends the result. After parsing, text fields hold "" and numeric fields 0 when the reply lacks
 * them or sends JSON null. The address and status getters also turn the text "null" into "". There
 * are no setters, so fromJson is the only way to fill an instance.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情model
 * 
 */
public class OrderDetailPage extends BaseModel {
	/* 订单项 */
	private List<EoSkuItemView> skuItemList = new ArrayList<EoSkuItemView>();
	/* 订单id */
	private Long eoorId;
	/* 订单号 */
	private String orderno;
	/* 运单总费用 */
	private Double totalAmount;
	/* 取货联系人 */
	private String shipperContacts;
	/* 取货时间 */
	private String pickupon;
	/* 起始地区 */
	private String shipperAreaName;
	/* 起始镇 */
	private String shipperTownName;
	/* 起始省 */
	private String shipperProvinceName;
	/* 起始地址 */
	private String shipperAddress;
	/* 收货联系人 */
	private String conSigneeContacts;
	/* 收货点 */
	private String deliverypoint;
	/* 目的地区 */
	private String consigneeAreaName;
	/* 目的镇 */
	private String consigneeTownName;
	/* 目的省 */
	private String consigneeProvinceName;
	/* 目的地点 */
	private String consigneeAddress;
	/* 办事处id */
	private String officeidTo;
	/* 办事处名称 */
	private String officeNameTo;
	/* 办事处编号 */
	private String officeCodeTo;
	/* 订单状态 */
	private String orderStatus;
	/* 货物总体积 */
	private Double totalCubage;
	/* 货物总重量 */
	private Double totalWeight;
	/* 订单运送费用 */
	private Double transportlineAmount;
	/* 是否订过该线路 */
	private String isCheck;
	
	/** JsonObject to OrderDetailPage
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static OrderDetailPage fromJson(JSONObject jsonObject) throws JSONException {
		// Every field is guarded with isNull, which is true both for a missing key and for a JSON
		// null, so the fallback is chosen explicitly rather than left to the opt readers'
		// defaults.
		OrderDetailPage localItem = null;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new OrderDetailPage();

			// In these ternaries the int literal 0 is promoted to the other branch's type before
			// boxing, so eoorId becomes 0L and the Double fields become 0.0; none of the boxed
			// fields is null after fromJson.
			localItem.eoorId = jsonObject.isNull("eoorId") ? 0 : jsonObject.optLong("eoorId");
			// The JSON key is "orderNo" while the field is orderno, so renaming either side must
			// keep this mapping.
			localItem.orderno = jsonObject.isNull("orderNo") ? "" : jsonObject.optString("orderNo");
			localItem.totalAmount = jsonObject.isNull("totalAmount") ? 0 : jsonObject.optDouble("totalAmount");
			localItem.shipperContacts = jsonObject.isNull("shipperContacts") ? "" : jsonObject.optString("shipperContacts");
			localItem.pickupon = jsonObject.isNull("pickupon") ? "" : jsonObject.optString("pickupon");
			localItem.shipperAreaName = jsonObject.isNull("shipperAreaName") ? "" : jsonObject.optString("shipperAreaName");
			localItem.shipperTownName = jsonObject.isNull("shipperTownName") ? "" : jsonObject.optString("shipperTownName");
			localItem.shipperProvinceName = jsonObject.isNull("shipperProvinceName") ? "" : jsonObject.optString("shipperProvinceName");
			localItem.shipperAddress = jsonObject.isNull("shipperAddress") ? "" : jsonObject.optString("shipperAddress");
			localItem.conSigneeContacts = jsonObject.isNull("conSigneeContacts") ? "" : jsonObject.optString("conSigneeContacts");
			localItem.deliverypoint = jsonObject.isNull("deliverypoint") ? "" : jsonObject.optString("deliverypoint");
			localItem.consigneeAreaName = jsonObject.isNull("consigneeAreaName") ? "" : jsonObject.optString("consigneeAreaName");
			localItem.consigneeTownName = jsonObject.isNull("consigneeTownName") ? "" : jsonObject.optString("consigneeTownName");
			localItem.consigneeProvinceName = jsonObject.isNull("consigneeProvinceName") ? "" : jsonObject.optString("consigneeProvinceName");
			localItem.consigneeAddress = jsonObject.isNull("consigneeAddress") ? "" : jsonObject.optString("consigneeAddress");
			localItem.officeidTo = jsonObject.isNull("officeidTo") ? "" : jsonObject.optString("officeidTo");
			localItem.officeNameTo = jsonObject.isNull("officeNameTo") ? "" : jsonObject.optString("officeNameTo");
			localItem.officeCodeTo = jsonObject.isNull("officeCodeTo") ? "" : jsonObject.optString("officeCodeTo");
			localItem.orderStatus = jsonObject.isNull("orderStatus") ? "" : jsonObject.optString("orderStatus");
			localItem.totalCubage = jsonObject.isNull("totalCubage") ? 0 : jsonObject.optDouble("totalCubage");
			localItem.totalWeight = jsonObject.isNull("totalWeight") ? 0 : jsonObject.optDouble("totalWeight");
			localItem.transportlineAmount = jsonObject.isNull("transportlineAmount") ? 0 : jsonObject.optDouble("transportlineAmount");
			localItem.isCheck = jsonObject.isNull("isCheck") ? "" : jsonObject.optString("isCheck");
			// 解析订单项
			JSONArray jsonSkuItemList = jsonObject.optJSONArray("skuItemList");
			// A missing, non-array or empty skuItemList leaves the list empty, because the field
			// starts as an empty ArrayList; on a fresh instance the clear changes nothing.
			if (jsonSkuItemList != null && jsonSkuItemList.length() > 0) {
				localItem.skuItemList.clear();

				for (int i = 0, size = jsonSkuItemList.length(); i < size; i++) {
					// optJSONObject returns null for an element that is not an object, and
					// EoSkuItemView.fromJson then returns null, so that element becomes a null
					// entry; e.g. [{"qty":2}, 5] yields an item with qty 2 followed by null.
					JSONObject json = jsonSkuItemList.optJSONObject(i);

					EoSkuItemView item = EoSkuItemView.fromJson(json);

					localItem.skuItemList.add(item);
				}
			}
		}
		return localItem;
	}

	/** 商品model
	 */
	public static class EoSkuItemView extends BaseModel {
		/**
		 * The item fields mirror the reply keys one to one. Volume per unit is kept as text while
		 * weight per unit is a Double, so the two measures are read with different readers.
		 */
		private String cargo;// 货物编号
		private String cubageunit;// 单件货物体积
		private int qty;// 数量
		private Double weightunit;// 单件货物重量

		/** JsonObeject to EoSkuItemView
		 * @param jsonObject
		 * @return
		 * @throws JSONException
		 */
		public static EoSkuItemView fromJson(JSONObject jsonObject) throws JSONException {
			// Uses the same rules as the outer parser: a null object gives null, and missing or
			// JSON-null keys give "" or 0. As a result, qty 0 or weightunit 0.0 cannot be told
			// apart from an absent value.
			EoSkuItemView localItem = null;

			if (jsonObject == null) {
				localItem = null;
			} else {
				localItem = new EoSkuItemView();

				localItem.cargo = jsonObject.isNull("cargo") ? "" : jsonObject.optString("cargo");
				localItem.cubageunit = jsonObject.isNull("cubageunit") ? "" : jsonObject.optString("cubageunit");
				localItem.qty = jsonObject.isNull("qty") ? 0 : jsonObject.optInt("qty");
				localItem.weightunit = jsonObject.isNull("weightunit") ? 0 : jsonObject.optDouble("weightunit");
			}

			return localItem;
		}

		public String getCargo() {
			return cargo;
		}

		public String getCubageunit() {
			return cubageunit;
		}

		public int getQty() {
			return qty;
		}

		public Double getWeightunit() {
			return weightunit;
		}
	}

	/**
	 * The office getters return their fields raw, without the "null" filter, so they can return
	 * the text "null" if the reply sent that string.
	 */
	public String getOfficeidTo() {
		return officeidTo;
	}

	public String getOfficeNameTo() {
		return officeNameTo;
	}

	public String getOfficeCodeTo() {
		return officeCodeTo;
	}

	public Long getEoorId() {
		return eoorId;
	}

	public String getOrderno() {
		return orderno;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public String getShipperContacts() {
		// Returns "" for an empty value or the text "null", and otherwise the stored text.
		// fromJson already maps JSON null to "", so the "null" case only arises when the reply
		// carries the string "null". The same rule repeats in each address and status getter down
		// to getOrderStatus.
		return !shipperContacts.equals("") && !shipperContacts.equals("null") && shipperContacts != null ? 
				shipperContacts : "";
	}

	public String getPickupon() {
		return !pickupon.equals("") && !pickupon.equals("null") && pickupon != null ? 
				pickupon : "";
	}

	public String getShipperAreaName() {
		return !shipperAreaName.equals("") && !shipperAreaName.equals("null") && shipperAreaName != null ? 
				shipperAreaName : "";
	}

	public String getShipperTownName() {
		return !shipperTownName.equals("") && !shipperTownName.equals("null") && shipperTownName != null ? 
				shipperTownName : "";
	}

	public String getShipperProvinceName() {
		return !shipperProvinceName.equals("") && !shipperProvinceName.equals("null") && shipperProvinceName != null ? 
				shipperProvinceName : "";
	}

	public String getShipperAddress() {
		return !shipperAddress.equals("") && !shipperAddress.equals("null") && shipperAddress != null ? 
				shipperAddress : "";
	}

	public String getConSigneeContacts() {
		return !conSigneeContacts.equals("") && !conSigneeContacts.equals("null") && conSigneeContacts != null ? 
				conSigneeContacts : "";
	}

	public String getDeliverypoint() {
		return !deliverypoint.equals("") && !deliverypoint.equals("null") && deliverypoint != null ? 
				deliverypoint : "";
	}

	public String getConsigneeAreaName() {
		return !consigneeAreaName.equals("") && !consigneeAreaName.equals("null") && consigneeAreaName != null ? 
				consigneeAreaName : "";
	}

	public String getConsigneeTownName() {
		return !consigneeTownName.equals("") && !consigneeTownName.equals("null") && consigneeTownName != null ? 
				consigneeTownName : "";
	}

	public String getConsigneeProvinceName() {
		return !consigneeProvinceName.equals("") && !consigneeProvinceName.equals("null") && consigneeProvinceName != null ? 
				consigneeProvinceName : "";
	}

	public String getConsigneeAddress() {
		return !consigneeAddress.equals("") && !consigneeAddress.equals("null") && consigneeAddress != null ? 
				consigneeAddress : "";
	}

	public String getOrderStatus() {
		return !orderStatus.equals("") && !orderStatus.equals("null") && orderStatus != null ? 
				orderStatus : "";
	}

	public Double getTransportlineAmount() {
		return transportlineAmount;
	}

	public Double getTotalCubage() {
		return totalCubage;
	}

	public Double getTotalWeight() {
		return totalWeight;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public List<EoSkuItemView> getSkuItemList() {
		// Returns this instance's own list, not a copy, so any change a caller makes to it shows
		// up in this object.
		return skuItemList;
	}



}
