/*
 * Stand-in for the maker's ArbFile library (not available).
 */
package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbFile {

	/** The id of the app's raw resource name, 0 when missing. */
	public static int getRawID(Context context, String name) {
		return ArbConvert.TextToID(context, "", name, "raw");
	}
}
