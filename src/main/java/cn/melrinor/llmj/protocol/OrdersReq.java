/*
 * Gathers everything needed to submit one order and flattens it into a single parameter map:
 * shipper and consignee contacts, office routing, payment, invoice, goods lines and extra service
 * names. Callers fill it through setters, then call toParms. toParms also recomputes the total
 * cubage and weight from the goods list and stores them back on the object. Because of that
 * write-back, getTotalcubage and getTotalweight reflect the goods only after toParms has run.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdersReq extends BaseModel{
	private String shippername;
	private String startAddr;
 	private String startAddrCode;
 	private String shipperaddress;
 	private String shippercontacts;
 	private String shippermobilephone;
 	private String consigneename;
 	private String endAddr;
	private String endAddrCode;
	private String consigneeaddress;
 	private String consigneecontacts;
 	private String consigneemobilephone;

 	/**
 	 * Each entry becomes one "inscrements[i].name" parameter in toParms, in list order; an empty
 	 * list adds none.
 	 */
 	private List<String> inscrements = new ArrayList<String>();
	private Long eotlId;
 	private Long officeidTo;
 	private String officenameTo;
	private Long officeidFrom;
	private String officecodeFrom;
	private String officenameFrom;

	/**
	 * Totals start at 0.00; toParms sets them back to 0.00 and then adds each item onto them.
	 */
	private Double totalcubage = 0.00;
	private Double totalweight = 0.00;
	/**
	 * An unset paytype is still sent, as 0, because toParms puts it unconditionally.
	 */
	private int paytype;
	private Double agentreceiveamount;//代收款
	private Double totalcost;
	private String insurefavoree;
	private Long userId;//用户id

	private String invoiceTitle;
	private String invoiceType;
	
	/**
	 * Each GoodsInfo becomes a block of seven "skus[i]." parameters in toParms and also adds to
	 * the cubage and weight totals.
	 */
	private List<GoodsInfo> goodsInfoList = new ArrayList<GoodsInfo>();

	
	public Map<String, Object> toParms() {
		Map<String, Object> params = new HashMap<String, Object>();
		//发货人信息
		params.put("contact.shippername", shippername);
		params.put("contact.startAddr", startAddr);
		params.put("contact.startAddrCode", startAddrCode);
		params.put("contact.shipperaddress", shipperaddress);
		params.put("contact.shippercontacts", shippercontacts);
		params.put("contact.shippermobilephone", shippermobilephone);
		//收货人信息
		params.put("contact.consigneename", consigneename);
		params.put("contact.endAddr", endAddr);
		params.put("contact.endAddrCode", endAddrCode);
		params.put("contact.consigneeaddress", consigneeaddress);
		params.put("contact.consigneecontacts", consigneecontacts);
		params.put("contact.consigneemobilephone", consigneemobilephone);
		//订单信息
		params.put("order.eotlId", eotlId);
		params.put("order.officeidTo", officeidTo);
		params.put("order.officenameTo", officenameTo);
		params.put("order.officeidFrom", officeidFrom);
		params.put("order.paytype", paytype);
		params.put("order.userId", userId);
		// From here on, fields left null are left out of the map entirely.
		if (officecodeFrom != null) {
			params.put("order.officecodeFrom", officecodeFrom);
		}
		if (officenameFrom != null) {
			params.put("order.officenameFrom", officenameFrom);
		}
		if (agentreceiveamount != null) {
			params.put("order.agentreceiveamount", agentreceiveamount);
		}
		if (totalcost != null) {
			params.put("order.totalcost", totalcost);
		}
		if (insurefavoree != null) {
			params.put("order.insurefavoree", insurefavoree);
		}
		//发票
		if (invoiceTitle != null) {
			params.put("order.invoiceTitle", invoiceTitle);
		}
		if (invoiceType != null) {
			params.put("order.invoiceType", invoiceType);
		}
		//货物数据清单
		totalcubage = 0.00;
		totalweight = 0.00;
		// The index i ties each item's keys together. Example: two goods give fourteen keys,
		// skus[0].cargo through skus[1].cubageunit.
		for (int i = 0; i < goodsInfoList.size(); i++) {
			params.put("skus["+i+"].cargo", goodsInfoList.get(i).getCargo());
			params.put("skus["+i+"].qty", goodsInfoList.get(i).getQty());
			params.put("skus["+i+"].weightunit", goodsInfoList.get(i).getWeightunit());
			params.put("skus["+i+"].length", goodsInfoList.get(i).getLength());
			params.put("skus["+i+"].width", goodsInfoList.get(i).getWidth());
			params.put("skus["+i+"].heigh", goodsInfoList.get(i).getHeight());
			params.put("skus["+i+"].cubageunit", goodsInfoList.get(i).getCubageunit());
			// Per-item cubageunit and weightunit are added without multiplying by qty, starting
			// from zero on each call. Example: items of 1.5 and 2.0 give 3.5, on every call.
			totalcubage += goodsInfoList.get(i).getCubageunit();
			totalweight += goodsInfoList.get(i).getWeightunit();
		}
		// The totals are put after the loop so they include every item; with an empty goods list
		// both go out as 0.0.
		params.put("order.totalcubage", totalcubage);
		params.put("order.totalweight", totalweight);
		for (int i = 0; i < inscrements.size(); i++) {
			params.put("inscrements["+i+"].name", inscrements.get(i));
		}
		return params;
	}	
	/**
	 * The list is stored by reference, so later changes to the caller's list show up in the next
	 * toParms call.
	 */
	public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
		this.goodsInfoList = goodsInfoList;
	}
	/**
	 * Also stored by reference; names added to the caller's list later are sent by the next
	 * toParms.
	 */
	public void setInscrements(List<String> inscrements) {
		this.inscrements = inscrements;
	}
	public void setEotlId(Long eotlId) {
		this.eotlId = eotlId;
	}
	public void setOfficeidTo(Long officeidTo) {
		this.officeidTo = officeidTo;
	}
	public void setOfficenameTo(String officenameTo) {
		this.officenameTo = officenameTo;
	}
	public void setOfficeidFrom(Long officeidFrom) {
		this.officeidFrom = officeidFrom;
	}
	public void setOfficecodeFrom(String officecodeFrom) {
		this.officecodeFrom = officecodeFrom;
	}
	public void setOfficenameFrom(String officenameFrom) {
		this.officenameFrom = officenameFrom;
	}
	/**
	 * Any value set here is replaced when toParms runs, because toParms resets the total and
	 * rebuilds it from the goods.
	 */
	public void setTotalcubage(Double totalcubage) {
		this.totalcubage = totalcubage;
	}
	/**
	 * Likewise replaced by toParms with the sum of the goods weights.
	 */
	public void setTotalweight(Double totalweight) {
		this.totalweight = totalweight;
	}
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public void setAgentreceiveamount(Double agentreceiveamount) {
		this.agentreceiveamount = agentreceiveamount;
	}
	public void setTotalcost(Double totalcost) {
		this.totalcost = totalcost;
	}
	public void setInsurefavoree(String insurefavoree) {
		this.insurefavoree = insurefavoree;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public void setShippername(String shippername) {
		this.shippername = shippername;
	}
	public void setStartAddr(String startAddr) {
		this.startAddr = startAddr;
	}
	public void setStartAddrCode(String startAddrCode) {
		this.startAddrCode = startAddrCode;
	}
	public void setShipperaddress(String shipperaddress) {
		this.shipperaddress = shipperaddress;
	}
	public void setShippercontacts(String shippercontacts) {
		this.shippercontacts = shippercontacts;
	}
	public void setShippermobilephone(String shippermobilephone) {
		this.shippermobilephone = shippermobilephone;
	}
	public void setConsigneename(String consigneename) {
		this.consigneename = consigneename;
	}
	public void setEndAddr(String endAddr) {
		this.endAddr = endAddr;
	}
	public void setEndAddrCode(String endAddrCode) {
		this.endAddrCode = endAddrCode;
	}
	public void setConsigneeaddress(String consigneeaddress) {
		this.consigneeaddress = consigneeaddress;
	}
	public void setConsigneecontacts(String consigneecontacts) {
		this.consigneecontacts = consigneecontacts;
	}
	public void setConsigneemobilephone(String consigneemobilephone) {
		this.consigneemobilephone = consigneemobilephone;
	}
	public String getShippername() {
		return shippername;
	}
	public String getStartAddr() {
		return startAddr;
	}
	public String getStartAddrCode() {
		return startAddrCode;
	}
	public String getShipperaddress() {
		return shipperaddress;
	}
	public String getShippercontacts() {
		return shippercontacts;
	}
	public String getShippermobilephone() {
		return shippermobilephone;
	}
	public String getConsigneename() {
		return consigneename;
	}
	public String getEndAddr() {
		return endAddr;
	}
	public String getEndAddrCode() {
		return endAddrCode;
	}
	public String getConsigneeaddress() {
		return consigneeaddress;
	}
	public String getConsigneecontacts() {
		return consigneecontacts;
	}
	public String getConsigneemobilephone() {
		return consigneemobilephone;
	}
	/**
	 * Returns the stored list itself, so adding to it changes the parameters the next toParms
	 * produces.
	 */
	public List<String> getInscrements() {
		return inscrements;
	}
	public Long getEotlId() {
		return eotlId;
	}
	public Long getOfficeidTo() {
		return officeidTo;
	}
	public String getOfficenameTo() {
		return officenameTo;
	}
	public Long getOfficeidFrom() {
		return officeidFrom;
	}
	public String getOfficecodeFrom() {
		return officecodeFrom;
	}
	public String getOfficenameFrom() {
		return officenameFrom;
	}
	/**
	 * Holds the goods sum only after a toParms call; before that it is 0.0 or whatever
	 * setTotalcubage stored.
	 */
	public Double getTotalcubage() {
		return totalcubage;
	}
	/**
	 * Same timing as getTotalcubage: the summed weight appears only once toParms has run.
	 */
	public Double getTotalweight() {
		return totalweight;
	}
	public int getPaytype() {
		return paytype;
	}
	public Double getAgentreceiveamount() {
		return agentreceiveamount;
	}
	public Double getTotalcost() {
		return totalcost;
	}
	public String getInsurefavoree() {
		return insurefavoree;
	}
	public Long getUserId() {
		return userId;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	/**
	 * Returns the live list; items added through it are sent, and summed into the totals, by the
	 * next toParms.
	 */
	public List<GoodsInfo> getGoodsInfoList() {
		return goodsInfoList;
	}
}
