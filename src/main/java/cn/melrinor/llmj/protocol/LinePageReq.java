/*
 * Collects the route-list filters a caller sets and flattens them into a request parameter map,
 * where every key carries the "condition." prefix.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 线路列表请求参数
 * 
 */
public class LinePageReq extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	/* 出发地 */
	private String startAddr;
	/* 目的地 */
	private String endAddr;
	/* 排序 */
	private String sort;
	/* 最小温度 */
	private String minTemperature;
	/* 最大温度 */
	private String maxTemperature;
	/* 是否保险 */
	private String ins;
	
	/**
	 * pageIndex and pageSize, inherited from BaseModel, are always sent. Each filter is added only
	 * when it was set, so an unset filter is absent from the map, while an empty string is still
	 * sent as "".
	 */
	public Map<String, Object> toParms(){
		// A new map is built on every call, so later setter calls only affect maps built
		// afterwards.
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("condition.pageIndex", pageIndex);
		parms.put("condition.pageSize", pageSize);
		if(startAddr != null){
			parms.put("condition.startAddr", startAddr);
		}
		if(endAddr != null){
			parms.put("condition.endAddr", endAddr);
		}
		if(sort != null){
			parms.put("condition.sort", sort);
		}
		if(minTemperature != null){
			parms.put("condition.minTemperature", minTemperature);
		}
		if(maxTemperature != null){
			parms.put("condition.maxTemperature", maxTemperature);
		}
		if(ins != null){
			parms.put("condition.ins", ins);
		}
		return parms;
	}
	public void setStartAddr(String startAddr) {
		this.startAddr = startAddr;
	}
	public void setEndAddr(String endAddr) {
		this.endAddr = endAddr;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setMinTemperature(String minTemperature) {
		this.minTemperature = minTemperature;
	}
	public void setMaxTemperature(String maxTemperature) {
		this.maxTemperature = maxTemperature;
	}
	public void setIns(String ins) {
		this.ins = ins;
	}
	
	
}
