/*
 * File helpers for an app that ships data as raw resources: a resource is copied once to external
 * storage, a text file is read back whole, and a launcher shortcut can be requested.
 * MemoryFileToSD resolves its target with sdFile and hands over to MemoryFileToFile, dealFile maps
 * /sdcard paths through onSD, and both the copy and the read go through the shared copy loop.
 */
package android.Wei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOper {
	/** Asks the launcher for a home-screen shortcut that starts cls. */
	public static void CreateShortcut(Activity activity, int nameRes, int iconRes, Class<?> cls) {
		// The shortcut's own intent, marked as a main launcher start so the launcher opens cls as
		// it would from an app icon.
		Intent start = new Intent(activity, cls);
		start.setAction(Intent.ACTION_MAIN);
		start.addCategory(Intent.CATEGORY_LAUNCHER);
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, start);
		// Asks the launcher not to add a second shortcut with the same name.
		shortcut.putExtra("duplicate", false);
		activity.sendBroadcast(shortcut);
	}

	/** Copies the raw resource to external storage dir/fileName when that file is not there yet. */
	public static void MemoryFileToSD(Context context, String dir, String fileName, int rawId) {
		MemoryFileToFile(context, sdFile(dir, fileName), rawId);
	}

	/** Copies the raw resource to file when it is not there yet. */
	public static void MemoryFileToFile(Context context, File file, int rawId) {
		// An existing file is never overwritten, so a changed resource does not replace a copy
		// that is already there.
		if (file.exists())
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = context.getResources().openRawResource(rawId);
				OutputStream out = new FileOutputStream(file)) {
			copy(in, out);
		} catch (IOException e) {
			// A failed copy removes the partial file, so the next call copies again instead of
			// keeping a cut-off file.
			file.delete();
		}
	}

	/** The file's text; "" when it is missing. */
	public static String dealFile(String path) {
		try (InputStream in = new FileInputStream(onSD(path))) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			copy(in, text);
			// Decoded as UTF-8 only after all bytes are in, so a multi-byte character split across
			// two buffer reads stays intact.
			return text.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * The result of delete is discarded, so a delete that does not happen goes unreported.
	 */
	public void deleteFile(File file) {
		file.delete();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		// read returns -1 at the end of the stream, which ends the loop; each pass moves at most
		// 8192 bytes.
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
	}

	static File sdFile(String dir, String fileName) {
		return new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
	}

	/** A path under /sdcard, the external storage's name on a device, taken to wherever that storage is. */
	static File onSD(String path) {
		// "/sdcard/" is eight characters, so "/sdcard/db/a.txt" becomes db/a.txt under the
		// external storage directory; any other path is used as given.
		return path.startsWith("/sdcard/") ? sdFile("", path.substring(8)) : new File(path);
	}
}
