/*
 * Posts and clears status bar notifications. Tapping a notification opens a screen that receives
 * five string extras it can read back.
 */
package android.Wei;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationOper {
	/**
	 * Posts a notification whose tap opens cls with extras "NotificationValue1".."NotificationValue5".
	 */
	public static void addNotification(Context context, int icon, String ticker, boolean ongoing, String id,
			String title, String text, Class<?> cls, String value1, String value2, String value3, String value4,
			String value5, boolean sound) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("NotificationValue1", value1);
		intent.putExtra("NotificationValue2", value2);
		intent.putExtra("NotificationValue3", value3);
		intent.putExtra("NotificationValue4", value4);
		intent.putExtra("NotificationValue5", value5);
		// Request code 0 with FLAG_UPDATE_CURRENT means notifications for the same cls share one
		// pending intent, and the latest call overwrites its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(icon).setTicker(ticker)
				.setOngoing(ongoing).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent)
				.setAutoCancel(true);
		if (sound)
			builder.setDefaults(Notification.DEFAULT_SOUND);
		// The id text goes through ToInt, so a non-numeric id becomes 0, and posting again with
		// the same id replaces the earlier notification.
		manager(context).notify(StringOper.ToInt(id), builder.build());
	}

	public static void CancelNotification(Context context) {
		// Removes every notification this app posted, not just one id.
		manager(context).cancelAll();
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
