/*
 * Holds the fields of an evaluation to save and flattens them with toParms into parameters whose
 * keys start with "condition.". The setters are the only way to fill it.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class SaveEvaluationReq extends BaseModel {
	/*
	 * 评价项
	 */
	private String commentItems;

	/*
	 * 评论内容
	 */
	private String content;

	/*
	 * 平均得分
	 */
	private String avgIntegral;

	/*
	 * 评论对象Id
	 */
	private Long receiveId;

	/*
	 * 关联的id
	 */
	private Long relationId;

	/*
	 * 对应评论的类型
	 */
	private String relationCode;

	/*
	 * 用户ID
	 */
	private Long userId;

	/*
	 * 类型
	 */
	private String type;

	/*
	 * 用户名称
	 */
	private String userName;

	public SaveEvaluationReq() {
		super();
	}

	@Override
	public Map<String, Object> toParms() {
		// Every key except content is always put, so a field that was never set goes in with a
		// null value, which HashMap accepts.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition.userId", userId);
		map.put("condition.userName", userName);
		map.put("condition.commentItems", commentItems);
		map.put("condition.avgIntegral", avgIntegral);
		map.put("condition.receiveId", receiveId);
		map.put("condition.relationId", relationId);
		map.put("condition.relationCode", relationCode);
		map.put("condition.type", type);
		// content is the one optional key: if it was never set, its key is left out of the map
		// entirely rather than sent as null.
		if (content != null) {
			map.put("condition.content", content);
		}
		return map;
	}

	/*
	 * set...
	 */
	public void setCommentItems(String commentItems) {
		this.commentItems = commentItems;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAvgIntegral(String avgIntegral) {
		this.avgIntegral = avgIntegral;
	}

	public void setReceiveId(Long receiveId) {
		this.receiveId = receiveId;
	}

	public void setRelationId(Long relationId) {
		this.relationId = relationId;
	}

	public void setRelationCode(String relationCode) {
		this.relationCode = relationCode;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
