/*
 * Wraps ad display and screen tracking for one Activity. The constructor reads the "ShowAds"
 * setting from the "Sudoku_Ads" preferences, defaulting to "Yes", records a screen view and starts
 * analytics. Every public show or load method except loadExitBanner acts only when that setting is
 * "Yes". Screens call showBanner to add a banner to a layout, loadFullscreenAd to prepare the exit
 * ad, exitApp on back and destroyBanner in onDestroy. The adReady flag, set from the fullscreen
 * ad's callbacks, decides in showExitAd whether that ad is shown or the Activity simply finishes.
 */
package com.CyneRex.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.CyneRex.Sudoku.R;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.n;
import com.google.android.gms.analytics.i;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdManager {

    /**
     * The screen this manager serves: banners are added to its views, and it is finished on exit.
     */
    private Activity activity;
    private k fullscreenAd;
    private h bannerAd;

    /**
     * Only an exact "Yes" enables ads in the checks below; any other stored string disables them.
     */
    private String showAds;
    /**
     * Starts false and changes only through setAdReady, called from the fullscreen ad callbacks.
     */
    private boolean adReady = false;

    public enum LayoutType {
        Linear, Relative
    }

    /**
     * Precondition: the activity's Application must be a GoogleAnayltics, because trackScreen
     * casts it; otherwise the constructor throws ClassCastException.
     */
    public AdManager(Activity activity) {
        this.activity = activity;

        SharedPreferences prefs = activity.getSharedPreferences("Sudoku_Ads",Context.MODE_PRIVATE);

        showAds = prefs.getString("ShowAds", "Yes");

        trackScreen();
        initAnalytics();
    }

    private void initAnalytics() {
        FirebaseAnalytics.getInstance(this.activity);
    }

    /**
     * Adds a newly built banner at layoutIndex in the view found by layoutID, which must be a
     * LinearLayout or RelativeLayout to match layoutType. It then sizes the banner from
     * buildAdSize and requests content. Any exception is caught and dropped, so the screen carries
     * on without a banner.
     */
    private void loadBanner(LayoutType layoutType, int layoutID, int layoutIndex)
    {
        try {
            n.a(activity,
                    new com.google.android.gms.ads.y.c() {
                        @Override
                        public void a(com.google.android.gms.ads.y.b_2 initializationStatus) {
                        }
                    }
            );

            // Kept in the field so destroyBanner can release it later; a second call replaces the
            // reference.
            bannerAd = new h(activity);
            bannerAd.setAdUnitId(activity.getResources().getString(R.string.AdMobBannerId));

            if (layoutType == LayoutType.Linear) {
                //Get linear layout.
                LinearLayout adViewLayout = (LinearLayout) activity.findViewById(layoutID);
                adViewLayout.addView(bannerAd, layoutIndex);
            }
            else {
                //Get relative layout.
                RelativeLayout adViewLayout = (RelativeLayout) activity.findViewById(layoutID);
                adViewLayout.addView(bannerAd, layoutIndex);
            }

            // Determine the screen width (less decorations) to use for the ad width.
            f adSize = buildAdSize();

            // Set the ad size on the banner view.
            bannerAd.setAdSize(adSize);

            // Load an ad into the AdMob banner view.
            com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a_2().d();

            bannerAd.b(adRequest);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units: 1080 px at density 2.625
     * gives 411.4, which is truncated to 411.
     */
    private f buildAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Determine the ad size to use when loading the ad.
        return f.a(activity, adWidth);
    }

    /**
     * Does nothing when no banner was created, as when ads are off.
     */
    public void destroyBanner(){
        if (bannerAd != null) {
            bannerAd.a();
        }
    }

    public String getShowAds() {
        return showAds;
    }
    
    /**
     * Only prepares the fullscreen ad; nothing is shown until showExitAd. Its listener finishes
     * the activity from f() and clears adReady from g(). It sets adReady from k() only when
     * fullscreenAd.b() returns true.
     */
    public void loadFullscreenAd()
    {
        if(showAds.equals("Yes")) {
            try {
                fullscreenAd = new k(activity);
                fullscreenAd.f(activity.getResources().getString(R.string.AdMobFullscreenId));

                com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a_2().d();
                fullscreenAd.c(adRequest);

                fullscreenAd.d(new com.google.android.gms.ads.c() {
                    @Override
                    public void f() {
                        activity.finish();
                    }

                    @Override
                    public void g(final int errorCode) {
                    	setAdReady(false);
                    }

                    @Override
                    public void k() {
                        //Mark the ad as ready once loaded.
                        if (fullscreenAd.b()) {
                            setAdReady(true);
                        }
                    }
                });
            }
            catch (Exception ex)
            {
            }

        }
    }

    /**
     * Uses the same layout rules as loadBanner, but with the fixed size f.k, the exit ad unit id
     * and no call to n.a. It has no ShowAds check of its own; showExitBanner supplies that.
     */
    public void loadExitBanner(LayoutType layoutType, int layoutID, int layoutIndex)
    {
        try {
            bannerAd = new h(activity);
            bannerAd.setAdSize(f.k);
            bannerAd.setAdUnitId(activity.getResources().getString(R.string.AdMobExitBannerId));

            if (layoutType==LayoutType.Linear) {
                //Get linear layout.
                LinearLayout adViewLayout = (LinearLayout) activity.findViewById(layoutID);
                adViewLayout.addView(bannerAd, layoutIndex);
            }
            else
            {
                //Get relative layout.
                RelativeLayout adViewLayout = (RelativeLayout) activity.findViewById(layoutID);
                adViewLayout.addView(bannerAd, layoutIndex);
            }

            // Load an ad into the AdMob banner view.
            com.google.android.gms.ads.e adRequest = new com.google.android.gms.ads.e.a_2().d();

            bannerAd.b(adRequest);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * With ads on, it shows the fullscreen ad only if that ad is marked ready and exists, and
     * otherwise finishes the activity at once. With ads off it does nothing, which is why exitApp
     * handles that case itself.
     */
    public void showExitAd()
    {
        if(showAds.equals("Yes")) {
            try {
                if (isAdReady()) {
                    if (fullscreenAd != null) {
                        fullscreenAd.i();
                    }
                    else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * textID and textIndex are accepted but not used.
     */
    public void showBanner(LayoutType layoutType, int layoutID, int layoutIndex, int textID, int textIndex)
    {
        if(showAds.equals("Yes")) {
            loadBanner(layoutType, layoutID, layoutIndex);
        }
    }

    public void showExitBanner(LayoutType layoutType, int layoutID, int layoutIndex)
    {
        if(showAds.equals("Yes")) {
            loadExitBanner(layoutType, layoutID, layoutIndex);
        }
    }
    
    /**
     * Back-key path for screens: with ads on it defers to showExitAd, and with ads off it finishes
     * straight away.
     */
    public void exitApp()
    {
        if(showAds.equals("Yes")) {
            showExitAd();

        }
        else
        {
            activity.finish();
        }
    }

    /**
     * The string handed to the tracker is the installer name, " - ", and the class name, with the
     * package prepended when the local name has no dot. Installer "x" with local name "Score" in
     * package "com.CyneRex.Sudoku" gives "x - com.CyneRex.Sudoku.Score". A null installer appears
     * as "null".
     */
    private void trackScreen() {
        //Get installer.
        PackageManager pm = activity.getPackageManager();
        String installer = pm.getInstallerPackageName(activity.getPackageName());

        //Track activity.
        //start a new single-screen app view session.
        i tracker = ((GoogleAnayltics) activity.getApplication()).getTracker(GoogleAnayltics.TrackerId.APP_TRACKER);
        tracker.c0(installer+" - "+(activity.getLocalClassName().contains(".") ? "" : activity.getPackageName() + ".") + activity.getLocalClassName());
        tracker.Z(new com.google.android.gms.analytics.d().a());
    }

    public boolean isAdReady() {
        return adReady;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one step.
     */
    public boolean setAdReady(boolean adReady) {
        this.adReady = adReady;

        return adReady;
    }
}
