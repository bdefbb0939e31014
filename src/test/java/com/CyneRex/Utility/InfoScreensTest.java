/*
 * Checks, under Robolectric, the app's info screens: help, about, the store-link dialog, the share
 * list and the number picker. Each test builds its activity with Robolectric, presses buttons with
 * performClick, then reads what the shadows recorded: the next started intent, the latest alert
 * dialog, dialog or toast, or the result set before finishing. Before sharing or opening a store
 * link, tests change the shadow package manager or connectivity manager to pick the branch under
 * test, such as an installed app, a market handler or no active network. The helpers storeLink,
 * share, picker and labels hold the setup these tests repeat.
 */
package com.CyneRex.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CyneRex.Sudoku.R;
import com.CyneRex.Sudoku.ShowNumbers;
import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Registers a bare PackageInfo with the shadow package manager, so code that looks the package
     * up sees it installed, though no activity or intent filter comes with it. Robolectric resets
     * the application for each test, so an install lasts only for the test that made it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the store-link dialog with title, checks it, presses Ok and gives the URL opened. */
    private static String storeLink(String title) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new StoreLinkDialog(activity).showStoreLink(title);
        // getLatestAlertDialog gives the dialog shown last, so each call reads the dialog it just
        // opened, even when one test calls storeLink several times.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.GooglePlayRedirectMsg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their click through a message on the main looper, so the
        // looper is idled first; without it the click listener has not run and no intent would
        // have started yet.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    /**
     * Starts a fresh Share_List on every call and returns the first intent it started, or null
     * when the button showed a dialog or toast instead.
     */
    private static Intent share(int button) {
        Share_List list = Robolectric.setupActivity(Share_List.class);
        list.findViewById(button).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void helpShowsFormattedHelpWithBannerAndOkCloses() {
        Help help = Robolectric.setupActivity(Help.class);
        CharSequence text = ((TextView) help.findViewById(R.id.tvhelp)).getText();
        // Checked separately because toString drops the spans, so the text comparison alone would
        // pass even if the HTML formatting were lost.
        assertTrue(text instanceof Spanned);
        assertEquals(Html.fromHtml(help.getString(R.string.HelpMsg)).toString(), text.toString());
        assertTrue(((LinearLayout) help.findViewById(R.id.LinearLayoutBottom)).getChildAt(0) instanceof h);

        help.findViewById(R.id.btnOk).performClick();
        // isFinishing turns true once Ok has called finish.
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsItsTextAndOpensRateMoreAndShare() {
        About about = Robolectric.setupActivity(About.class);
        assertEquals(Html.fromHtml(about.getString(R.string.AboutMessage)).toString(),
                ((TextView) about.findViewById(R.id.tvMsg)).getText().toString());

        // Rate and More open the store-link dialog with those titles; only the title is checked
        // here, as storeLink covers the dialog's buttons.
        about.findViewById(R.id.btnRateIt).performClick();
        assertEquals("Rate", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        about.findViewById(R.id.btnMoreGames).performClick();
        assertEquals("More", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        about.findViewById(R.id.btnShare).performClick();
        // Share starts Share_List through an explicit intent, so the component carries its class
        // name.
        assertEquals(Share_List.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeLinkOpensTheWebPagesWithoutAStoreApp() {
        // With no store app installed and no market handler, both titles fall back to web pages.
        assertEquals("http://slideme.org/application/slider-0", storeLink("Rate"));
        assertEquals("http://www.handster.com/free_catalog.php?vendor_id=39555", storeLink("More"));
    }

    @Test
    public void storeLinkPrefersAMarketHandlerOverSlideMe() {
        // With this store app installed but no market handler, its own sam scheme is used; Rate
        // links to the app's details and More to a publisher search.
        install("com.slideme.sam.manager");
        assertEquals("sam://details?id=com.CyneRex.Sudoku", storeLink("Rate"));
        assertEquals("sam://search?q=pub:janedeveloper", storeLink("More"));

        // A default handler for a market intent makes the market scheme win even though the other
        // store app is still installed, which shows market is tried first.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=foo"));
        ResolveInfo handler = new ResolveInfo();
        handler.isDefault = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, handler);
        assertEquals("market://details?id=com.CyneRex.Sudoku", storeLink("Rate"));
        // The publisher is written differently than in the sam search, and the space in it is left
        // unencoded.
        assertEquals("market://search?q=pub:Jane Developer", storeLink("More"));
    }

    @Test
    public void storeLinkCloseOpensNothing() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new StoreLinkDialog(activity).showStoreLink("Rate");
        // Close is the negative button; after the looper runs, nothing has been started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailMoreAndTextShareTheMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // Email and More build the same chooser, whose ACTION_SEND intent sits in EXTRA_INTENT.
        for (int button : new int[] {R.id.btnEmail, R.id.btnMore}) {
            Intent chooser = share(button);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(context.getString(R.string.ShareSubject), send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(context.getString(R.string.ShareMessage), send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // A fresh Share_List is needed for the title check, because the loop already took the
        // earlier chooser intents.
        assertEquals(context.getString(R.string.ShareTitle),
                share(R.id.btnMore).getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        // Text skips the chooser: ACTION_SENDTO with an smsto: URI and no number, the body in the
        // sms_body extra.
        Intent sms = share(R.id.btnText);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(context.getString(R.string.ShareMessage), sms.getStringExtra("sms_body"));
    }

    @Test
    public void facebookAndTwitterUseTheirInstalledApps() {
        Context context = RuntimeEnvironment.getApplication();
        // Social shares send the social message and the app URL joined by one space.
        String text = context.getString(R.string.ShareSocialMessage) + " " + context.getString(R.string.ShareAppURL);
        // With both apps installed, each button targets a named activity inside its app instead of
        // opening the web dialog.
        install("com.facebook.katana");
        install("com.twitter.android");

        Intent facebook = share(R.id.btnFacebook);
        assertEquals("com.facebook.katana.ShareLinkActivity", facebook.getComponent().getClassName());
        assertEquals(text, facebook.getStringExtra(Intent.EXTRA_TEXT));
        Intent twitter = share(R.id.btnTwitter);
        assertEquals("com.twitter.android.PostActivity", twitter.getComponent().getClassName());
        assertEquals(text, twitter.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutTheAppsShareOpensTheWebDialogWhenOnline() {
        Context context = RuntimeEnvironment.getApplication();
        // Neither app is installed and Robolectric reports an active network by default, so the
        // share opens a dialog with a WebView and share returns null, as no activity starts.
        assertNull(share(R.id.btnTwitter));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.share_webview);
        // The shadow WebView records the last URL loaded; the app URL and message are appended
        // unencoded.
        assertEquals("http://twitter.com/intent/tweet?url=" + context.getString(R.string.ShareAppURL) + "&text="
                + context.getString(R.string.ShareSocialMessage), shadowOf(web).getLastLoadedUrl());
        // Cancel dismisses the dialog, leaving it no longer showing.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(!dialog.isShowing());

        assertNull(share(R.id.btnFacebook));
        // getLatestDialog now gives the dialog this second share opened.
        assertEquals("http://www.facebook.com/sharer.php?u=" + context.getString(R.string.ShareAppURL) + "&t="
                + context.getString(R.string.ShareSocialMessage),
                shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.share_webview)).getLastLoadedUrl());
    }

    @Test
    public void offlineShareWithoutTheAppsSaysThereIsNoConnection() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the share finds no connection and only shows a toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(share(R.id.btnFacebook));
        assertEquals(context.getString(R.string.NoConnectionShort), ShadowToast.getTextOfLatestToast());
        // Null because no dialog was shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Starts ShowNumbers with the GAME_TYPE extra it reads; setup runs create, start and resume,
     * so the button table is built before the test reads it.
     */
    private static ShowNumbers picker(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowNumbers.class).putExtra("GAME_TYPE", type);
        return Robolectric.buildActivity(ShowNumbers.class, intent).setup().get();
    }

    /**
     * Reads button labels row by row and ends each row with '|', so a 3x3 grid of 1 to 9 reads
     * "123|456|789|".
     */
    private static String labels(ShowNumbers picker) {
        TableLayout table = picker.findViewById(R.id.TableLayoutNumbers);
        StringBuilder labels = new StringBuilder();
        for (int row = 0; row < table.getChildCount(); row++) {
            TableRow tableRow = (TableRow) table.getChildAt(row);
            for (int column = 0; column < tableRow.getChildCount(); column++) {
                labels.append(((Button) tableRow.getChildAt(column)).getText());
            }
            labels.append('|');
        }
        return labels.toString();
    }

    @Test
    public void numberPickerReturnsThePickOrZeroForClear() {
        ShowNumbers numbers = picker("Number");
        assertEquals("123|456|789|", labels(numbers));
        ((TableRow) ((TableLayout) numbers.findViewById(R.id.TableLayoutNumbers)).getChildAt(1)).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(numbers).getResultCode());
        // The pick comes back as a string extra, not an int.
        assertEquals("5", shadowOf(numbers).getResultIntent().getStringExtra("SELECTED_NUMBER"));
        assertTrue(numbers.isFinishing());

        ShowNumbers letters = picker("Alphabet");
        assertEquals("ABC|DEF|GHI|", labels(letters));
        // Clear returns "0" even in the alphabet picker, so callers must read "0" as clearing the
        // cell, not as a letter.
        letters.findViewById(R.id.btnClear).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(letters).getResultCode());
        assertEquals("0", shadowOf(letters).getResultIntent().getStringExtra("SELECTED_NUMBER"));
    }
}
