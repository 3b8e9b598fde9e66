/*
 * Collects a pick-up record for a consignment and flattens it with toParms into five parameters
 * whose keys start with "condition.", all always present.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class TickUpOperationReq extends BaseModel {

	/*
	 * 托运编号
	 */
	private String eoobId;

	/*
	 * 用户ID
	 */
	private Long userId;

	/*
	 * 用户名
	 */
	private String userName;

	/*
	 * 提货人
	 */
	private String pickUpMan;

	/*
	 * 提货编号
	 */
	private String pickUpON;

	public TickUpOperationReq() {
		super();
	}

	@Override
	public Map<String, Object> toParms() {
		Map<String, Object> map = new HashMap<String, Object>();
		// eoobId is a String here, unlike the Long used in SignOperationReq, so it goes out as
		// text. An unset field is sent as a null value.
		map.put("condition.eoobId", eoobId);
		map.put("condition.pickUpMan", pickUpMan);
		map.put("condition.pickUpON", pickUpON);
		// userId stays a boxed Long, so it can be null when never set.
		map.put("condition.userId", userId);
		map.put("condition.userName", userName);
		return map;
	}

	/*
	 * set()...
	 */
	public void setEoobId(String eoobId) {
		this.eoobId = eoobId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPickUpMan(String pickUpMan) {
		this.pickUpMan = pickUpMan;
	}

	public void setPickUpON(String pickUpON) {
		this.pickUpON = pickUpON;
	}
}
