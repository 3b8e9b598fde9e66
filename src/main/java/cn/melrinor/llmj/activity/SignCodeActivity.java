/*
 * The second registration step, where the verification code is entered. The phone number and
 * password come from SignActivity's extras and are loaded into a SignModel. The confirm button
 * sends the entered code with signUser, and sign_code_tv asks for the code to be sent again. In
 * OnMessageResponse, the isSenVC flag marks a resend reply, which is cleared and ignored. Any
 * other reply opens SignSuccessActivity.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.SignModel;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class SignCodeActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private TextView phone_tv;
	private EditText signCode_edt;
	private String phoneString, passString, signCodeString;
	private SignModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_verify);
		initView();
		loadDate();
	}

	private void loadDate() {
		Intent intent = getIntent();
		phoneString = intent.getStringExtra(SignActivity.SIGN_PHONE);
		passString = intent.getStringExtra(SignActivity.SIGN_PASS);
		// the view is set up before the extras are read
		phone_tv.setText(phoneString);
		if (model == null) {
			model = new SignModel(this);
		}
		// The model has the phone number and password before any button can be pressed, so both
		// signUser and sendVC can use them.
		model.addResponseListener(this);
		model.setPhoneString(phoneString);
		model.setPassString(passString);
	}

	private void initView() {
		phone_tv = (TextView) findViewById(R.id.phone_tv);
		phone_tv.setText(phoneString);
		signCode_edt = (EditText) findViewById(R.id.code_edt);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.sign_string));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.definite_btn).setOnClickListener(this);
		findViewById(R.id.sign_code_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.definite_btn:
			signCodeString = signCode_edt.getText().toString();
			// Only an exactly empty input is rejected; input made only of spaces is still
			// submitted.
			if (signCodeString.equals("")) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
				model.setSignCodeString(signCodeString);
				model.signUser();
			}

			break;
		case R.id.sign_code_tv:
			model.sendVC();
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		// Clearing the flag means the next reply, from signUser, reaches the success branch.
		if (model.isSenVC) {
			model.isSenVC = false;
		} else {
			Intent intent = new Intent(this, SignSuccessActivity.class);
			startActivity(intent);
		}
	}
}
