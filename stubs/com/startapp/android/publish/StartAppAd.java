/*
 * Stand-in for the StartApp ad SDK's interstitial (an ad service, not rebuilt): loads and
 * shows nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
