package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged query for warehouse demands. pageIndex and pageSize are not declared here; they come from
 * BaseModel.
 */
public class WarehouseDemandExplorerReq extends BaseModel {
	
	private Long userId;
	private String address;
	private Double capacity;
	private String warehouseType;
	private String status;
	
	@Override
	public Map<String, Object> toParms() {
		Map<String, Object> parms = new HashMap<String, Object>();
		
		// Only paging, userId and status are put. Null values stay in the map as entries instead
		// of being skipped.
		parms.put("condition.pageIndex", pageIndex);	
		parms.put("condition.pageSize", pageSize);	
		parms.put("condition.userId", userId);
		parms.put("condition.status", status);

		return parms;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param capacity the capacity to set
	 */
	public void setCapacity(Double capacity) {
		this.capacity = capacity;
	}

	/**
	 * @param warehouseType the warehouseType to set
	 */
	public void setWarehouseType(String warehouseType) {
		this.warehouseType = warehouseType;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	
	
}
