/*
 * Serializable value object for one cargo item, holding the id, name, per-unit volume and gross
 * weight, dimensions, quantity and packaging text. All fields are set and read through plain
 * accessors, with no checks and no derived values. The measures are boxed Doubles and start as
 * null, while the id and quantity are primitives that start at 0.
 */
package cn.melrinor.llmj.protocol;

import java.io.Serializable;

/**
 * 货物
 */
public class GoodsInfo implements Serializable{
	/**
	 * Set explicitly, so Java serialization does not derive a version number from the class
	 * layout.
	 */
	private static final long serialVersionUID = 1L;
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
	 * Cargo item. Volume is the stored cubageunit, typed in or worked out when the item was saved.
	 */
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
