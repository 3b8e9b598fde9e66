/*
 * Parses one message entry from JSON into a MessageInfo rather than into this class; MessagePage
 * carries no fields of its own and only hosts the static factory.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表Model
 * 
 */
public class MessagePage extends BaseModel {
	
	/**  JsonObject to MessageInfo
	 * @param jsonObject
	 * @return
	 * @throws JSONException
	 */
	public static MessageInfo fromJson(JSONObject jsonObject) throws JSONException {
		// A null input returns null. Each key is copied through a MessageInfo setter, using the
		// opt reader that matches the setter's parameter: ids, orgId and sender use optLong and
		// relationId uses optInt. Everything else is passed as text, including date-like and
		// double-named fields such as sendOn, subDouble1 and subDate1, so missing text keys arrive
		// as "" and missing numeric keys as 0.
		MessageInfo localItem = null;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new MessageInfo();
            localItem.setEsmgId(jsonObject.optLong("esmgId"));
			localItem.setMsgType(jsonObject.optString("msgType"));
			localItem.setBatchNo(jsonObject.optString("batchNo"));
			localItem.setContent(jsonObject.optString("content"));
			localItem.setMsgUrl(jsonObject.optString("msgUrl"));
			localItem.setOrderId(jsonObject.optLong("orderId"));
            localItem.setRelationId(jsonObject.optInt("relationId"));
			localItem.setSender(jsonObject.optLong("sender"));
			localItem.setSenderName(jsonObject.optString("senderName"));
			localItem.setSendOn(jsonObject.optString("sendOn"));
			localItem.setTitle(jsonObject.optString("title"));
            // isRead is read as text, not as a boolean, so whatever form the reply uses is passed
            // on unchanged.
            localItem.setIsRead(jsonObject.optString("isRead"));
			localItem.setReadOn(jsonObject.optString("readOn"));
			localItem.setStatus(jsonObject.optString("status"));
			localItem.setRecVer(jsonObject.optString("recVer"));
			localItem.setOrgId(jsonObject.optLong("orgId"));
			localItem.setOrgCode(jsonObject.optString("orgCode"));
			localItem.setSubst1(jsonObject.optString("subst1"));
			localItem.setSubst2(jsonObject.optString("subst2"));
			localItem.setSubDouble1(jsonObject.optString("subDouble1"));
			localItem.setSubDouble2(jsonObject.optString("subDouble2"));
			localItem.setSubDate1(jsonObject.optString("subDate1"));
			localItem.setSubDate2(jsonObject.optString("subDate2"));
			localItem.setCreator(jsonObject.optString("creator"));
			localItem.setCreateName(jsonObject.optString("createName"));
			localItem.setCreateTime(jsonObject.optString("createTime"));
			localItem.setModifier(jsonObject.optString("modifier"));
			localItem.setModifyName(jsonObject.optString("modifyName"));
			localItem.setModifyTime(jsonObject.optString("modifyTime"));
		}
		return localItem;
	}
}
