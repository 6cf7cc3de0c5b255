/*
 * Starts the app once and, when an update address is given, points the update check at it. If the
 * check writes a version code, the app is launched again. The home screen's visible text, any
 * posted notifications and the latest dialog are then dumped to standard output.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: launches the app as the launcher does and prints what the home screen
 * shows, on this machine's clock. With -DUpdateUrl=ADDRESS the update check asks that address, and a second start shows what
 * it found.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Robolectric's SystemClock otherwise reports its own simulated time, so anything dated on
		// the home screen would not match today.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		String updateUrl = System.getProperty("UpdateUrl");
		if (updateUrl != null)
			Host.setPreference("UpdateUrl", updateUrl);
		Activity main = Host.launch();
		// Only a non-empty versionCode.txt counts as a finished check; if waitFor gives up, the
		// first screen is printed as it is.
		if (updateUrl != null && Host.waitFor(() -> Host.sd("XiaoXueShuXueGongShiDaQuan231/versionCode.txt").length() > 0))
			main = Host.launch();
		System.out.println("== " + main.getString(R.string.app_name) + " (" + main.getClass().getSimpleName() + ")");
		print(main.getWindow().getDecorView());
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(manager).getAllNotifications())
			System.out.println("Notification: " + n.extras.get(Notification.EXTRA_TITLE) + n.extras.get(Notification.EXTRA_TEXT));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog gives null when no alert was built, and a dismissed dialog is
		// skipped.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
	}

	/**
	 * Walks the view tree depth first and skips a hidden view together with all its children.
	 * TextView is tested first so that buttons and check boxes print their text. The ad banner
	 * prints a fixed tag instead of being descended into.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		else if (view instanceof AdView)
			System.out.println("[ad area]");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
