/*
 * SaveBiddingInfoReq gathers the fields of one bid through its setters and turns them into the
 * flat request parameters that toParms returns. Origin and destination each come as a province,
 * city and area name with its id, all kept as strings. orderId and officeId are primitive longs,
 * while every other field is a String. Nothing is checked or converted here: each value is sent
 * just as it was set.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A carrier's bid on a goods source, sent by saveBiddingInfo. orderId is the source's eoobId.
 */
public class SaveBiddingInfoReq extends BaseModel {
	/**
	 * Origin and destination ids are Strings, not numbers, so they go out exactly as the caller
	 * formatted them.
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
	 * A primitive long that starts at 0, so the request always carries an orderId, and it is 0
	 * until setOrderId is called.
	 */
	private long orderId;
	/**
	 * Like orderId, this is never null: an unset officeId is sent as 0.
	 */
	private long officeId;
	private String officeCode;
	private String officeName;
	/**
	 * Kept as text; no number parsing or range check happens in this class.
	 */
	private String eoobPrise;
	private String prisionCode;
	private String prisionName;
	private String eoobDesc;
	private String creator;
	private String createName;
	private String isWining;
	private String isAccept;
	/**
	 * Sent as a plain string under condition.recVer, like every other String field.
	 */
	private String recVer;

	/**
	 * Every field goes out under "condition.". A field that is still null is put as null, and
	 * android-query leaves such entries out of the request.
	 */
	@Override
	public Map<String, Object> toParms() {
		// A new map is built on each call, so a setter called afterwards shows up only in the next
		// toParms result. HashMap keeps no key order, so the parameters come out in no fixed
		// order.
		Map<String, Object> map = new HashMap<String, Object>();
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
		// The long is autoboxed to a Long, so this entry is never null and is never left out the
		// way an unset String field is.
		map.put("condition.orderId", orderId);
		// Autoboxed like orderId, so an unset officeId goes out as 0.
		map.put("condition.officeId", officeId);
		map.put("condition.officeCode", officeCode);
		map.put("condition.officeName", officeName);
		map.put("condition.eoobPrise", eoobPrise);
		map.put("condition.prisionCode", prisionCode);
		map.put("condition.prisionName", prisionName);
		map.put("condition.eoobDesc", eoobDesc);
		map.put("condition.creator", creator);
		map.put("condition.createName", createName);
		map.put("condition.isWining", isWining);
		map.put("condition.isAccept", isAccept);
		map.put("condition.recVer", recVer);
		// The map holds 25 entries, one for each field and each under a distinct key.
		return map;
	}

	public void setOriginProvinceName(String originProvinceName) {
		this.originProvinceName = originProvinceName;
	}

	public void setOriginProvinceId(String originProvinceId) {
		this.originProvinceId = originProvinceId;
	}

	public void setOriginCityName(String originCityName) {
		this.originCityName = originCityName;
	}

	public void setOriginCityId(String originCityId) {
		this.originCityId = originCityId;
	}

	public void setOriginAreaName(String originAreaName) {
		this.originAreaName = originAreaName;
	}

	public void setOriginAreaId(String originAreaId) {
		this.originAreaId = originAreaId;
	}

	public void setDestinationProvinceName(String destinationProvinceName) {
		this.destinationProvinceName = destinationProvinceName;
	}

	public void setDestinationProvinceId(String destinationProvinceId) {
		this.destinationProvinceId = destinationProvinceId;
	}

	public void setDestinationCityName(String destinationCityName) {
		this.destinationCityName = destinationCityName;
	}

	public void setDestinationCityId(String destinationCityId) {
		this.destinationCityId = destinationCityId;
	}

	public void setDestinationAreaName(String destinationAreaName) {
		this.destinationAreaName = destinationAreaName;
	}

	public void setDestinationAreaId(String destinationAreaId) {
		this.destinationAreaId = destinationAreaId;
	}

	/**
	 * No check is made, so 0 or a negative id is stored and sent unchanged.
	 */
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * Stored as given, with no validation.
	 */
	public void setOfficeId(long officeId) {
		this.officeId = officeId;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public void setEoobPrise(String eoobPrise) {
		this.eoobPrise = eoobPrise;
	}

	public void setPrisionCode(String prisionCode) {
		this.prisionCode = prisionCode;
	}

	public void setPrisionName(String prisionName) {
		this.prisionName = prisionName;
	}

	public void setEoobDesc(String eoobDesc) {
		this.eoobDesc = eoobDesc;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setIsWining(String isWining) {
		this.isWining = isWining;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public void setRecVer(String recVer) {
		this.recVer = recVer;
	}
}
