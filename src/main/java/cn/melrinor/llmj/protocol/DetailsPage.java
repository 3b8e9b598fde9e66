/*
 * Parses an order detail response into a DetailsPage. The scalar order and warehouse fields come
 * from the "view" object, and each element of the "list" array becomes a Details fee row. Missing
 * or JSON-null keys become "" for text and 0 for numbers, and a row's status becomes "N". The rows
 * live in a static list shared by every DetailsPage, so each fromJson call replaces them for all
 * instances. Three name getters and getRentWay convert the stored values on the way out.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsPage extends BaseModel{
	private Long orderId;	//订单ID
	private String orderno;	//系统订单号
	private String orderStatus;	//订单状态
	private String orderTime;	//下单时间
	private Long warehouseId;	//仓库id
	private String shipperCode;	//货主代码
	private String provinceId;	//仓库省份ID
	private String provinceName;	//仓库省份名称
	private String cityId;	//仓库城市ID
	private String cityName;	//仓库城市名称
	private String areaId;	//仓库地区ID
	private String areaName;	//仓库地区名称
	private String address;	//仓库地址
	private String contacts;	//联系人
	private String mobile;	//手机号
	private String tel;	//固定电话
	private String rentWay;	//租仓方式
	private Long rentArea;	//租仓面积
	private Long rentVolume;	//租仓数量
	private String rentStartTime;	//租仓开始时间
	private String rentEndTime;	//租仓结束时间
	private Long amount;	//总费用
	private Long payAmount;	//已支付总费用
	private String officeId;	//机构id
	private String officeCode;	//机构代码
	private String remark;	//备注
	/**
	 * Static, so one list serves all instances; it is created once with the class and is only
	 * cleared and refilled by fromJson, never replaced.
	 */
	private static List<Details> detailsList = new ArrayList<DetailsPage.Details>();
	

	/**
	 * One fee row of the order. The class has no setters, so its fields are filled only by its
	 * fromJson.
	 */
	public static class Details extends BaseModel{
		
		
		private Long orderId;	//订单ID
		private String orderno;	//系统订单号
		private String shipperCode;	//货主代码
		/**
		 * Kept as text here, while the page's own amount is a Long.
		 */
		private String amount;	//总费用
		private String planPayTime;	//计划支付时间
		private String actualPayTime;	//实际支付时间
		private String officeId;	//机构id
		private String officeCode;	//机构代码
		private String status;	//状态
		private String feeName;	//费用名称	
		
		public String getFeeName() {
			return feeName;
		}

		/**
		 * Every key goes through isNull first, which is true both for a missing key and for a JSON
		 * null, so no field is left null. Example: {"orderId":null} gives orderId 0, orderno ""
		 * and status "N".
		 */
		public static Details fromJson(JSONObject obj) throws JSONException {
	        if (obj == null) {
	            return null;
	        }
	        Details item = new Details();
	        // The conditional expression is typed long, so the literal 0 widens and the result
	        // boxes into the Long field.
	        item.orderId = obj.isNull("orderId") ? 0 : obj.optLong("orderId");
	        item.orderno = obj.isNull("orderno") ? "" : obj.optString("orderno");
	        item.shipperCode = obj.isNull("shipperCode") ? "" : obj.optString("shipperCode");
	        item.amount = obj.isNull("amount") ? "" : obj.optString("amount");
	        item.planPayTime = obj.isNull("planPayTime") ? "" : obj.optString("planPayTime");
	        item.actualPayTime = obj.isNull("actualPayTime") ? "" : obj.optString("actualPayTime");
	        item.officeId = obj.isNull("officeId") ? "" : obj.optString("officeId");
	        item.officeCode = obj.isNull("officeCode") ? "" : obj.optString("officeCode");
	        // A missing status defaults to "N" rather than "", the only non-empty default in this
	        // file's parsers.
	        item.status = obj.isNull("status") ? "N" : obj.optString("status");
	        item.feeName = obj.isNull("feeName") ? "" : obj.optString("feeName");
			return item;
	        
	    }

		public Long getOrderId() {
			return orderId;
		}

		public String getOrderno() {
			return orderno;
		}

		public String getShipperCode() {
			return shipperCode;
		}

		public String getAmount() {
			return amount;
		}

		public String getPlanPayTime() {
			return planPayTime;
		}

		public String getActualPayTime() {
			return actualPayTime;
		}

		public String getOfficeId() {
			return officeId;
		}

		public String getOfficeCode() {
			return officeCode;
		}

		public String getStatus() {
			return status;
		}
	 
	}

	/**
	 * Returns null only for a null argument. The scalar fields are read from the nested "view"
	 * object, while the rows come from the top-level "list" array of the same response.
	 */
	public static DetailsPage fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        DetailsPage item = new DetailsPage();
        JSONObject itemObj = obj.optJSONObject("view");
        item.orderId = itemObj.isNull("orderId") ? 0 : itemObj.optLong("orderId");
        // The key here is "orderNo", while the row parser reads "orderno".
        item.orderno = itemObj.isNull("orderNo") ? "" : itemObj.optString("orderNo");
        item.orderStatus = itemObj.isNull("orderStatus") ? "" : itemObj.optString("orderStatus");
        item.orderTime = itemObj.isNull("orderTime") ? "" : itemObj.optString("orderTime");
        item.warehouseId = itemObj.isNull("warehouseId") ? 0 : itemObj.optLong("warehouseId");
        item.shipperCode = itemObj.isNull("shipperCode") ? "" : itemObj.optString("shipperCode");
        item.provinceId = itemObj.isNull("provinceId") ? "" : itemObj.optString("provinceId");
        item.provinceName = itemObj.isNull("provinceName") ? "" : itemObj.optString("provinceName");
        item.cityId = itemObj.isNull("cityId") ? "" : itemObj.optString("cityId");
        item.cityName = itemObj.isNull("cityName") ? "" : itemObj.optString("cityName");
        item.areaId = itemObj.isNull("areaId") ? "" : itemObj.optString("areaId");
        item.areaName = itemObj.isNull("areaName") ? "" : itemObj.optString("areaName");
        item.address = itemObj.isNull("address") ? "" : itemObj.optString("address");
        item.contacts = itemObj.isNull("contacts") ? "" : itemObj.optString("contacts");
        item.mobile = itemObj.isNull("mobile") ? "" : itemObj.optString("mobile");
        item.tel = itemObj.isNull("tel") ? "" : itemObj.optString("tel");
        item.rentWay = itemObj.isNull("rentWay") ? "" : itemObj.optString("rentWay");
        item.rentArea = itemObj.isNull("rentArea") ? 0 : itemObj.optLong("rentArea");
        item.rentVolume = itemObj.isNull("rentVolume") ? 0 : itemObj.optLong("rentVolume");
        item.rentStartTime = itemObj.isNull("rentStartTime") ? "" : itemObj.optString("rentStartTime");
        item.rentEndTime = itemObj.isNull("rentEndTime") ? "" : itemObj.optString("rentEndTime");
        item.amount = itemObj.isNull("amount") ? 0 : itemObj.optLong("amount");
        item.payAmount = itemObj.isNull("payAmount") ? 0 : itemObj.optLong("payAmount");
        item.officeId = itemObj.isNull("officeId") ? "" : itemObj.optString("officeId");
        item.officeCode = itemObj.isNull("officeCode") ? "" : itemObj.optString("officeCode");
        item.remark = itemObj.isNull("remark") ? "" : itemObj.optString("remark");
        // optJSONArray gives null when "list" is absent or is not an array; that case, like an
        // empty array, leaves the shared list empty after the clear.
        JSONArray listObj = obj.optJSONArray("list");
		// The list is cleared on every response and refilled when it carries a non-empty array.
		detailsList.clear();
		if(listObj !=null && listObj.length()>0){
			for (int i = 0; i < listObj.length(); i++){
				// An element that is not an object gives null here, and Details.fromJson then
				// returns null, which is added as it is.
				JSONObject json = listObj.optJSONObject(i);
				DetailsPage.Details detail = DetailsPage.Details.fromJson(json);
				detailsList.add(detail);
			}

		}
		
        // The rows are not attached to item; callers reach them through getDetailsList.
        return item;
        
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

	public Long getWarehouseId() {
		return warehouseId;
	}

	public String getShipperCode() {
		return shipperCode;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		// fromJson already turns a JSON null into "", so this check mainly catches the literal
		// text "null" or a field that was never parsed.
		String provinceName = this.provinceName;
		if (provinceName == null || provinceName.equals("")||provinceName.equals("null")) {
			provinceName = "";
		}
		return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		String cityName = this.cityName;
		if (cityName == null || cityName.equals("") || cityName.equals("null")) {
			cityName = "";
		}
		return cityName;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		String areaName = this.areaName;
		if (areaName == null || areaName.equals("")||areaName.equals("null")) {
			areaName = "";
		}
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
		// Maps the stored code to a display label: "m" gives the first label and "w" the second.
		// Any other code, including the "" that fromJson stores for a missing key, gives "".
		String rentWay = "";
		
		if (this.rentWay.equals("m")) {
			rentWay = "包月";
		}else if (this.rentWay.equals("w")) {
			rentWay = "包仓";
		}
		return rentWay;
	}

	public Long getRentArea() {
		return rentArea;
	}

	public Long getRentVolume() {
		return rentVolume;
	}

	public String getRentStartTime() {
		return rentStartTime;
	}

	public String getRentEndTime() {
		return rentEndTime;
	}

	public Long getAmount() {
		return amount;
	}

	public Long getPayAmount() {
		return payAmount;
	}

	/**
	 * Returns the shared static list itself rather than a copy, so its contents change on the next
	 * fromJson call, and any change a caller makes is seen by every page.
	 */
	public List<Details> getDetailsList() {
		return detailsList;
	}

	public String getOfficeId() {
		return officeId;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public String getRemark() {
		return remark;
	}
	
	
}
