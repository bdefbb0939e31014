/*
 * Menu activity with six buttons, one per pairing of game type (Number or Alphabet) and difficulty
 * (Easy, Medium or Hard). Each button starts GameView with those two values as the GAME_TYPE and
 * GAME_MODE extras, which GameView reads to choose its level set and its cell labels.
 */
package com.CyneRex.Sudoku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class GameLayout extends Activity {
	/**
	 * finish() removes this menu from the back stack once the game activity has been started.
	 */
	private void startGame(String gameType, String gameMode) {
		Intent gameView = new Intent(this, GameView.class);
		gameView.putExtra("GAME_TYPE", gameType);
		gameView.putExtra("GAME_MODE", gameMode);
		startActivity(gameView);
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because requesting a
        // window feature after content has been added throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_layout);
        
        findViewById(R.id.btnPlayNumberEasy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Number", "Easy");
			}
		});
        
        findViewById(R.id.btnPlayNumberMedium).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Number", "Medium");
			}
		});
        
        findViewById(R.id.btnPlayNumberHard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Number", "Hard");
			}
		});
        
        findViewById(R.id.btnPlayAlphabetEasy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Alphabet", "Easy");
			}
		});
        
        findViewById(R.id.btnPlayAlphabetMedium).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Alphabet", "Medium");
			}
		});
        
        findViewById(R.id.btnPlayAlphabetHard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame("Alphabet", "Hard");
			}
		});
    }
}
