/*
 * Shows the result of a finished game: it reads the type, mode, time, hints and result message
 * that GameView.finishGame puts in the intent, displays them, and offers a dialog that saves the
 * score under a profile name in ScoreDatabase. It also sets up ads, billing and a store-rating
 * dialog. A single extra button either starts the remove-ads purchase or opens the rating link,
 * depending on its tag. Play Again, Scores and Main Menu each call the ad helper's exitApp; the
 * first two start GameView or Score before that call.
 */
package com.CyneRex.Sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.CyneRex.Utility.AdManager;
import com.CyneRex.Utility.BillingManager;
import com.CyneRex.Utility.ScoreDatabase;
import com.CyneRex.Utility.StoreLinkDialog;

public class GameOver extends Activity {
    private String gameType;
    private String result;
    private int hintsUsed;
    
    private BillingManager purchaseManager;
    private StoreLinkDialog rateHelper;
    private String gameMode;
    private String gameTime;
    private AdManager adHelper;
    private Button removeAdsButton;
    
    /**
     * Opens the database, writes one row and closes it again on every save, then confirms with a
     * long toast.
     */
    private void saveScore(String profileName, String gameType, String gameMode, String time, int hints) {
    	ScoreDatabase scoreDB = new ScoreDatabase(this);
    	scoreDB.open();
    	scoreDB.insertScore(profileName, gameType, gameMode, time, hints);
    	scoreDB.close();
    	Toast.makeText(this, "Score has been saved", Toast.LENGTH_LONG).show();
    }
    
    private void showSaveDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Save Score");
		dialog.setMessage("Please enter profile name");
		
		final EditText nameEntry = new EditText(this);
		dialog.setView(nameEntry);
		dialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String profileName = nameEntry.getText().toString();
				// A name that is empty or only whitespace saves nothing and the dialog just
				// closes; any other name is stored untrimmed.
				if(profileName.trim().length() > 0) {
					saveScore(profileName, gameType, gameMode, gameTime, hintsUsed);
				}
			}
		});

		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
    
    public void initHelpers() {
    	adHelper = new AdManager(this);
    	purchaseManager = new BillingManager(this);
    	rateHelper = new StoreLinkDialog(this);
    	
    	// The billing connection is started here, before onCreate attaches the listener that can
    	// launch the purchase flow.
    	purchaseManager.startConnection();
    	adHelper.loadFullscreenAd();
    	adHelper.showBanner(AdManager.LayoutType.Linear, R.id.LinearLayoutBottom, 0, R.id.LinearLayoutBottom, 0);
    }
	
    @Override
	public void onBackPressed() {
    	adHelper.exitApp();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over);
        
		Bundle bundle = getIntent().getExtras();
		initHelpers();
		
		removeAdsButton = (Button) findViewById(R.id.btnRemoveAds);
		removeAdsButton.setTag("RemoveAds");
		
		// The button's tag, not its label, decides what a click does: "RemoveAds" by default,
		// switched to "Rate" when the ad helper reports "No".
		if(adHelper.getShowAds().equals("No")) {
			removeAdsButton.setText("Rate it!");
			removeAdsButton.setTag("Rate");
		}
		
		removeAdsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(removeAdsButton.getTag().equals("Rate")) {
					rateHelper.showStoreLink("Rate");
				}else {
					purchaseManager.launchPurchaseFlow(BillingManager.removeAdsProductId);
				}
			}
		});
		
		gameType = bundle.getString("GAME_TYPE");
		gameMode = bundle.getString("GAME_MODE");
		gameTime = bundle.getString("GAME_TIME");
		// getInt gives 0 when GAME_HINTS is absent, while the string extras come back null.
		hintsUsed = bundle.getInt("GAME_HINTS");
		result = bundle.getString("GAME_RESULT");
		
		TextView msg = (TextView) findViewById(R.id.tvMsg);
		msg.setText(result);

		TextView tvScore = (TextView) findViewById(R.id.tvScore);
		tvScore.setText("Total Hints used : " + hintsUsed + "\n\nTime Taken : " + gameTime + " mins");

		// The save prompt opens each time this activity is created. It reads gameType, gameMode,
		// gameTime and hintsUsed only when Save is pressed, so those fields must already be set,
		// as they are just above.
		showSaveDialog();
		
		findViewById(R.id.btnMainMenu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				adHelper.exitApp();
			}
		});

		findViewById(R.id.btnPlayAgain).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent gameView = new Intent(GameOver.this, GameView.class);
				// Play Again passes the same type and mode, so GameView loads the next saved level
				// for that mode.
				gameView.putExtra("GAME_TYPE", gameType);
				gameView.putExtra("GAME_MODE", gameMode);
				startActivity(gameView);
				adHelper.exitApp();
			}
		});

		findViewById(R.id.btnScore).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent scoreView = new Intent(GameOver.this, Score.class);
				startActivity(scoreView);
				adHelper.exitApp();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The banner is torn down before the superclass finishes destroying the activity.
		adHelper.destroyBanner();
		super.onDestroy();
	}
}
