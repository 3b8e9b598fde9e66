/*
 * Lets a logged-in user change the password. onClick checks the three fields in order and stops at
 * the first failure with a toast. When every check passes, it sends the old password, the new
 * password and the user code through GetUserInfo.updatePwd. The response callback stores the new
 * password locally and closes the screen. loadData registers the listener that lets that callback
 * run.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GetUserInfo;
import cn.melrinor.llmj.protocol.updatePwdReq;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	private EditText old_password_edt;
	private EditText new_password_edt;
	private EditText check_password_edt;
	/**
	 * One request object is reused; each confirm overwrites all three of its fields.
	 */
	private updatePwdReq req = new updatePwdReq();
	private GetUserInfo model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initView();
		loadData();
	}

	public void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(
				R.string.changepassword_string).toString());
		old_password_edt = (EditText) findViewById(R.id.old_password_edt);
		new_password_edt = (EditText) findViewById(R.id.new_password_edt);
		check_password_edt = (EditText) findViewById(R.id.check_password_edt);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.definite_btn).setOnClickListener(this);
	}

	private void loadData() {
		if (null == model) {
			model = new GetUserInfo(this);
		}
		model.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.definite_btn:
			String oldString = old_password_edt.getText().toString();
			String newString = new_password_edt.getText().toString();
			String checkString = check_password_edt.getText().toString();
			String userPassword = sharedPreferences.getPassWord();
			if (oldString.equals("")) {
				Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The typed old password is hashed and compared with the stored value, so a wrong old
			// password is rejected before any request is sent.
			if (!sharedPreferences.hash(oldString).equals(userPassword)) {
				Toast.makeText(this, "旧密码错误", Toast.LENGTH_SHORT).show();
				break;
			}
			if(newString.equals("")){
				Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
				break;
			}
			if (checkString.equals("")) {
				Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The checks run in this order: old password empty, old password wrong, new password
			// empty, confirmation empty, new equal to old, confirmation mismatch. For example, if
			// the new and confirmation fields are both blank, only the new-password message
			// appears.
			if (newString.equals(oldString)) {
				Toast.makeText(this, "新密码不能和旧密码相同！", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!newString.equals(checkString)) {
				Toast.makeText(this, "确认密码与新密码不一致！", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			req.setNewPwd(newString);
			req.setPassword(oldString);
			req.setUserCode(MyApplication.option.getUserCode());
			model.updatePwd(req);
			break;
		}
	}

	public Boolean isCheckPassword(String oldString,
								   String newString) {
		Boolean isSame = false;
		if (oldString.equals(newString)) {
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
			isSame = true;
		}
		return isSame;
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		// Any response, for any url, saves the text still in the new-password field and closes the
		// screen.
		sharedPreferences.setPassWord(new_password_edt.getText().toString());
		finish();
	}
}
