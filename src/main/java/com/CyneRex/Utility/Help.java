/*
 * Help screen that adds a banner, shows the HelpMsg resource rendered from HTML and closes on OK;
 * onDestroy releases the banner.
 */
package com.CyneRex.Utility;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.CyneRex.Sudoku.R;

public class Help extends Activity {

    private AdManager adManager;

    public void setupAds()
    {
        adManager = new AdManager(this);

        adManager.showBanner(AdManager.LayoutType.Linear,R.id.LinearLayoutBottom,0,R.id.LinearLayoutBottom,0);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);

        // Must run before onDestroy can, because onDestroy calls adManager without a null check.
        setupAds();

        String helpMsg = getResources().getString(R.string.HelpMsg);

        TextView tv = (TextView) findViewById(R.id.tvhelp);
        tv.setText(Html.fromHtml(helpMsg));

        final View okButton = findViewById(R.id.btnOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here still leads to onDestroy, so the banner is released on this path
                // too.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        adManager.destroyBanner();
        super.onDestroy();
    }

}
