/*
 * Reports whether any network is connected and, when none is, tells the user with a toast near the
 * top of the screen.
 */
package android.Wei;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkOper {
	/** 0 with no connected network, else 1. */
	public static int NetworkTest(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no default network; a known network that is not yet connected also
		// counts as 0.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? 1 : 0;
	}

	/** With no network, a located message asks the user to turn it on. */
	public static void GuideTheUser(Context context, int duration, int X, int Y) {
		if (NetworkTest(context) == 0)
			MessageOper.LocatableMessage(context, "网络未连接，请打开网络！", X, Y, duration);
	}
}
