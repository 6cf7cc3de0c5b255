/*
 * Lenient conversion from text to numbers, and reading string extras from the intent that started
 * a screen.
 */
package android.Wei;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Bundle;

public class StringOper {
	/** The whole number in the text; 0 when there is none. */
	public static int ToInt(String text) {
		// Any failure, a null text included, gives 0: " 12 " gives 12 and "1.5" gives 0.
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The number in the text; 0 when there is none. */
	public static double ToDouble(String text) {
		try {
			// Double.parseDouble also accepts forms such as "1e3", giving 1000.0, and "NaN".
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean equals(String a, String b) {
		// Null-safe: two nulls are equal, and a null is never equal to a string.
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The string extra of the starting intent, null when it lacks that extra; the default when the
	 * intent carries no extras at all.
	 */
	public static String getActivityString(Activity activity, String name, String DefaultValue) {
		Bundle extras = activity.getIntent().getExtras();
		return extras == null ? DefaultValue : extras.getString(name);
	}

	public static String getListActivityString(ListActivity activity, String name, String DefaultValue) {
		return getActivityString(activity, name, DefaultValue);
	}

	/** As getActivityString, with the extra read as a number. */
	public static int getListActivityString(ListActivity activity, String name, int DefaultValue) {
		Bundle extras = activity.getIntent().getExtras();
		// When extras exist but this one is missing, ToInt receives null and gives 0, not the
		// default.
		return extras == null ? DefaultValue : ToInt(extras.getString(name));
	}
}
