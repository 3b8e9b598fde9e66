/*
 * Collects the details of a sign-off for a consignment and turns them into request parameters with
 * toParms, using keys that start with "condition.". All nine keys are always written, so fields
 * left unset are sent as null values.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SignOperationReq extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * 托运编号
	 */
	private Long eoobId;

	/*
	 * 用户ID
	 */
	private Long userId;

	/*
	 * 签收人
	 */
	private String signdman;

	/*
	 * 签收编号
	 */
	private String signno;

	/*
	 * 备注
	 */

	private String signremark;

	/*
	 * 签字类型
	 */
	private String signtype;

	/*
	 * 照片组
	 */
	private String imgListStr;

	/*
	 * 用户名称
	 */
	private String userName;

	/*
	 * 增加的照片
	 */
	private String exImgListStr;

	public SignOperationReq() {
		super();
	}

	@Override
	public Map<String, Object> toParms() {
		// HashMap allows null values, so no field needs a check before it is put.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("condition.userId", userId);
		map.put("condition.userName", userName);
		// imgListStr and exImgListStr are passed as single strings; this class passes them through
		// unchanged, without splitting or joining.
		map.put("condition.imgListStr", imgListStr);
		map.put("condition.eoobId", eoobId);
		// The parameter key is spelled "condition.signedman", while the field and setter use
		// signdman, so renaming either side changes what is sent.
		map.put("condition.signedman", signdman);
		map.put("condition.signno", signno);
		map.put("condition.signremark", signremark);
		map.put("condition.signtype", signtype);
		map.put("condition.exImgListStr", exImgListStr);
		return map;
	}

	/*
	 * set...
	 */
	public void setEoobId(Long eoobId) {
		this.eoobId = eoobId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setSigndman(String signdman) {
		this.signdman = signdman;
	}

	public void setSignno(String signno) {
		this.signno = signno;
	}

	public void setSignremark(String signremark) {
		this.signremark = signremark;
	}

	public void setSigntype(String signtype) {
		this.signtype = signtype;
	}

	public void setImgListStr(String imgListStr) {
		this.imgListStr = imgListStr;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setExImgListStr(String exImgListStr) {
		this.exImgListStr = exImgListStr;
	}
}
