/*
 * Signs the user in with a phone number and password through LoginModel. A login response stores
 * the password and replaces the global MyApplication.option with the user's ids, names and role
 * flags from the model's item. It then moves on to MainActivity. The listener is removed in
 * onDestroy.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.melrinor.AppOption;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.LoginModel;
import cn.melrinor.llmj.model.ProtocolConst;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class LoginActivity extends BaseActivity implements BusinessResponse,
		View.OnClickListener {
	private EditText password_edt;
	private EditText phone_edt;
	private LoginModel lm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		password_edt = (EditText) findViewById(R.id.password_edt);
		phone_edt = (EditText) findViewById(R.id.phone_edt);
		findViewById(R.id.definite_btn).setOnClickListener(this);
		findViewById(R.id.sign_tv).setOnClickListener(this);
		lm = new LoginModel(LoginActivity.this);
		lm.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.definite_btn:
			// An empty phone number or password shows a toast and sends nothing.
			if (TextUtils.isEmpty(phone_edt.getText().toString())) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(password_edt.getText().toString())) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			lm.login(phone_edt.getText().toString(), password_edt.getText()
					.toString());
			break;
		case R.id.sign_tv:
			// The sign-up link only shows a toast saying the feature is not available.
			Toast.makeText(this, "该功能尚未开通", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.login)) {
			sharedPreferences.setPassWord(password_edt.getText()
					.toString());
			// Both type version fields get the same login timestamp in milliseconds.
			long ver = System.currentTimeMillis();
			// Other screens read from this object, for example the office id in the storage list
			// and the user code in the password change.
			MyApplication.option = new AppOption.Builder()
					.shelfTypeVer(ver)
					.warehouseTypeVer(ver)
					.setUserId(lm.item.getUserId())
					.setOfficeId(lm.item.getOfficeId())
					.setOfficeCode(lm.item.getOfficeCode())
					.setUserCode(lm.item.getUserCode())
					.setUserName(lm.item.getUserName())
					.setOfficeName(lm.item.getOfficeName())
					.setCarrierFlag(lm.item.getCarrierFlag())
					.setDriverFlag(lm.item.getDriverFlag())
					.setStorerFlag(lm.item.getStorerFlag())
					.build();
			Intent it = new Intent(this, MainActivity.class);
			startActivity(it);
			// Finishing keeps the login screen out of the back stack.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lm.removeResponseListener(this);
	}
}
