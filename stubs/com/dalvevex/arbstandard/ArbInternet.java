/*
 * Stand-in for the maker's ArbInternet library (not available): the store page and sharing.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ArbInternet {

	private static String storeLink(Activity act) {
		return "https://play.google.com/store/apps/details?id=" + act.getPackageName();
	}

	/** Opens this package's page in the store. */
	public static void reatingApp(Activity act) {
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(act))));
	}

	/** A share chooser with the app's name and its store link. */
	public static void shareApp(Activity act) {
		String name = act.getApplicationInfo().loadLabel(act.getPackageManager()).toString();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, name);
		send.putExtra(Intent.EXTRA_TEXT, name + "\n" + storeLink(act));
		act.startActivity(Intent.createChooser(send, name));
	}
}
