/*
 * Gathers the fields of an order-grab request and flattens them into a parameter map whose keys
 * carry the "condition." prefix.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 抢单请求参数
 * 
 */
public class OfferSaveReq extends BaseModel {
	/* eoob id */
	private Long eoobId;
	/* user id */
	private String userId;
	/* user 姓名 */
	private String userName;
	/* 实际体积 */
	private Double actualcubage;
	/* 实际重量 */
	private Double actualweight;
	/* 实际货物件数 */
	private int actcargonum;
	/* 其他金额 */
	private Double otheramount;
	/* 其他金额备注 */
	private String otheramountremark;
	/* 线路金额 */
	private Double transportlineamount;
	/* 实际总金额 */
	private Double actualtlamount;
	
	/**
	 * Unlike LinePageReq, every key is put unconditionally, so an unset boxed field such as eoobId
	 * or otheramount is stored as a null value, which HashMap accepts. actcargonum is a primitive
	 * int, so it is sent as 0 when never set. No paging fields are sent here.
	 */
	public Map<String, Object> toParms(){
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("condition.userId", userId);
		parms.put("condition.userName", userName);
		parms.put("condition.eoobId", eoobId);
		parms.put("condition.actualcubage", actualcubage);
		parms.put("condition.actualweight", actualweight);
		parms.put("condition.actcargonum", actcargonum);
		parms.put("condition.otheramount", otheramount);
		parms.put("condition.otheramountremark", otheramountremark);
		parms.put("condition.transportlineamount", transportlineamount);
		parms.put("condition.actualtlamount", actualtlamount);
		return parms;
	}
	public void setEoobId(Long eoobId) {
		this.eoobId = eoobId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setActualcubage(Double actualcubage) {
		this.actualcubage = actualcubage;
	}
	public void setActualweight(Double actualweight) {
		this.actualweight = actualweight;
	}
	/**
	 * Takes a primitive int, so the cargo count can never be left null the way the Double fields
	 * can.
	 */
	public void setActcargonum(int actcargonum) {
		this.actcargonum = actcargonum;
	}
	public void setOtheramount(Double otheramount) {
		this.otheramount = otheramount;
	}
	public void setOtheramountremark(String otheramountremark) {
		this.otheramountremark = otheramountremark;
	}
	public void setTransportlineamount(Double transportlineamount) {
		this.transportlineamount = transportlineamount;
	}
	public void setActualtlamount(Double actualtlamount) {
		this.actualtlamount = actualtlamount;
	}
	
	
}
