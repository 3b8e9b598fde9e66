package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrinor.llmj.activity.LoginActivity;
import cn.melrinor.llmj.activity.MainActivity;

import com.androidquery.callback.AjaxCallback;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Base of the tests that run the app against a fresh stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		// One request at a time, in the order the app sends them: a screen that loads in onCreate and
		// onResume and then switches tabs gets its replies in that order, as the tests expect.
		AjaxCallback.setNetworkLimit(1);
		server = new StandInServer(0);
		server.start();
		System.setProperty("llmj.server", "http://127.0.0.1:" + server.getPort());
	}

	@After
	public void stopServer() {
		System.clearProperty("llmj.server");
		AjaxCallback.cancel();
		server.stop();
	}

	/** Runs the main looper until done holds: replies arrive from a background thread. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/**
	 * Waits until n requests have failed for want of a reply (the stand-in stopped), each told by the net_error
	 * toast, and checks that no callback threw on the way: android-query catches that and only logs it.
	 */
	protected static void netErrors(int n) throws Exception {
		String text = RuntimeEnvironment.getApplication().getString(R.string.net_error);
		waitFor(() -> ShadowToast.shownToastCount() == n && text.equals(ShadowToast.getTextOfLatestToast()));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AQuery")) {
			assertFalse(item.msg, item.msg.startsWith("reporting"));
		}
		ShadowToast.reset();
	}

	/** Waits until from starts an activity, checks its class and builds it with that intent. */
	protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static void waitFinished(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** Waits until child finishes and hands its result back to parent. */
	protected static void back(Activity parent, Activity child) throws Exception {
		waitFinished(child);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Taps an XListView's footer ("查看更多"): the next page loads only while load-more is on. */
	protected static void tapFooter(ListView list) {
		ListAdapter a = list.getAdapter();
		a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content).performClick();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Logs in on the login screen and returns the home screen it opens. */
	protected static MainActivity login(String userCode, String password) throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.phone_edt, userCode);
		type(login, R.id.password_edt, password);
		login.findViewById(R.id.definite_btn).performClick();
		return next(login, MainActivity.class);
	}
}
