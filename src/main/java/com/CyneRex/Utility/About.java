/*
 * Information screen that shows the AboutMessage string resource rendered from HTML and offers
 * three buttons. Two of them pass "Rate" or "More" to a StoreLinkDialog, and the third opens
 * Share_List.
 */
package com.CyneRex.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.CyneRex.Sudoku.R;

public class About extends Activity {

    private StoreLinkDialog storeLauncher;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    	
        setContentView(R.layout.about);


        String aboutMsg = getResources().getString(R.string.AboutMessage);

        // Created before the listeners below are set, since their clicks call it.
        storeLauncher = new StoreLinkDialog(this);

        TextView tv = (TextView) findViewById(R.id.tvMsg);
        // Html.fromHtml turns the markup in the resource into styled text, so tags in AboutMessage
        // show as formatting rather than literally.
        tv.setText(Html.fromHtml(aboutMsg));

        final View rateItButton = findViewById(R.id.btnRateIt);
        rateItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	storeLauncher.showStoreLink("Rate");
            }
        });

        final View moreGamesButton = findViewById(R.id.btnMoreGames);
        moreGamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	storeLauncher.showStoreLink("More");
            }
        });

        final View shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent intent = new Intent(About.this, Share_List.class);
            	startActivity(intent);
        	}
        });
    }
}
