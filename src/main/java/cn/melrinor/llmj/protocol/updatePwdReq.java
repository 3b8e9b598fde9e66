/*
 * Carries a user code, the current password and a new password, each stored through its setter.
 * toParms puts all three under "condition." keys with no null checks, so any value that was never
 * set is sent as null.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *	修改密码请求
 * 
 */
public class updatePwdReq extends BaseModel {

	private String userCode;
	private String password;
	private  String newPwd;

	@Override
	public Map<String, Object> toParms() {
		Map<String, Object> map = new HashMap<String, Object>();
		// All three keys are always present, whether or not their setters were called.
		map.put("condition.userCode", userCode);
		map.put("condition.password", password);
		map.put("condition.newPwd", newPwd);
		return map;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	

}
