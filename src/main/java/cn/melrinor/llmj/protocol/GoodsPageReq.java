/*
 * Gathers the fields of a cargo entry through setters and turns them into a request parameter map
 * with toParms, with every key under the "model." prefix. It has the same fields as GoodsInfo plus
 * a user id, and its getters return exactly what was set.
 */
package cn.melrinor.llmj.protocol;

import java.util.HashMap;
import java.util.Map;

public class GoodsPageReq {
	/**
	 * Primitive fields start at 0 rather than null, which is why toParms tests qty against 0
	 * instead of null.
	 */
	private long userId;	//用户id
	private long coskId;	//编号
	private String cargo;	//名称
	private Double cubageunit;	//单体体积
	private Double length;	//长
	private Double width;	//宽
	private Double height;	//高
	private int qty;	//数量
	private Double weightunit;	//单体毛重
	private String packageinfo;//包装规格
	 
	/**
	 * userId is always sent; a primitive cannot be null, so an unset id goes as 0. coskId is
	 * never sent.
	 */
	public Map<String, Object> toParms() {
	        Map<String, Object> map = new HashMap<String, Object>();
	        map.put("model.userId", userId);//用户id
	        if (this.cargo != null) {
	        	map.put("model.cargo",cargo);//名称
	        }
	        // The boxed Doubles are skipped only when null; a NaN or 0.0 value is still put into
	        // the map.
	        if (this.cubageunit != null) {
	        	map.put("model.cubageunit",cubageunit);//单体体积
	        }
	        if (this.length != null) {
	        	map.put("model.length",length);//长
	        }
	        if (this.width != null) {
	        	map.put("model.width",width);//宽
	        }
	        if (this.height != null) {
	        	map.put("model.height",height);//高
	        }
	        // Zero stands for unset here, so a quantity of 0 is never sent; any other value,
	        // negatives included, is.
	        if (this.qty != 0 ) {
	        	map.put("model.qty",qty);//数量
	        }
	        if (this.weightunit != null) {
	        	map.put("model.weightunit",weightunit);//单体毛重
	        }
	        if (this.packageinfo != null) {
	        	map.put("model.packageinfo",packageinfo);//包装规格
	        }
	        return map;
	   }
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getCoskId() {
		return coskId;
	}
	public String getCargo() {
		return cargo;
	}
	public Double getCubageunit() {
		return cubageunit;
	}
	public Double getLength() {
		return length;
	}
	public Double getWidth() {
		return width;
	}
	public Double getHeight() {
		return height;
	}
	public int getQty() {
		return qty;
	}
	public Double getWeightunit() {
		return weightunit;
	}
	public void setCoskId(long coskId) {
		this.coskId = coskId;
	}
	public void setCargo(String cargo) {
		this.cargo = cargo;
	}
	public void setCubageunit(Double cubageunit) {
		this.cubageunit = cubageunit;
	}
	public void setLength(Double length) {
		this.length = length;
	}
	public void setWidth(Double width) {
		this.width = width;
	}
	public void setHeight(Double height) {
		this.height = height;
	}
	public void setQty(int qty) {
		this.qty = qty;
	}
	public void setWeightunit(Double weightunit) {
		this.weightunit = weightunit;
	}
	public void setPackageinfo(String packageinfo) {
		this.packageinfo = packageinfo;
	}
	public String getPackageinfo() {
		return packageinfo;
	}
}
