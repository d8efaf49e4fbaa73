/*
 * Stand-in for the maker's ArbHelpActivity library (not available): a help screen of labels
 * placed over the screen; a tap closes it.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ArbHelpActivity extends Activity {
	private FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new FrameLayout(this);
		layout.setBackgroundColor(0xcc000000);
		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(layout);
		startHelp();
	}

	public abstract void startHelp();

	/** The labels are added to the layout as they come, so no room is kept for them. */
	public void setCountHand(int count) {
	}

	/** A label with text at xPercent, yPercent of the screen. */
	public void addHand(int xPercent, int yPercent, String text) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		TextView hand = new TextView(this);
		hand.setText(text);
		hand.setTextColor(0xffffff00);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = screen.widthPixels * xPercent / 100;
		params.topMargin = screen.heightPixels * yPercent / 100;
		layout.addView(hand, params);
	}
}
