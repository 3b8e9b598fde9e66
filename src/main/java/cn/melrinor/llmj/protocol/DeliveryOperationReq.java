/*
 * Carries the order id, the operator and the unloading time and remark for a delivery operation,
 * and turns them into a request parameter map through toParms, with every key under the
 * "condition." prefix.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class DeliveryOperationReq extends BaseModel{
	private String eoobId;	//订单id
	private Long userId;	//操作员id
	private String userName;	//操作员名称
	private String unloadingTime;	//卸货时间
	private String deliveryRemark;	//提货备注

    /**
     * Every key is put unconditionally, unlike ContactReq and GoodsPageReq, so the map always
     * holds exactly five entries, with null values for fields that were never set.
     */
    public Map<String, Object> toParms() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("condition.userId", userId);//操作员id
        map.put("condition.userName", userName);//操作员名称
        map.put("condition.eoobId", eoobId);//订单id
        map.put("condition.unloadingTime", unloadingTime);//卸货时间
        map.put("condition.deliveryRemark", deliveryRemark);//提货备注
        
        return map;
    }

	public void setEoobId(String eoobId) {
		this.eoobId = eoobId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUnloadingTime(String unloadingTime) {
		this.unloadingTime = unloadingTime;
	}

	public void setDeliveryRemark(String deliveryRemark) {
		this.deliveryRemark = deliveryRemark;
	}
	
	
}
