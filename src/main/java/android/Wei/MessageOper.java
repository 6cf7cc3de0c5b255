/*
 * Shows a short text as a toast anchored at the top centre of the screen.
 */
package android.Wei;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageOper {
	/** A toast at the top centre, moved by X, Y. */
	public static void LocatableMessage(Context context, String text, int X, int Y, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		// The X and Y offsets are in pixels from that anchor.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, X, Y);
		toast.show();
	}
}
