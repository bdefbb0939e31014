/*
 * Share menu: each button calls share with a label, and share picks how to send the app's share
 * text by that label, compared in upper case. Facebook and Twitter go to the installed app when
 * one is found, and otherwise to a web share page in a dialog when the network is up. E-mail and
 * Text start send intents of their own, and any other label, such as "More", opens a general
 * chooser. The branches that handle everything themselves return early; only the installed-app and
 * chooser paths reach the final startActivity.
 */
package com.CyneRex.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.CyneRex.Sudoku.R;

import java.util.List;

public class Share_List extends Activity {

    /**
     * Loads each clicked link in the same WebView and returns true, which keeps navigation inside
     * the dialog instead of handing it to another app.
     */
    private class ShareWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * True only when there is an active network that is both available and connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Upper-casing makes the match case-insensitive, so "Facebook" and "FACEBOOK" take the same
     * branch, while "More" matches none and falls to the chooser.
     */
    @SuppressWarnings("deprecation")
    public void share(String sharedBy) {
        Intent intent = null;
        if (sharedBy.toUpperCase().equals("FACEBOOK") || sharedBy.toUpperCase().equals("TWITTER") ) {
            String ShareAppURL = getResources().getString(R.string.ShareAppURL);
            String sharemsg = getResources().getString(R.string.ShareSocialMessage);

            // Facebook/Twitter App
            if (isAppInstalled("com.facebook.katana") && sharedBy.toUpperCase().equals("FACEBOOK")) {
                Toast.makeText(this,"Opening Facebook app.Please wait...", Toast.LENGTH_LONG).show();
                //Share using app.
                intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setClassName("com.facebook.katana", "com.facebook.katana.ShareLinkActivity");
                // The message and the link are joined with a single space.
                intent.putExtra(Intent.EXTRA_TEXT, (sharemsg + ' ' + ShareAppURL));
            } else if (isAppInstalled("com.twitter.android") && sharedBy.toUpperCase().equals("TWITTER")) {
                Toast.makeText(this,"Opening Twitter app.Please wait...", Toast.LENGTH_LONG).show();
                //Share using app.
                intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.putExtra(Intent.EXTRA_TEXT, (sharemsg + ' ' + ShareAppURL));
                intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
            } else {
                if (isNetworkAvailable()) {
                    try {
                        final Dialog dlg = new Dialog(this);
                        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dlg.setContentView(R.layout.share);
                        dlg.setCancelable(true);

                        final Button btnCancel = (Button) dlg.findViewById(R.id.btnCancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                            }
                        });

                        // The page and query depend on the label; the app link and message come
                        // from the same two resources the app branches use.
                        String url = sharedBy.toUpperCase().equals("FACEBOOK") ? "http://www.facebook.com/sharer.php?u=" + ShareAppURL + "&t=" + sharemsg : "http://twitter.com/intent/tweet?url=" + ShareAppURL + "&text=" + sharemsg;
                        WebView webview = (WebView) dlg.findViewById(R.id.share_webview);
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.setWebViewClient(new ShareWebViewClient());
                        // Progress runs from 0 to 100; the cancel button shows it as, for example,
                        // "Loading.. 40 %" and goes back to "Cancel" at 100.
                        webview.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int progress) {
                                // Show loading progress on the cancel button.
                                btnCancel.setText("Loading.. " + Integer.toString(progress) + " %");
                                if (progress == 100) {
                                    btnCancel.setText("Cancel");
                                }
                            }
                        });
                        webview.loadUrl(url);

                        dlg.show();

                        // Returns so the final startActivity is skipped; intent is still null on
                        // this path.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // With no connection only a toast appears and nothing is opened.
                    Toast.makeText(this,R.string.NoConnectionShort, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } else if (sharedBy.toUpperCase().equals("E-MAIL")) {
            try {
                Toast.makeText(this,"Opening E-mail app.Please wait...", Toast.LENGTH_LONG).show();

                String shareSubject = getResources().getString(R.string.ShareSubject);
                String shareMessage = getResources().getString(R.string.ShareMessage);

                intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

                // The chooser lets the user pick the mail app; any exception is caught and the
                // method returns either way.
                startActivity(Intent.createChooser(intent, "Send E-mail..."));
                return;
            } catch (Exception e) {
                return;
            }
        } else if (sharedBy.toUpperCase().equals("TEXT")) {
            try {
                String shareMessage = getResources().getString(R.string.ShareMessage);

                // "smsto:" with no number leaves the recipient empty, with the body taken from the
                // sms_body extra.
                Uri smsUri = Uri.parse("smsto:");
                intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                intent.putExtra("sms_body", shareMessage);

                // Starting an activity using the intent.
                startActivity(intent);
            } catch(Exception e) {
            }
            return;
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ShareSubject));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ShareMessage));
            intent = Intent.createChooser(intent, getResources().getString(R.string.ShareTitle));
        }

        startActivity(intent);
    }

    /**
     * Scans the whole list of installed packages for an exact name match; a null list or a null
     * name gives false.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);

        if (packs == null || packageName == null) return false;

        for (PackageInfo pi : packs) { if (packageName.equals(pi.packageName)) return true; }
        return false;
    }


    /**
     * Called when the Activity is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	
        setContentView(R.layout.share_list);

        // The five buttons differ only in the label they pass to share.
        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("Facebook");
            }
        });

        findViewById(R.id.btnTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("Twitter");
            }
        });

        findViewById(R.id.btnEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("E-mail");
            }
        });

        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("Text");
            }
        });
        
        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share("More");
            }
        });
    }
}
