/*
 * Stand-in for the StartApp ad SDK's banner (an ad service, not rebuilt): an empty view that
 * takes no room.
 */
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

	public Banner(Activity act) {
		super(act);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
