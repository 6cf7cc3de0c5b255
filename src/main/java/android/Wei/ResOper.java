/*
 * Looks up a resource id at run time from its name, type and package, instead of through R.
 */
package android.Wei;

import android.content.Context;

public class ResOper {
	/** The id of the named resource; 0 when there is none. */
	public static int getResourceId(Context context, String name, String type, String packageName) {
		return context.getResources().getIdentifier(name, type, packageName);
	}
}
