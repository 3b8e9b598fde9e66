/*
 * Builds the paging and filter parameters for a warehouse demand search. The setters store the
 * filters, and toParms always emits pageIndex and pageSize, which are inherited from BaseModel. It
 * then adds only the filters that count as set: a non-zero userId, non-null strings, and a
 * capacity that is non-empty.
 */
package cn.melrinor.llmj.protocol;

import android.text.TextUtils;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 查询库需求租信息接口请求
 * 
 * 
 */
public class WarehouseDemandSearchReq extends BaseModel implements Serializable{
	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;

	//--------------------------查询条件用------------------------------------
			private long userId   ;              //用户ID
	        /**
	         * The city and type filters are added whenever they are non-null, so an empty string
	         * still becomes a condition.
	         */
	        private String cityId	  ;            //市ID
	        private String cityName	  ;            //市名字
	        private String warehouseType	   ;   //仓库类型
	        /**
	         * Capacity is a String here, so the search can send it exactly as typed.
	         */
	        private String capacity	  ;          //仓库容量

		    /**
		     * 生成查询请求参数
		     * @return
		     */
		    @Override
		    public Map<String, Object> toParms(){
		        Map<String, Object> map = new HashMap<String, Object>();
		        map.put("condition.pageIndex", pageIndex);
		        map.put("condition.pageSize", pageSize);

		        // userId is a primitive long that defaults to 0, so 0 stands for "no user filter",
		        // and an id of 0 can never be sent.
		        if (userId != 0) {
		            map.put("condition.userId", userId);
		        }
		        if (cityId != null) {
		            map.put("condition.cityId", cityId);
		        }
		        if (cityName != null) {
		            map.put("condition.cityName", cityName);
		        }
		        if (warehouseType != null) {
		            map.put("condition.warehouseType", warehouseType);
		        }
		        // Capacity is the only filter that also skips "", because TextUtils.isEmpty is
		        // true for an empty string.
		        if (capacity != null && !TextUtils.isEmpty(capacity)) {
		            map.put("condition.capacity", capacity);
		        }
		        return map;
		    }
			public void setUserId(long userId) {
				this.userId = userId;
			}
			public void setCityId(String cityId) {
				this.cityId = cityId;
			}
			public void setCityName(String cityName) {
				this.cityName = cityName;
			}
			public void setWarehouseType(String warehouseType) {
				this.warehouseType = warehouseType;
			}
			public void setCapacity(String capacity) {
				this.capacity = capacity;
			}
		
			
			

	
	
	
}
