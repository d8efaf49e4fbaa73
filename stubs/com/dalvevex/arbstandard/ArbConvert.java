/*
 * Stand-in for the maker's ArbConvert library (not available): resource ids by name.
 */
package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbConvert {

	/** The id of resource name of the given type, 0 when missing; pkg "" is the app's own. */
	public static int TextToID(Context context, String pkg, String name, String type) {
		if (pkg.equals(""))
			pkg = context.getPackageName();
		return context.getResources().getIdentifier(name, type, pkg);
	}
}
