/*
 * Stand-in for the maker's ArbMenu library (not available): the app's menu as a list dialog.
 */
package com.dalvevex.arbmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public abstract class ArbMenu {
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	private final ArrayList<String> titles = new ArrayList<String>();

	/** Shows the rows that startMenu adds; a tapped row goes to clickMenu with its id. */
	public ArbMenu(Activity activity) {
		startMenu();
		new AlertDialog.Builder(activity)
				.setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clickMenu(ids.get(which));
					}
				}).show();
	}

	public abstract void startMenu();

	public abstract void clickMenu(int id);

	public void addRow(int id, String title) {
		ids.add(id);
		titles.add(title);
	}
}
