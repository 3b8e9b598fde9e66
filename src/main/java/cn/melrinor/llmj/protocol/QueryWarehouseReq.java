/*
 * Builds the paged warehouse search parameters. Callers set filters through the setters, then
 * toParms turns them into a map whose keys start with "condition.". Paging values always go in,
 * and each filter is added only when it has been set.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QueryWarehouseReq extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * 地址
	 */
	private String address;

	/*
	 * 仓库类型
	 */
	private String warehousetype;

	/*
	 * 货架类型
	 */
	private String shelftype;

	/*
	 * 仓库容量
	 */
	private double volume;

	/*
	 * 排序方式
	 */
	private String sort;

	public QueryWarehouseReq() {
		super();
	}

	@Override
	public Map<String, Object> toParms() {
		// pageIndex and pageSize are not declared in this class, so they come from BaseModel and
		// are sent even if never changed.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition.pageIndex", pageIndex);
		map.put("condition.pageSize", pageSize);
		if (address != null) {
			map.put("condition.address", address);
		}
		if (warehousetype != null) {
			map.put("condition.warehousetype", warehousetype);
		}
		if (shelftype != null) {
			map.put("condition.shelftype", shelftype);
		}
		// Because volume is a primitive double, zero stands for no filter: a volume set to 0 is
		// left out, while 12.5 is sent.
		if (volume != 0) {
			map.put("condition.volume", volume);
		}
		if (sort != null) {
			map.put("condition.sort", sort);
		}
		return map;
	}

	/*
	 * set ...
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setWarehousetype(String warehousetype) {
		this.warehousetype = warehousetype;
	}

	public void setShelftype(String shelftype) {
		this.shelftype = shelftype;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
