/*
 * Robolectric tests of the home screen. They cover what a start does (shortcut broadcast, copied
 * installer, notification), the options menu, the back dialog, the notification's alternating
 * targets, and the update check against a local HTTP server. Hour-based limits are kept as
 * preference values, so each test first stores a different hour to let the behaviour fire.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import static com.example.XiaoXueShuXueGongShiDaQuan231.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Preference key holding the hour of the last version-file download.
	 */
	private static final String LastDownloadTime = "XiaoXueShuXueGongShiDaQuan231LastDownloadTime";

	private static String otherHour() {
		Time t = new Time();
		t.setToNow();
		// The next hour, wrapping 23 to "0", so it never equals the current hour.
		return (t.hour + 1) % 24 + "";
	}

	private static Notification notification() {
		List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Exactly one notification is expected, the one a start posts.
		assertEquals(1, all.size());
		return all.get(0);
	}

	@Test
	public void startShowsTheHomeScreenAsksForAShortcutCopiesTheInstallerAndNotifies() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		for (int id : new int[] { R.id.Button01, R.id.Button02, R.id.Button03 }) {
			Button button = (Button) main.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.getText().length() > 0);
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

		// The shortcut request is the first broadcast the start sends.
		Intent shortcut = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(MainActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertEquals("小学数学公式大全", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

		// The bundled installer is copied to the root of external storage at start.
		assertTrue(sd("网址大全.apk").length() > 0);
		assertEquals("小学数学公式大全:", notification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void optionsMenuHasTheSettingsItem() throws Exception {
		Menu menu = new RoboMenu(app());
		assertTrue(launch().onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
	}

	@Test
	public void backDialogClosesExitsAndRecommends() throws Exception {
		Activity main = launch();
		// Button01 only closes the dialog.
		clickBackDialog(main, R.id.Button01);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		clickBackDialog(main, R.id.Button04);
		// Button04 opens the recommendations page.
		assertEquals("http://www.apps.example/tuijian.html", next(main).getDataString());

		clickBackDialog(main, R.id.Button03);
		// With that app not installed, Button03 hands the bundled package to the installer through
		// a content address, and no copy lands on shared storage.
		assertArrayEquals(raw(R.raw.sjwzdq007), installed(next(main)));
		assertFalse(sd("db/sjwzdq007.apk").exists());

		PackageInfo recommended = new PackageInfo();
		recommended.packageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
		// Once the package is known to the package manager, Button03 opens its main activity
		// instead.
		shadowOf(app().getPackageManager()).installPackage(recommended);
		clickBackDialog(main, R.id.Button03);
		assertEquals("com.src.zhang.ShouJiWangZhiDaQuan007.MainActivity", next(main).getComponent().getClassName());

		// Button02 ends the process and finishes the screen.
		assertTrue(exits(() -> clickBackDialog(main, R.id.Button02)));
		assertTrue(main.isFinishing());
	}

	@Test
	public void notificationTapOpensNewsThenWeatherAtMostOnceAnHour() throws Exception {
		// A stored hour unlike the current one lets the tap act.
		setPreference("ClickNotificationTime", otherHour());
		launch();
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		// The tap intent carries the extras the notification was posted with.
		assertEquals("888", tap.getStringExtra("NotificationValue1"));
		assertEquals("111", tap.getStringExtra("NotificationValue2"));

		Activity opened = follow(tap);
		assertEquals("http://news.baidu.com/", next(opened).getStringExtra("Url"));
		// Opening the news page reposts the notification with 222 in the second extra.
		Intent weatherTap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("222", weatherTap.getStringExtra("NotificationValue2"));
		// Still in the same hour as the first tap, so nothing starts.
		assertNull("a second tap in the same hour", next(follow(weatherTap)));

		setPreference("ClickNotificationTime", otherHour());
		// With the hour moved again, the tap opens the web screen on the weather search and
		// switches the notification back to 111.
		Intent url = next(follow(weatherTap));
		assertEquals(UrlShow.class.getName(), url.getComponent().getClassName());
		assertEquals("http://wap.baidu.com/s?word=天气", url.getStringExtra("Url"));
		assertEquals("111", shadowOf(notification().contentIntent).getSavedIntent().getStringExtra("NotificationValue2"));
	}

	@Test
	public void updateCheckOffersTheNewerVersionAndInstallsIt() throws Exception {
		int port;
		// Binding port 0 picks a free port, which is closed at once so the server can take it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Python's http.server serves the stubs/update folder on loopback, with its output
		// discarded.
		Process server = new ProcessBuilder("python3", "-m", "http.server", port + "", "--bind", "127.0.0.1",
				"--directory", "stubs/update").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try {
			// Waits until the server accepts connections.
			assertTrue(waitFor(() -> {
				try (Socket s = new Socket("127.0.0.1", port)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			}));
			setPreference("UpdateUrl", "http://127.0.0.1:" + port + "/");
			// A different stored hour lets this launch fetch the version file.
			setPreference(LastDownloadTime, otherHour());
			launch();
			File versionCode = sd("XiaoXueShuXueGongShiDaQuan231/versionCode.txt");
			// The file is written on a background thread, so wait until it has bytes.
			assertTrue(waitFor(() -> versionCode.length() > 0));
			assertEquals("2", new String(Files.readAllBytes(versionCode.toPath())).trim());

			// The version file now holds "2", above versionCode 1, so this launch offers the
			// update.
			Activity main = launch();
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(offer.isShowing());
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Accepting replaces the offer with the progress dialog.
			assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != offer));
			assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.progress));

			Intent[] install = new Intent[1];
			// The download thread posts the install intent once the package is saved.
			assertTrue(waitFor(() -> (install[0] = next(main)) != null));
			// The installer sees exactly the bytes the server sent.
			assertArrayEquals(Files.readAllBytes(new File("stubs/update/XiaoXueShuXueGongShiDaQuan231.apk").toPath()), installed(install[0]));
			assertFalse(sd("XiaoXueShuXueGongShiDaQuan231/XiaoXueShuXueGongShiDaQuan231.apk").exists());
		} finally {
			// The server is stopped even when an assertion fails.
			server.destroy();
		}
	}

	@Test
	public void noUpdateOfferWithoutNetworkOrNewerVersion() throws Exception {
		File versionCode = sd("XiaoXueShuXueGongShiDaQuan231/versionCode.txt");
		versionCode.getParentFile().mkdirs();
		// The version file claims a newer build.
		Files.write(versionCode.toPath(), "2".getBytes());
		ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		launch();
		// With no network, no offer appears despite the newer version.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(network).setActiveNetworkInfo(connected);
		Files.write(versionCode.toPath(), "1".getBytes());
		launch();
		// The network is back, but version 1 is not newer, so there is still no offer.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
