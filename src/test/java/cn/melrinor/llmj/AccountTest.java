/*
 * Robolectric tests that drive the account screens (login, tabs, sign out, password change,
 * registration) against the server that ServerTest provides. The tests press real buttons, fill
 * fields with type, follow the started activities with next, and wait for asynchronous replies
 * with waitFor or waitFinished before they assert anything. The password tests run chained steps
 * on one session. The last test stops the server and expects netErrors(1) after each screen's
 * request.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.melrinor.llmj.activity.ChangePasswordActivity;
import cn.melrinor.llmj.activity.LoginActivity;
import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.SignActivity;
import cn.melrinor.llmj.activity.SignCodeActivity;
import cn.melrinor.llmj.activity.SignSuccessActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.fragment.MyExplorerFragment;
import cn.melrinor.llmj.fragment.MyHomeFragment;
import cn.melrinor.llmj.fragment.MyMessageFragment;
import cn.melrinor.llmj.fragment.MyOrderFragment;
import cn.melrinor.llmj.fragment.SquareFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test logs in itself or opens its own activities, so no test relies on another test's state.
 */
public class AccountTest extends ServerTest {
	@Test
	public void loginOpensTheTabsWithTheUsersOffice() throws Exception {
		// A correct phone and password must land on MainActivity, and the fragment container must
		// then hold SquareFragment.
		MainActivity main = login("13800000001", "123456");
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SquareFragment);
		// The logged-in user's office code is read from MyApplication.option, so this also checks
		// that login stored it there.
		assertEquals("HZSD", MyApplication.option.getOfficeCode());
	}

	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.phone_edt, "13800000001");
		// The phone number is valid, but 654321 is not this account's password.
		type(login, R.id.password_edt, "654321");
		login.findViewById(R.id.definite_btn).performClick();
		// The login reply arrives asynchronously, so the test waits for any toast before it checks
		// that nothing else happened.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// No started activity means the failed login did not move on to MainActivity.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(!login.isFinishing());
	}

	@Test
	public void everyTabOpens() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// tabs and pages are paired by index: tapping tabs[i] must show a page of class pages[i].
		int[] tabs = { R.id.toolbar_tabtwobg, R.id.toolbar_tabthreebg, R.id.toolbar_tabfourbg, R.id.toolbar_tabfivebg };
		Class<?>[] pages = { MyOrderFragment.class, MyExplorerFragment.class, MyHomeFragment.class, MyMessageFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			// a second tap on the tab shown leaves its page as it is
			for (int tap = 0; tap < 2; tap++) {
				main.findViewById(tabs[i]).performClick();
				// This runs the queued fragment transaction, so findFragmentById sees the new
				// page.
				ShadowLooper.idleMainLooper();
			}
			Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			assertEquals(pages[i], page.getClass());
			// The page must exist and also be on screen, not just attached.
			assertTrue(page.getView().isShown());
		}
	}

	@Test
	public void accountPageShowsUserAndVersionAndSignsOut() throws Exception {
		MainActivity main = login("13800000001", "123456");
		main.findViewById(R.id.toolbar_tabfourbg).performClick();
		ShadowLooper.idleMainLooper();
		// The account page shows the phone number the user logged in with.
		assertEquals("13800000001", ((TextView) main.findViewById(R.id.myaccount_text)).getText().toString());
		assertEquals("V1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
		main.findViewById(R.id.Notif_checkBox).performClick();
		// One tap on the notification switch must change its image to R.drawable.off.
		assertEquals(R.drawable.off, shadowOf(((android.widget.ImageView) main.findViewById(R.id.Notif_checkBox)).getDrawable()).getCreatedFromResId());
		main.findViewById(R.id.signout_btn).performClick();
		// Signing out starts LoginActivity and finishes MainActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// the password is kept only as a hash
		assertFalse(main.getSharedPreferences("llmj", 0).getAll().containsValue("123456"));
		main.findViewById(R.id.toolbar_tabfourbg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.changePassword).performClick();
		final ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
		type(change, R.id.old_password_edt, "111111");
		change.findViewById(R.id.definite_btn).performClick();
		// A wrong old password is refused with this toast, checked straight after the click
		// without waiting.
		assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
		type(change, R.id.old_password_edt, "123456");
		type(change, R.id.new_password_edt, "abcdef");
		// The confirmation differs from the new password only in its last character, which is
		// enough to be refused.
		type(change, R.id.check_password_edt, "abcdeg");
		change.findViewById(R.id.definite_btn).performClick();
		assertEquals("确认密码与新密码不一致！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.check_password_edt, "abcdef");
		change.findViewById(R.id.definite_btn).performClick();
		// With valid input, the change completes and the screen closes.
		waitFinished(change);
		// a second change in the same session takes the new password as the old one
		main.findViewById(R.id.changePassword).performClick();
		ChangePasswordActivity second = next(main, ChangePasswordActivity.class);
		// The old password here is abcdef, the one set by the first change.
		type(second, R.id.old_password_edt, "abcdef");
		type(second, R.id.new_password_edt, "123abc");
		type(second, R.id.check_password_edt, "123abc");
		second.findViewById(R.id.definite_btn).performClick();
		waitFinished(second);
		// Logging in with 123abc confirms that the second change reached the server.
		login("13800000001", "123abc");
	}

	@Test
	public void registeredUserLogsIn() throws Exception {
		SignActivity sign = Robolectric.setupActivity(SignActivity.class);
		type(sign, R.id.phone_edt, "1380000000");
		sign.findViewById(R.id.definite_btn).performClick();
		// A ten-digit number is refused with this toast before any request.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(sign, R.id.phone_edt, "19900000009");
		type(sign, R.id.password_edt, "secret9");
		sign.findViewById(R.id.definite_btn).performClick();
		// A valid form brings up a dialog. Its positive button leads on to the code screen.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null;
			}
		});
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SignCodeActivity code = next(sign, SignCodeActivity.class);
		// The verification code is taken from the test server for this phone number.
		type(code, R.id.code_edt, server.verifyCode("19900000009"));
		code.findViewById(R.id.definite_btn).performClick();
		next(code, SignSuccessActivity.class);
		// The new account logs in with the password chosen at registration.
		login("19900000009", "secret9");
	}

	@Test
	public void aStoppedServerIsToldOnTheAccountScreens() throws Exception {
		MainActivity main = login("13800000001", "123456");
		// The server stops after login, so every request made from here on fails.
		server.stop();
		main.findViewById(R.id.toolbar_tabfourbg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.changePassword).performClick();
		ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
		type(change, R.id.old_password_edt, "123456");
		type(change, R.id.new_password_edt, "abcdef");
		type(change, R.id.check_password_edt, "abcdef");
		change.findViewById(R.id.definite_btn).performClick();
		// Each action is followed by netErrors(1) before the next screen is opened.
		netErrors(1);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.phone_edt, "13800000001");
		type(login, R.id.password_edt, "123456");
		login.findViewById(R.id.definite_btn).performClick();
		netErrors(1);
		SignActivity sign = Robolectric.setupActivity(SignActivity.class);
		type(sign, R.id.phone_edt, "13900000009");
		type(sign, R.id.password_edt, "secret9");
		sign.findViewById(R.id.definite_btn).performClick();
		netErrors(1);
		// The sign-up request failed, so the code screen is built directly with the phone and
		// password extras that SignActivity defines.
		SignCodeActivity code = Robolectric.buildActivity(SignCodeActivity.class, new Intent()
				.putExtra(SignActivity.SIGN_PHONE, "13900000009").putExtra(SignActivity.SIGN_PASS, "secret9")).setup().get();
		type(code, R.id.code_edt, "123456");
		code.findViewById(R.id.definite_btn).performClick();
		netErrors(1);
	}
}
