/*
 * Collects optional filters for an order list query and flattens them into request parameters
 * under "condition." keys. Setters fill the fields; toParms reads them and adds the paging values.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class OrderPageReq extends BaseModel{
	private String status;
	private String sort;
	private String userId;
	private String officeId;
	private String orderStatus;
	/**
	 * Filters left null are left out of the map. pageIndex and pageSize are always added; this
	 * class does not declare them, so they come from BaseModel. Example: with only sort set, the
	 * map holds three entries.
	 */
	public Map<String, Object> toParms() {
		Map<String, Object> params = new HashMap<String, Object>();
		if (status != null) {
			params.put("condition.status", status);
		}
		if (sort != null) {
			params.put("condition.sort", sort);
		}
		if (userId != null) {
			params.put("condition.userId", userId);
		}
		if (officeId != null) {
			params.put("condition.officeId", officeId);
		}
		if (orderStatus != null) {
			params.put("condition.orderStatus", orderStatus);
		}
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		return params;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
