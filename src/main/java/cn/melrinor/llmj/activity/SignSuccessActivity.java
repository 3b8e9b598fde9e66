/*
 * Shows the registration-done screen with its title taken from sign_string. Tapping definite_btn
 * opens the login screen and finishes this one, so Back from login does not come here.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;

/**
 * Registration done: the button leads to the login screen.
 */
public class SignSuccessActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_success);
		// The inherited title field can only be found after setContentView has inflated the
		// layout; before that, findViewById returns null.
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(R.string.sign_string);
		findViewById(R.id.definite_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}
}
