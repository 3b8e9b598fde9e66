/*
 * Collects a verification code and opens SignOperationActivity with it, passing on the eoobId
 * (converted to a long) and signdman extras from its own intent.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;

public class VerifyActivity extends BaseActivity implements View.OnClickListener {
	private EditText verify_code_edt;

	private String eoobId;
	private String signdman;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);
		initView();
		loadData();
	}

	private void loadData() {
		eoobId = getIntent().getStringExtra("eoobId");
		signdman = getIntent().getStringExtra("signdman");
	}

	private void initView() {
		verify_code_edt = (EditText) findViewById(R.id.verify_code_edt);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.verify_title_string).toString());
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.definite_btn).setOnClickListener(this);
		findViewById(R.id.againBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back and confirm buttons are handled here; other clicks do nothing.
		switch (v.getId()) {
		case R.id.top_left_button:// 返回
			finish();
			break;
		case R.id.definite_btn:// 确定
			signOperation();
			break;
		}
	}

	private void signOperation() {
		// An empty code does nothing and shows no message.
		if (!verify_code_edt.getText().toString().equals("")) {
			Intent intent = new Intent(VerifyActivity.this, SignOperationActivity.class);
			// eoobId arrives as a String, and a missing or non-numeric value makes Long.valueOf
			// throw.
			intent.putExtra("eoobId", Long.valueOf(getIntent().getStringExtra("eoobId")));
			intent.putExtra("signdman", getIntent().getStringExtra("signdman"));
			intent.putExtra("signno", verify_code_edt.getText().toString());
			startActivity(intent);
		}
	}

}
