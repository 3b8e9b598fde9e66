/*
 * Carries the fields of a goods source to publish or save, and flattens them into request
 * parameters through toParms. It is a BaseModel built with the no-argument constructor, so it has
 * no Context, AQuery or dialog, and only toParms is overridden. Callers fill it through the
 * setters and send the map toParms returns. Each key is the field name prefixed with "condition.",
 * so a new field reaches the server only once it also gets a put in toParms.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods source sent by publishBidding and saveBidding (the write-side twin of SourceOfGoodsPage).
 * isBidding is "1" for publish and "-1" for a draft; eoobId is set only when editing.
 */
public class PublishBiddingReq extends BaseModel {
	/**
	 * A boxed Long rather than a long, so it can stay null until setEoobId is called.
	 */
	private Long eoobId;
	/**
	 * Each place is held as both a name and an id, for origin and destination at province, city
	 * and area level. The setters do not check that a name matches its id.
	 */
	private String originProvinceName;
	private String originProvinceId;
	private String originCityName;
	private String originCityId;
	private String originAreaName;
	private String originAreaId;
	private String destinationProvinceName;
	private String destinationProvinceId;
	private String destinationCityName;
	private String destinationCityId;
	private String destinationAreaName;
	private String destinationAreaId;
	/**
	 * Goods type, goods category and delivery way are each held as a name and code pair, set
	 * separately.
	 */
	private String goodName;
	private String goodTypeName;
	private String goodTypeCode;
	private String goodsCategoryName;
	private String goodsCategoryCode;
	private String deliverWayName;
	private String deliverWayCode;
	/**
	 * Weight and volume are strings sent exactly as set; nothing here parses them or checks them
	 * as numbers.
	 */
	private String weight;
	private String volume;
	private String contact;
	private String contactNumber;
	/**
	 * Sent as set, with no format check on the time text.
	 */
	private String overTime;
	private String remark;
	private String recVer;
	private String isBidding;
	/**
	 * The creator and modifier fields are set by the caller; toParms adds no values of its own.
	 */
	private String creator;
	private String createName;
	private String modifier;
	private String modifyName;

	/**
	 * Every field goes out under "condition.". A field that is still null is put as null, and
	 * android-query leaves such entries out of the request.
	 */
	@Override
	public Map<String, Object> toParms() {
		// A fresh map on each call, so changes a caller makes to the returned map do not reach
		// this object or later calls.
		Map<String, Object> map = new HashMap<String, Object>();
		// A null eoobId is put as a null value; for example, a new record gives the key
		// condition.eoobId mapped to null.
		map.put("condition.eoobId", eoobId);
		map.put("condition.originProvinceName", originProvinceName);
		map.put("condition.originProvinceId", originProvinceId);
		map.put("condition.originCityName", originCityName);
		map.put("condition.originCityId", originCityId);
		map.put("condition.originAreaName", originAreaName);
		map.put("condition.originAreaId", originAreaId);
		map.put("condition.destinationProvinceName", destinationProvinceName);
		map.put("condition.destinationProvinceId", destinationProvinceId);
		map.put("condition.destinationCityName", destinationCityName);
		map.put("condition.destinationCityId", destinationCityId);
		map.put("condition.destinationAreaName", destinationAreaName);
		map.put("condition.destinationAreaId", destinationAreaId);
		map.put("condition.goodName", goodName);
		map.put("condition.goodTypeName", goodTypeName);
		map.put("condition.goodTypeCode", goodTypeCode);
		map.put("condition.goodsCategoryName", goodsCategoryName);
		map.put("condition.goodsCategoryCode", goodsCategoryCode);
		map.put("condition.deliverWayName", deliverWayName);
		map.put("condition.deliverWayCode", deliverWayCode);
		map.put("condition.weight", weight);
		map.put("condition.volume", volume);
		map.put("condition.contact", contact);
		map.put("condition.contactNumber", contactNumber);
		map.put("condition.overTime", overTime);
		map.put("condition.remark", remark);
		map.put("condition.recVer", recVer);
		map.put("condition.isBidding", isBidding);
		map.put("condition.creator", creator);
		map.put("condition.createName", createName);
		map.put("condition.modifier", modifier);
		map.put("condition.modifyName", modifyName);
		// 32 entries, one per field. HashMap iteration order is not the order of the puts, so
		// nothing may depend on parameter order.
		return map;
	}

