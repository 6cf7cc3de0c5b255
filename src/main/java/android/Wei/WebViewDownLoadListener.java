/*
 * A WebView download listener that leaves the download to whichever app opens the address,
 * ignoring type, size and headers.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download's address to the system's browser. */
public class WebViewDownLoadListener implements DownloadListener {
	private final Context context;

	public WebViewDownLoadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The intent carries no new-task flag, so the context given to the constructor must be an
		// activity.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
