package cn.melrinor.llmj.activity;

import android.os.Bundle;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;

/**
 * The home screen: the bottom tabs (TabsFragment in layout main) and the page they show.
 */
public class MainActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	/** Closes the home screen; the screen started before this call stays. */
	public void appExit() {
		finish();
	}
}
