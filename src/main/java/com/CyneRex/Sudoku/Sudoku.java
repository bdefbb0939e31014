/*
 * Main menu screen. setupAds creates the ad, billing and store-link helpers and starts the billing
 * connection before any button can be used. onCreate then points each menu button at a screen to
 * open or a helper to call. The Remove Ads button carries a tag that decides what a click does: it
 * becomes "Rate" when ads are already switched off, so the click opens the rating link instead of
 * a purchase flow.
 */
package com.CyneRex.Sudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.CyneRex.Utility.About;
import com.CyneRex.Utility.AdManager;
import com.CyneRex.Utility.BillingManager;
import com.CyneRex.Utility.Help;
import com.CyneRex.Utility.StoreLinkDialog;

public class Sudoku extends Activity {

    private StoreLinkDialog storeLauncher;
    private BillingManager purchaseManager;
    private AdManager adManager;
    private Button removeAdsButton;

    /**
     * Must run before any listener fires, since the listeners use storeLauncher and
     * purchaseManager created here; onDestroy also relies on adManager from here.
     */
    public void setupAds()
    {
        adManager = new AdManager(this);
        purchaseManager = new BillingManager(this);
        storeLauncher = new StoreLinkDialog(this);
        purchaseManager.startConnection();

        adManager.showBanner(AdManager.LayoutType.Linear,R.id.LinearLayoutBottom,0,R.id.LinearLayoutBottom,0);
    }


    /**
     * Finishes directly, so leaving this screen does not go through AdManager.exitApp.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        setupAds();

        //Purchase.
        removeAdsButton = (Button) findViewById(R.id.btnRemoveAds);
        // Default tag, replaced below only when the stored ads setting is exactly "No"; any other
        // stored value keeps the purchase behaviour.
        removeAdsButton.setTag("RemoveAds");
        if (adManager.getShowAds().equals("No")) {
            removeAdsButton.setText("Rate it!");
            removeAdsButton.setTag("Rate");
        }
        
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the tag set in onCreate: "Rate" opens the rating link, and anything
                // else starts the purchase of BillingManager.removeAdsProductId.
                if(removeAdsButton.getTag().equals("Rate")) {
                    storeLauncher.showStoreLink("Rate");
                } else {
                    purchaseManager.launchPurchaseFlow(BillingManager.removeAdsProductId);
                }
            }
        });
        //Purchase - End
        
        final View startButton = findViewById(R.id.btnPlay);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sudoku.this, GameLayout.class);
                startActivity(intent);
            }
        });
        
        final View scoreButton = findViewById(R.id.btnScore);
        scoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sudoku.this, Score.class);
                startActivity(intent);
            }
        });
        
        final View helpButton = findViewById(R.id.btnHelp);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sudoku.this, Help.class);
                startActivity(intent);
            }
        });

        final View aboutButton = findViewById(R.id.btnAbout);
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sudoku.this, About.class);
                startActivity(intent);
            }
        });
        
        final View moreGamesButton = findViewById(R.id.btnMore);
        moreGamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// "More" is the key StoreLinkDialog receives for the more-games link, the same key
            	// About passes.
            	storeLauncher.showStoreLink("More");
            }
        });
    }

    @Override
    protected void onDestroy() {
        adManager.destroyBanner();
        super.onDestroy();
    }

}
