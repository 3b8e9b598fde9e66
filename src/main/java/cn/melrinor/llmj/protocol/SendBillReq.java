/*
 * Carries a bill for an order and turns it into request parameters whose keys start with "model."
 * rather than the "condition." prefix used by the query requests.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class SendBillReq extends BaseModel {
	/*
	 * 对应的订单
	 */
	private String orderNo;

	/*
	 * 对应的用户编码
	 */
	private String userCode;

	/*
	 * 金额
	 */
	private Double amount;

	/*
	 * 计划支付时间
	 */
	private String planPayTime;

	/*
	 * 费用名称
	 */
	private String feeName;

	public SendBillReq() {
		super();
	}

	@Override
	public Map<String, Object> toParms() {
		Map<String, Object> map = new HashMap<String, Object>();
		// All five keys are always written, and an unset field gives a null value. amount is a
		// boxed Double, so it can be null as well.
		map.put("model.orderNo", orderNo);
		map.put("model.userCode", userCode);
		map.put("model.amount", amount);
		map.put("model.planPayTime", planPayTime);
		map.put("model.feeName", feeName);
		return map;
	}

	/*
	 * set...
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setPlanPayTime(String planPayTime) {
		this.planPayTime = planPayTime;
	}

	public void setFeeName(String feeName) {
		this.feeName = feeName;
	}
}
