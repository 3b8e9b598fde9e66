/*
 * Plain holder for one message's fields, filled through setters. Numeric ids are long, except
 * relationId, which is int. Getters exist only for the id, title, content, creator name and
 * creation time, and those are what display code reads. Times and the sub fields stay as the
 * strings they were set with, with no conversion.
 */
package cn.melrinor.llmj.protocol;

/**
 * One message, built by MessagePage.fromJson.
 */
public class MessageInfo {
	private long esmgId;
	private String msgType;
	private String batchNo;
	private String content;
	private String msgUrl;
	private long orderId;
	private int relationId;
	private long sender;
	private String senderName;
	private String sendOn;
	private String title;
	/**
	 * Read state, status and version are kept as strings exactly as set; nothing here checks their
	 * values.
	 */
	private String isRead;
	private String readOn;
	private String status;
	private String recVer;
	private long orgId;
	private String orgCode;
	private String subst1;
	private String subst2;
	/**
	 * Although named as doubles and dates, the sub fields are stored as strings, with no number or
	 * date parsing.
	 */
	private String subDouble1;
	private String subDouble2;
	private String subDate1;
	private String subDate2;
	private String creator;
	private String createName;
	/**
	 * Kept as raw server text; it is parsed only at display time in MessagePageAdapter, and a null
	 * here shows as a blank time.
	 */
	private String createTime;
	private String modifier;
	private String modifyName;
	private String modifyTime;

	/**
	 * Returns the id as set, or 0 if setEsmgId was never called, since the field is a primitive.
	 */
	public long getEsmgId() {
		return esmgId;
	}

	public void setEsmgId(long esmgId) {
		this.esmgId = esmgId;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * Returned unchanged, or null if never set; MessagePageAdapter puts it on the row as it is.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMsgUrl(String msgUrl) {
		this.msgUrl = msgUrl;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setSender(long sender) {
		this.sender = sender;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSendOn(String sendOn) {
		this.sendOn = sendOn;
	}

	/**
	 * Returned unchanged; a null title leaves the row's title view empty.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setReadOn(String readOn) {
		this.readOn = readOn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRecVer(String recVer) {
		this.recVer = recVer;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setSubst1(String subst1) {
		this.subst1 = subst1;
	}

	public void setSubst2(String subst2) {
		this.subst2 = subst2;
	}

	public void setSubDouble1(String subDouble1) {
		this.subDouble1 = subDouble1;
	}

	public void setSubDouble2(String subDouble2) {
		this.subDouble2 = subDouble2;
	}

	public void setSubDate1(String subDate1) {
		this.subDate1 = subDate1;
	}

	public void setSubDate2(String subDate2) {
		this.subDate2 = subDate2;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Returned unchanged, or null if never set.
	 */
	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	/**
	 * The raw string from setCreateTime; callers must check for null before parsing it.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
}
