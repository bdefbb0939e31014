/*
 * Application class that caches one tracker per TrackerId and, at start-up, sets the wallet
 * context before and after launching InitialSetup's POA step.
 */
package com.CyneRex.Utility;

import android.app.Application;

import com.CyneRex.Sudoku.R;
import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.google.android.gms.analytics.i;

import java.util.HashMap;

public class GoogleAnayltics extends Application {

    public enum TrackerId {
        APP_TRACKER, GLOBAL_TRACKER, E_COMMERCE_TRACKER
    }

    /**
     * Filled lazily by getTracker; each key maps to its own tracker instance.
     */
    HashMap<TrackerId, i> trackers =

            new HashMap<TrackerId, i>();
    /**
     * Synchronized so that concurrent first calls for the same id create and store only one
     * tracker.
     */
    synchronized i getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {
            // Every tracker id is built from the app tracker configuration.
            i t = com.google.android.gms.analytics.c.k(this).n(R.xml.app_tracker);
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }


    public void launchPOA() { InitialSetup.startPOA(this, this.getApplicationContext()); }

    @Override
    public void onCreate() {
        // Called again after launchPOA, so the context is set on both sides of that call and of
        // super.onCreate.
        this.setApplicationContextSDK();
        super.onCreate();
        this.launchPOA();
        this.setApplicationContextSDK();
    }

    public void setApplicationContextSDK() {WalletUtils.setContext(this.getApplicationContext());}
}