	/**
	 * Takes a boxed Long, so passing null returns the field to its unset state.
	 */
	public void setEoobId(Long eoobId) {
		this.eoobId = eoobId;
	}

	/**
	 * Only the twelve origin and destination fields have getters; every other field is written
	 * through a setter and read only by toParms.
	 */
	public String getOriginProvinceName() {
		return originProvinceName;
	}

	public void setOriginProvinceName(String originProvinceName) {
		this.originProvinceName = originProvinceName;
	}

	public String getOriginProvinceId() {
		return originProvinceId;
	}

	public void setOriginProvinceId(String originProvinceId) {
		this.originProvinceId = originProvinceId;
	}

	public String getOriginCityName() {
		return originCityName;
	}

	public void setOriginCityName(String originCityName) {
		this.originCityName = originCityName;
	}

	public String getOriginCityId() {
		return originCityId;
	}

	public void setOriginCityId(String originCityId) {
		this.originCityId = originCityId;
	}

	public String getOriginAreaName() {
		return originAreaName;
	}

	public void setOriginAreaName(String originAreaName) {
		this.originAreaName = originAreaName;
	}

	public String getOriginAreaId() {
		return originAreaId;
	}

	public void setOriginAreaId(String originAreaId) {
		this.originAreaId = originAreaId;
	}

	public String getDestinationProvinceName() {
		return destinationProvinceName;
	}

	public void setDestinationProvinceName(String destinationProvinceName) {
		this.destinationProvinceName = destinationProvinceName;
	}

	public String getDestinationProvinceId() {
		return destinationProvinceId;
	}

	public void setDestinationProvinceId(String destinationProvinceId) {
		this.destinationProvinceId = destinationProvinceId;
	}

	public String getDestinationCityName() {
		return destinationCityName;
	}

	public void setDestinationCityName(String destinationCityName) {
		this.destinationCityName = destinationCityName;
	}

	public String getDestinationCityId() {
		return destinationCityId;
	}

	public void setDestinationCityId(String destinationCityId) {
		this.destinationCityId = destinationCityId;
	}

	public String getDestinationAreaName() {
		return destinationAreaName;
	}

	public void setDestinationAreaName(String destinationAreaName) {
		this.destinationAreaName = destinationAreaName;
	}

	public String getDestinationAreaId() {
		return destinationAreaId;
	}

	public void setDestinationAreaId(String destinationAreaId) {
		this.destinationAreaId = destinationAreaId;
	}

	/**
	 * No trimming or checks; an empty string is sent as an empty value, not left out like null.
	 */
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setGoodTypeName(String goodTypeName) {
		this.goodTypeName = goodTypeName;
	}

	public void setGoodTypeCode(String goodTypeCode) {
		this.goodTypeCode = goodTypeCode;
	}

	public void setGoodsCategoryName(String goodsCategoryName) {
		this.goodsCategoryName = goodsCategoryName;
	}

	public void setGoodsCategoryCode(String goodsCategoryCode) {
		this.goodsCategoryCode = goodsCategoryCode;
	}

	public void setDeliverWayName(String deliverWayName) {
		this.deliverWayName = deliverWayName;
	}

	public void setDeliverWayCode(String deliverWayCode) {
		this.deliverWayCode = deliverWayCode;
	}

	/**
	 * Taken as text; for example, "12.5" is put under condition.weight unchanged.
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRecVer(String recVer) {
		this.recVer = recVer;
	}

	/**
	 * Any string is accepted here; the value sent is whatever the caller set last.
	 */
	public void setIsBidding(String isBidding) {
		this.isBidding = isBidding;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	/**
	 * Like the other setters, a null here means condition.modifyName is put with a null value.
	 */
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
}
