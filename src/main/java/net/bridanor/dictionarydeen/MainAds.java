/*
 * Extends the main screen with StartApp banner and interstitial ads. The SDK is initialised before
 * Main's onCreate runs. Each showProgram first does Main's setup, then adds the banner once and
 * loads a new interstitial. The showAdmobThread call from executeSearch reaches this class's
 * version, which displays that interstitial at most once per load.
 */
package net.bridanor.dictionarydeen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class MainAds extends Main {
    private StartAppAd startAppAd;
    private Banner startAppBanner;
    /**
     * Set before the banner is built, so a failed attempt is not retried and a later showProgram
     * does not add a second banner.
     */
    private boolean isLoadStartApp = false;
    private boolean isShowInterstitial = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TypeApp.StartTypeApp(this);
        // Called before super.onCreate, so it precedes all of Main's startup, including
        // showProgram.
        StartAppSDK.init(this, TypeApp.developerID, TypeApp.applicationID, true);
        super.onCreate(savedInstanceState);
    }

    public void showProgram() {
        super.showProgram();
        loadStartBanner();
        loadStartInterstitial();
    }

    private void loadStartBanner(){
        if(!isLoadStartApp){
            try {
                isLoadStartApp=true;
                startAppBanner = new Banner(this);
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                LinearLayout layout=findViewById(R.id.layoutADS);
                layout.addView(startAppBanner, bannerParameters);
            } catch (Exception e) {
                // Failures are only logged through Global.AddMes, and the screen continues without
                // a banner.
                Global.AddMes("Error: " + e.getMessage());
            }
        }
    }

    private void loadStartInterstitial(){
        try {
            // Re-arms showAdmobThread so the freshly loaded ad can be shown once.
            isShowInterstitial=false;
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd();
        } catch (Exception e) {
            Global.AddMes("Error: " + e.getMessage());
        }
    }

    public void showAdmobThread(){
        showAdmobThread(350);
    }

    public void showAdmobThread(final int delayMillis){
        // The flag is set immediately, so calls made while the thread is still waiting do nothing.
        if (!isShowInterstitial) {
            isShowInterstitial = true;
            final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading ADS", true);
            Thread thread = new Thread() {

                public void run() {
                    try {
                        // Waits off the UI thread behind the progress dialog (350 ms by default),
                        // then posts showAd back to the UI thread.
                        sleep(delayMillis);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                startAppAd.showAd();
                            }
                        });
                        dialog.cancel();
                    } catch (Exception e) {
                    }
                }

            };
            thread.start();
        }
    }
    public void onDestroy() {
        try {
            if (startAppBanner != null) startAppBanner.destroyDrawingCache();
            if (startAppAd != null) startAppAd = null;
        } catch (Exception e) {}
        super.onDestroy();
    }

}
