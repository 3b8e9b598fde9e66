/*
 * The first registration step. It checks the phone number and password locally, then asks the
 * server through a SignModel whether the phone number can be used. One OnMessageResponse handles
 * both server replies and tells them apart by the model's isUsable and isSenVC flags, not by the
 * url. When the number can be used, a confirm dialog triggers sending the verification code. Once
 * the code has been sent, SignCodeActivity is opened, with the phone number and password passed as
 * extras.
 */
package cn.melrinor.llmj.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.SignModel;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class SignActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	/**
	 * The extra keys that SignCodeActivity reads to get the phone number and password.
	 */
	public final static String SIGN_PHONE = "sign_phone";
	public final static String SIGN_PASS = "sign_pass";
	private EditText phone_edt, pass_edt;
	private String phoneString, passString;
	private SignModel sm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		initView();
	}

	private void initView() {
		phone_edt = (EditText) findViewById(R.id.phone_edt);
		pass_edt = (EditText) findViewById(R.id.password_edt);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.sign_string));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.definite_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.definite_btn:
			getInfo();
			break;
		}
	}

	/**
	 * Reads the inputs into fields so that checkUser, the dialog and the intent extras all use the
	 * same values.
	 */
	private void getInfo() {
		phoneString = phone_edt.getText().toString();
		passString = pass_edt.getText().toString();
		// Checks run in order, and the first one that fails shows a toast and stops. The pattern
		// is 11 digits starting with 13 to 19, and the password needs at least 6 characters.
		if (TextUtils.isEmpty(phoneString)) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
		} else if (!Util.matcherCheck(phoneString, AppContants.MOBILE_PATTERN)) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(passString)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		} else if (passString.length() < 6) {
			Toast.makeText(this, "密码不能小于6位数！", Toast.LENGTH_LONG).show();
		} else {
			checkUser();
		}
	}

	/**
	 * Makes a fresh SignModel on each confirmed tap, so flags from an earlier attempt do not carry
	 * over.
	 */
	private void checkUser() {
		sm = new SignModel(this);

		sm.setPhoneString(phoneString);
		sm.checkPhone();
		sm.addResponseListener(this);

	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		// isUsable is cleared before sendVC. When the send reply comes back through this method,
		// the confirm dialog is therefore not shown again.
		if (sm.isUsable) {
			new AlertDialog.Builder(this).setTitle("确认手机号码").setMessage("我们将发送验证码到这个手机上\t" + phoneString)
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sm.isUsable = false;
							sm.sendVC();
						}
					}).setNegativeButton("取消", null).show();
		}
		// Runs in the same callback, so a reply that sets isSenVC moves on to the code screen.
		if (sm.isSenVC) {
			Intent intent = new Intent(this, SignCodeActivity.class);
			intent.putExtra(SIGN_PHONE, phoneString);
			intent.putExtra(SIGN_PASS, passString);
			startActivity(intent);
		}
	}

}
