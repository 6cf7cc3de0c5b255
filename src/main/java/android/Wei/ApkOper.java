/*
 * Checks whether a package is installed and starts the system installer on a package file. It
 * picks how to expose that file by the running Android version.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkOper {
	/**
	 * The MIME type the installer answers to; both branches set it together with the data.
	 */
	private static final String APK = "application/vnd.android.package-archive";

	/** Whether the app with that package name is installed. */
	public static boolean isAvilible(Context context, String packageName) {
		try {
			// Flags 0 asks for no extra package details, since only whether the lookup throws
			// matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Hands dir+fileName, a file in the app's own files folder that only the app can write, to the
	 * system's package installer: through the FileProvider from Android 7, before that as a file
	 * that others may read.
	 */
	public static void installApk(Context context, String dir, String fileName) {
		// Plain concatenation, so dir must end in a separator: "/data/files/" plus "a.apk" gives
		// "/data/files/a.apk".
		File file = new File(dir + fileName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
			// getUriForFile throws IllegalArgumentException unless a provider with this authority
			// is declared and its roots cover the file's folder.
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), APK);
			// Lets the installer read the content address without holding a storage permission of
			// its own.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			file.setReadable(true, false);
			intent.setDataAndType(Uri.fromFile(file), APK);
		}
		// Lets the start succeed from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
