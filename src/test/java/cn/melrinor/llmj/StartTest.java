/*
 * Checks the two screens that need no server: the launcher handing over to login, and the login
 * form's empty-field toasts.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.melrinor.llmj.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherFadesIntoLogin() throws Exception {
		Activity splash = Launch.launcher().setup().get();
		// Advancing the main looper three seconds runs the delayed switch, after which the
		// launcher screen must be finishing.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginAsksForBothFields() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.definite_btn).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.phone_edt)).setText("13800000001");
		login.findViewById(R.id.definite_btn).performClick();
		// The phone is checked before the password: with both empty the phone toast shows, and
		// once the phone is filled the password toast shows.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}
}
