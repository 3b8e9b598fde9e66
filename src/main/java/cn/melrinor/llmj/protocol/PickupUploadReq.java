/*
 * Carries one pickup upload (order, user, image list string and remark) and turns it into
 * "condition." request parameters. Callers set the fields, then call toParms.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class PickupUploadReq extends BaseModel {
	private String orderId; 
	private String userId; 
	private String userName; 
	private String imgListStr; 
	private String remark; 
	
	/**
	 * All five keys are always present; a field that was never set maps to null rather than being
	 * dropped. imgListStr goes out as the single string it was given.
	 */
	public Map<String, Object> toParms() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("condition.userId", userId);
		params.put("condition.userName", userName);
		params.put("condition.orderId", orderId);
		params.put("condition.imgListStr", imgListStr);
		params.put("condition.remark", remark);
		return params;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setImgListStr(String imgListStr) {
		this.imgListStr = imgListStr;
	}

	
}
