/*
 * Stand-in for the maker's ArbSecurity library (not available).
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ArbSecurity {

	/** True for a debuggable build. */
	public static boolean isDeveloper(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
