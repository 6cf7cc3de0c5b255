/*
 * Shared helpers that start activities the way the system would, carry intents from one screen to
 * the next, read what screens show, stop process exit, and wait for background threads. launch and
 * follow both go through start, which clears FileProvider's cache each time. next consumes started
 * intents one at a time, and click and waitFor run the main looper so posted work finishes before
 * assertions.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** How the tests start and drive the app as the launcher and the user would. */
class Host {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void setPreference(String name, String value) {
		// commit writes at once, so the value is in place before the next activity reads it.
		app().getSharedPreferences("data", 0).edit().putString(name, value).commit();
	}

	/** Starts the manifest's launcher activity with the launcher's intent. */
	static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		// Resolved from the manifest, so tests never name the launcher class.
		ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(info.packageName, info.name);
		return start(Class.forName(info.name).asSubclass(Activity.class), intent);
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		forgetFileProviderRoots();
		// setup runs create, start, post-create and resume, and makes the activity visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** FileProvider keeps the files folder that it first saw, and each test has a folder of its own. */
	private static void forgetFileProviderRoots() {
		try {
			// Reaches FileProvider's private static cache by name; if the field is not found, the
			// test fails with an AssertionError instead of running against stale roots.
			Field cache = FileProvider.class.getDeclaredField("sCache");
			cache.setAccessible(true);
			((Map<?, ?>) cache.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that the intent names, as the system would. */
	static Activity follow(Intent intent) throws Exception {
		// The intent must name a component; its extras go along unchanged.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** An intent for cls with the string extras given as name, value pairs. */
	static Intent with(Class<?> cls, String... extras) {
		Intent intent = new Intent(app(), cls);
		// Extras come in name, value pairs, so an odd count runs past the end of the array.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return intent;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The drawable resource that the screen's picture shows; 0 for none. */
	static int picture(Activity activity) {
		ImageView view = (ImageView) activity.findViewById(R.id.imageView1);
		// Robolectric records which resource a drawable was created from; no drawable gives 0.
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The package that the install intent hands over, read as the installer is let read it. */
	static byte[] installed(Intent install) throws Exception {
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("a content address, not a file on shared storage", "content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reads through the content resolver, so the FileProvider must serve the file just as the
		// installer would receive it.
		try (InputStream in = app().getContentResolver().openInputStream(install.getData())) {
			return in.readAllBytes();
		}
	}

	static byte[] raw(int id) throws Exception {
		try (InputStream in = app().getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	static Intent next(Activity activity) {
		// Takes the next started intent off the shadow's queue; null when none is left, and each
		// call consumes one.
		return shadowOf(activity).getNextStartedActivity();
	}

	static File sd(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs the work that the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The back dialog's button, after back is pressed. */
	static void clickBackDialog(Activity activity, int id) {
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's buttons live in its window; the dialog shown last is the one used.
		dialog.getWindow().findViewById(id).performClick();
	}

	/** Whether the action ends the process; the exit is stopped so the test goes on. */
	static boolean exits(Runnable action) {
		// A local exception type, so only this exit check is caught and any other
		// SecurityException passes through.
		class Exit extends SecurityException {
		}
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new Exit();
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			action.run();
			return false;
		} catch (Exit e) {
			return true;
		} finally {
			// Restored even when the action throws.
			System.setSecurityManager(old);
		}
	}

	/** Runs the main looper until the condition holds, for work done on other threads. */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds of 100 ms, about ten seconds, running main-looper work each round so
		// posts from other threads take effect.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(100);
		}
		return false;
	}
}
