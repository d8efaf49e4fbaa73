/*
 * Stand-in for the maker's ArgAbout library (not available): the about dialog.
 */
package com.bridanor.argstandard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

public class ArgAbout {

	/** A dialog with the app's name and version. */
	public void Execute(Activity act) {
		String version = "";
		try {
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new AlertDialog.Builder(act)
				.setTitle(act.getApplicationInfo().loadLabel(act.getPackageManager()))
				.setMessage("Version " + version)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
