/*
 * Runs the app under Robolectric from its launcher entry to the screens after login and renders
 * each one to a PNG. launcher reads the launch intent's component by reflection, and start builds
 * that activity. It then lets three seconds of looper time pass so the splash can start its
 * successor, and builds that successor by hand. screenshot idles the looper once more, then draws
 * the decor view into an ARGB bitmap.
 */
package cn.melrinor.llmj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README), not a suite test: starts the stand-in server, launches the manifest's
 * launcher activity, runs the looper until the splash has handed over (target/login.png), then logs
 * in as the seeded user 13800000001 and writes the tabs reached to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerTest {
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launcher() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent names the activity only as a class name string, so reflection loads
		// it; the unchecked cast assumes that class is an Activity.
		Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent);
	}

	@Test
	public void start() throws Exception {
		Activity splash = launcher().setup().get();
		// Only three seconds of main-looper time are run; if the splash waits longer,
		// getNextStartedActivity returns null and the next line fails.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Robolectric records started activities instead of launching them, so the login screen is
		// built from this intent here.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity login = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		screenshot(login, "target/login.png");
		screenshot(login("13800000001", "123456"), "target/screen.png");
	}

	private static void screenshot(Activity screen, String path) throws Exception {
		// Idling first lets posted layout work finish; a decor view still sized zero would make
		// createBitmap throw IllegalArgumentException.
		ShadowLooper.idleMainLooper();
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream stream = new FileOutputStream(path);
		// PNG is lossless, so the quality 100 has no effect; the path is relative to the working
		// directory and its folder must already exist.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println(screen.getClass().getSimpleName() + " written to " + new File(path).getAbsolutePath());
	}
}
