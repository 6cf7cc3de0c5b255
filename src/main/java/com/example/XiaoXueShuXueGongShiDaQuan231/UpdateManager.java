/*
 * Checks for a newer build and installs it. downloadTxt fetches versionCode.txt on a background
 * thread into a folder on external storage. checkUpdateInfo asks the user; accepting opens a
 * progress dialog while another thread saves the package into the app's private files folder, then
 * posts back to the main thread to close the dialog and start the installer. The cancel button and
 * the download loop share interceptFlag, and both downloads read their base address from the
 * "UpdateUrl" preference.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.ApkOper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//版本更新
public class UpdateManager {
	public static final int versionCode = 1;							//本版本号
	private static final String UpdateUrl = "http://www.apps.example/XiaoXueShuXueGongShiDaQuan231/";	//更新地址的默认值
	private static final String ApkName = "XiaoXueShuXueGongShiDaQuan231.apk";
	private final Context mContext;
	/**
	 * Bound to the main looper, so the install step runs on the UI thread whichever thread posts
	 * it.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Dialog downloadDialog;
	/**
	 * volatile because the cancel button writes it on the main thread while the download thread
	 * reads it on every pass.
	 */
	private volatile boolean interceptFlag = false;					//取消下载

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/*后台下载versionCode.txt*/
	public void downloadTxt() {
		new Thread() {
			public void run() {
				// No progress bar is passed, so the loop records no progress, and the result is
				// ignored.
				download(folder(), "versionCode.txt", null);
			}
		}.start();
	}

	/*提示有新版本*/
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext).setTitle("软件版本更新").setMessage("有最新的软件包，快下载吧！")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/*下载新版本并显示进度*/
	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		final ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress);
		downloadDialog = new AlertDialog.Builder(mContext).setTitle("软件版本更新").setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						interceptFlag = true;
					}
				}).show();
		new Thread() {
			public void run() {
				// The package goes into the app's own files folder, not shared storage, which is
				// the folder installApk exposes through FileProvider.
				if (download(mContext.getFilesDir(), ApkName, progress)) {
					mHandler.post(new Runnable() {
						public void run() {
							// downloadDialog was assigned on the main thread before this thread
							// started.
							downloadDialog.dismiss();
							// The trailing slash is needed because installApk joins dir and file
							// name by plain concatenation.
							ApkOper.installApk(mContext, mContext.getFilesDir().getPath() + "/", ApkName);
						}
					});
				}
			}
		}.start();
	}

	/** Saves fileName from the update address into folder; false when that fails or is cancelled. */
	private boolean download(File folder, String fileName, ProgressBar progress) {
		// Preference file "data" in private mode 0; the default address applies when the key is
		// absent.
		String url = mContext.getSharedPreferences("data", 0).getString("UpdateUrl", UpdateUrl);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url + fileName).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// -1 when the server sends no length, in which case the progress bar is never moved.
			int length = conn.getContentLength();
			// For an HTTP error status getInputStream throws, so the target file is opened, and
			// truncated, only once the server answers with content.
			try (InputStream in = conn.getInputStream()) {
				folder.mkdirs();
				try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
					byte[] buffer = new byte[1024];
					int count, total = 0;
					// Cancel is checked before each read, so it takes effect within one 1024-byte
					// chunk or one read timeout.
					while (!interceptFlag && (count = in.read(buffer)) > 0) {
						out.write(buffer, 0, count);
						total += count;
						// Percent done by integer division: 512 of 2048 bytes gives 512*100/2048 =
						// 25.
						if (progress != null && length > 0)
							progress.setProgress(total * 100 / length);
					}
				}
			}
			// A cancelled download reports false, so no install follows, though the partial file
			// stays on disk.
			return !interceptFlag;
		} catch (IOException e) {
			return false;
		}
	}

	private static File folder() {
		return new File(Environment.getExternalStorageDirectory(), PublicClass.DatabaseFileDirectory);
	}
}
