/*
 * Stand-in for the maker's "more apps" server client (the server can't be had here): does
 * nothing, so the app's code runs.
 */
package com.dalvevex.arbmoregames;

import android.app.Activity;

public class ArbMoreOnline {
	public static String connectionURL = "more apps: stand-in, no server";

	public ArbMoreOnline(Activity act, String type) {
	}
}
