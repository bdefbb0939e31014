/*
 * Covers ads, the remove-ads purchase and analytics across the app's screens. The ShowAds value in
 * the Sudoku_Ads preferences ties them together: "Yes" shows banners and fullscreen ads. "No",
 * written by a successful or restored purchase, hides banners, turns the Remove Ads button into a
 * Rate button and skips the hint dialog. Purchase approval is a static test switch on the billing
 * client that is turned off after every test. Analytics and SDK start-up are checked through the
 * log entries they write.
 */
package com.CyneRex.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CyneRex.Sudoku.GameOver;
import com.CyneRex.Sudoku.GameView;
import com.CyneRex.Sudoku.R;
import com.CyneRex.Sudoku.Score;
import com.CyneRex.Sudoku.Sudoku;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.google.android.gms.ads.s;
import com.google.android.gms.internal.ads.it2;
import com.google.android.gms.internal.ads.vu2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBillingAnalyticsTest {

    @After
    public void unpaidStore() {
        // The switch is static, so leaving it on would let later tests buy without approval.
        com.android.billingclient.api.c.approvePurchasesForTest(false);
    }

    private static String showAds() {
        // Null means nothing has written the preference yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Sudoku_Ads", Context.MODE_PRIVATE)
                .getString("ShowAds", null);
    }

    private static <T extends Activity> T game(Class<T> screen) {
        // One set of extras lets the same helper set up GameView, GameOver and Score.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("GAME_TYPE", "Number")
                .putExtra("GAME_MODE", "Easy").putExtra("GAME_TIME", "00:05").putExtra("GAME_RESULT", "Congratulations!");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Object banner(Activity screen) {
        // The banner sits first in the bottom layout; when ads are off there is none, and this
        // returns null.
        return ((LinearLayout) screen.findViewById(R.id.LinearLayoutBottom)).getChildAt(0);
    }

    @Test
    public void screensShowBannersWhileAdsAreOn() {
        for (Class<? extends Activity> screen : List.of(GameView.class, GameOver.class, Score.class)) {
            assertTrue(screen.getSimpleName(), banner(game(screen)) instanceof com.google.android.gms.ads.h);
        }
    }

    @Test
    public void exitShowsTheLoadedFullscreenAdWhichClosesTheScreen() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        AdManager ads = new AdManager(screen);
        ads.loadFullscreenAd();
        // Loading completes asynchronously: the ad becomes ready only after the main looper runs.
        assertFalse(ads.isAdReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isAdReady());
        // With an ad ready, exitApp shows it, and closing the ad finishes the screen.
        ads.exitApp();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitClosesAtOnceWithoutAReadyAdOrWithAdsOff() {
        Activity notLoaded = Robolectric.setupActivity(Activity.class);
        AdManager ads = new AdManager(notLoaded);
        ads.loadFullscreenAd();
        // Calling exitApp before the ad is ready finishes the screen at once instead of waiting.
        ads.exitApp();
        assertTrue(notLoaded.isFinishing());

        // Writing "No" turns ads off, so the next fullscreen load never becomes ready, even after
        // idling.
        new BillingManager(notLoaded).saveAdsPreference("No");
        Activity adsOff = Robolectric.setupActivity(Activity.class);
        ads = new AdManager(adsOff);
        ads.loadFullscreenAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads.isAdReady());
        ads.exitApp();
        assertTrue(adsOff.isFinishing());
    }

    @Test
    public void exitBannerIsAddedAndBannerHandsVideoCallbacksToItsController() {
        Help help = Robolectric.setupActivity(Help.class);
        com.google.android.gms.ads.h first = (com.google.android.gms.ads.h) banner(help);
        // The exit banner is inserted at index 0, pushing the original banner to index 1, so the
        // layout now has two children.
        new AdManager(help).showExitBanner(AdManager.LayoutType.Linear, R.id.LinearLayoutBottom, 0);
        assertEquals(2, ((LinearLayout) help.findViewById(R.id.LinearLayoutBottom)).getChildCount());
        assertNotSame(first, banner(help));

        // A banner created directly has no video controller; the displayed banner has one.
        assertNull(new com.google.android.gms.ads.h(help).getVideoController());
        s video = first.getVideoController();
        final List<vu2> handedOn = new ArrayList<>();
        it2 controller = new it2() {
            @Override
            public void B4(vu2 callbacks) {
                handedOn.add(callbacks);
            }
        };
        // An a_2 passed before a controller is attached reaches B4 nowhere. After b attaches the
        // controller, c returns it and B4 has received one callbacks object, and each later call
        // to a reaches B4 again.
        video.a(new s.a_2());
        assertTrue(handedOn.isEmpty());
        video.b(controller);
        assertSame(controller, video.c());
        assertEquals(1, handedOn.size());
        video.a(new s.a_2());
        assertEquals(2, handedOn.size());
    }

    @Test
    public void unpaidRemoveAdsFailsAndAdsStay() {
        Sudoku menu = Robolectric.setupActivity(Sudoku.class);
        // Without approval the purchase fails from both the menu and GameOver, and ShowAds stays
        // "Yes", as it is set when billing connects.
        menu.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals("Error - Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", showAds());

        GameOver over = game(GameOver.class);
        over.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals("Error - Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", showAds());
    }

    @Test
    public void approvedPurchaseRemovesAdsAndIsRestoredLater() {
        com.android.billingclient.api.c.approvePurchasesForTest(true);
        Sudoku menu = Robolectric.setupActivity(Sudoku.class);
        menu.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals("Purchase Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("No", showAds());
        // A second click after the purchase finds it already owned and reports it restored.
        menu.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals("You have already purchased, Purchase has been restored", ShadowToast.getTextOfLatestToast());

        // A new menu sees ShowAds "No": Remove Ads becomes "Rate it!", which opens a Rate dialog,
        // and no banner is added.
        Sudoku next = Robolectric.setupActivity(Sudoku.class);
        assertEquals("No", showAds());
        Button rate = next.findViewById(R.id.btnRemoveAds);
        assertEquals("Rate it!", rate.getText().toString());
        assertNull(banner(next));
        rate.performClick();
        assertEquals("Rate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        GameOver over = game(GameOver.class);
        assertEquals("Rate it!", ((Button) over.findViewById(R.id.btnRemoveAds)).getText().toString());
        assertNull(banner(over));
        over.onBackPressed();
        assertTrue(over.isFinishing());

        GameView play = game(GameView.class);
        // Clearing dialogs first makes the null below prove that the hint came without a confirm
        // dialog and was counted as hint 1.
        ShadowAlertDialog.reset();
        play.findViewById(R.id.btnHint).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Hint given, Total hints used : 1", ((TextView) play.findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void connectingSetsAdsOnWhenNothingIsOwned() {
        new BillingManager(Robolectric.setupActivity(Activity.class)).saveAdsPreference("No");
        // On connecting with nothing owned, the menu writes ShowAds back to "Yes".
        Robolectric.setupActivity(Sudoku.class);
        assertEquals("Yes", showAds());
    }

    @Test
    public void purchaseResultCodesAreReported() {
        BillingManager billing = new BillingManager(Robolectric.setupActivity(Activity.class));
        billing.startConnection();

        // Result codes passed to a without purchases: 0 and 6 report failure, 1 reports a cancel,
        // and none of them changes ShowAds.
        billing.a(new g(0), null);
        assertEquals("Error - Purchase Failed", ShadowToast.getTextOfLatestToast());
        billing.a(new g(1), null);
        assertEquals("Purchase Canceled", ShadowToast.getTextOfLatestToast());
        billing.a(new g(6), null);
        assertEquals("Error - Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", showAds());

        ShadowToast.reset();
        // Code 0 with a purchase list shows no toast and leaves ads on, whether or not the product
        // id matches.
        billing.a(new g(0), Collections.singletonList(new h(BillingManager.removeAdsProductId, 1, true, "done")));
        billing.a(new g(0), Collections.singletonList(new h("other", 1, false, "other")));
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("Yes", showAds());

        // Code 7 is reported as already owned: it restores the purchase and turns ads off.
        billing.a(new g(7), null);
        assertEquals("You have already purchased, Purchase has been restored", ShadowToast.getTextOfLatestToast());
        assertEquals("No", showAds());
    }

    @Test
    public void eachScreenRecordsOneScreenViewAndTheAppStartsItsSdks() {
        GoogleAnayltics app = (GoogleAnayltics) RuntimeEnvironment.getApplication();
        // Creating the application points WalletUtils at it and writes one log entry under
        // AppCoins.
        assertSame(app, WalletUtils.getContext());
        assertEquals(1, ShadowLog.getLogsForTag("AppCoins").size());

        ShadowLog.clear();
        Robolectric.setupActivity(Sudoku.class);
        Robolectric.setupActivity(Help.class);
        // Each started screen logs exactly one Analytics hit: a screenview tagged with the tracker
        // id and with the screen's class name after "null - ".
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals(2, hits.size());
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&t=screenview"));
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&tid=sudoku-app-tracker"));
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&cd=null - com.CyneRex.Sudoku.Sudoku"));
        assertTrue(hits.get(1).msg, hits.get(1).msg.contains("&cd=null - com.CyneRex.Utility.Help"));
        // Both screens together produce only one FirebaseAnalytics entry.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());

        // getTracker caches one tracker per id: the same id returns the same object, and different
        // ids return different ones.
        assertSame(app.getTracker(GoogleAnayltics.TrackerId.APP_TRACKER), app.getTracker(GoogleAnayltics.TrackerId.APP_TRACKER));
        assertNotSame(app.getTracker(GoogleAnayltics.TrackerId.APP_TRACKER), app.getTracker(GoogleAnayltics.TrackerId.GLOBAL_TRACKER));
    }
}
