/*
 * Shows the splash layout while it fades in, with alpha going from 0.3 to 1.0 over 2000 ms. When
 * the animation ends, it opens LoginActivity and finishes itself, so the back button does not
 * return to the splash.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;

public class SplashActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View startView = View.inflate(this, R.layout.splash, null);
		setContentView(startView);
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		startView.setAnimation(aa);
		// Only the end event matters. The start and repeat callbacks do nothing.
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				redirectto();
			}
		});
	}

	private void redirectto() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
}
