package cn.melrinor.llmj;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.util.SharedPreferencesUtil;

/**
 * Base of the activities: the title-bar views (found by each activity in its own layout) and the
 * store of the password typed at the last login.
 */
public class BaseActivity extends FragmentActivity {
	protected TextView top_view_text;
	protected TextView top_right_text;
	protected LinearLayout topLeftBtn;
	protected SharedPreferencesUtil sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = new SharedPreferencesUtil(this);
	}
}
