/*
 * Runs one puzzle at a time: the intent's type and mode select a level string, which is parsed
 * into given and solution lists and laid out as buttons with view ids from 1001 in row-major
 * order. Tapping an editable cell selects it, and a pad press writes its label there. Each write
 * or hint rechecks the whole grid and, on a full match, hands time, hints and result to GameOver.
 * A Clock on the shared Timer advances minutes and seconds through ClockTick, which obeys the
 * paused flag kept by the play/pause button and the lifecycle callbacks.
 */
package com.CyneRex.Sudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CyneRex.Utility.AdManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class GameView extends Activity {
	protected String selectedValue;
	/**
	 * View id of the tapped cell; it is 0 until a cell is tapped, and enterValue ignores input
	 * while it is 0.
	 */
	protected int selectedButtonId;

    private String gameType;
	private String gameMode;
	private ArrayList<String> levels;
	private int levelIndex;
	int minutes;
	int seconds;
	private String size;
	private String givenString;
	private String solutionString;
	private String maskString;
	private int hintsUsed;
	
	private ArrayList<String> solutionValues;
	private ArrayList<String> currentValues;
	private ArrayList<String> givenValues;
	/**
	 * One "0" or "1" per cell, copied from maskString in parseLevel; "0" cells get the editable
	 * background, the others the fixed one.
	 */
	private ArrayList<String> cellMask;
	
	private int startTime;
	private int rows;
	private int columns;
	
	private Drawable selectedBackground;
	private Drawable fixedBackground;
	private Drawable editableBackground;
	private Drawable resumedBackground;
	private Drawable pausedBackground;
	
	private TableLayout gridLayout;
	private TextView messageView;
	private Button playPauseButton;
	private Button hintButton;
	private Button checkErrorsButton; 
	private Button skipButton;
	
	private AdManager adHelper;
	
	/**
	 * One Timer serves every game in this activity: each new game schedules a fresh Clock on it,
	 * and stopTimer cancels the previous Clock.
	 */
	Timer timer = new Timer();
	/**
	 * Read by ClockTick on every tick; while it is true the clock still redraws but stops
	 * counting.
	 */
	boolean paused = false;
	TextView timerView;
	TimerTask timerTask;
	
	/**
	 * Compares each tile's text with the solution value at the same index. Only non-blank
	 * mismatches are counted and recolored, so empty cells are never reported; three wrong entries
	 * give "3 errors found".
	 */
	private void checkErrors() {
		String value;
		Button tile;
		int errorCount = 0;		
		
		for(int n = 0;n<solutionValues.size();n++) {
			value = solutionValues.get(n);
			tile = (Button)findViewById(1001 + n);
			
			if(!tile.getText().toString().equals(value)) {
				if(tile.getText().toString().trim().length() > 0) {
					errorCount++;
					tile.setTextColor(getResources().getColor(R.color.gameCheckErrorTextColor));
				}
			}
		}
		
		if(errorCount == 0) {
			messageView.setText("No errors found");
		}else if(errorCount == 1) {
			messageView.setText("1 error found");
		}else {
			messageView.setText(errorCount + " errors found");
		}
	}
	
	/**
	 * Refills currentValues with every tile's text in view-id order and finishes the game when
	 * that list equals solutionValues element by element. An empty cell holds "", so the check
	 * passes only once every editable cell holds its solution value.
	 */
	private void checkCompletion() {
		String value;
		currentValues.clear();
		
		for(int n = 0;n<solutionValues.size();n++) {
			Button tile = (Button)findViewById(1001 + n);
			value = tile.getText().toString();
			
			currentValues.add(value);
		}

		if(solutionValues.equals(currentValues)) {
			finishGame("Congratulations!");
		}
	}
	
	/**
	 * In Alphabet games, each pad Button other than "X" is relabeled with the character whose code
	 * is 65 plus its child position, so child 0 shows "A" and child 8 shows "I". Every Button then
	 * sends its current label to enterValue, so the label is the value entered.
	 */
	private void setupNumberPad() {
		LinearLayout linearView = (LinearLayout) findViewById(R.id.NumberLayout);
		
		for (int n = 0; n < linearView.getChildCount(); n++) {
			if (linearView.getChildAt(n) instanceof Button) {
				final Button button = (Button) linearView.getChildAt(n);
				
				if (gameType.equals("Alphabet")) {
					if (!button.getText().toString().equals("X")) {
						button.setText(((char) (65 + n)) + "");
					}
				}

				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Button selectedButton = (Button) v;
					
						enterValue(selectedButton.getText().toString());
					}
				});
			}
		}
	}
	
	/**
	 * Resets counters, timer text, hint count and cached drawables before each game; loadLevel
	 * later replaces the levelIndex set here. maskString has 81 entries, one per cell of a 9 by 9
	 * grid read row by row, and parseLevel reads one entry per cell, so a level with more cells
	 * would run past its end.
	 */
	private void initState() {		
		levelIndex = 0;
		
		startTime = 0;
		minutes = 0;
		seconds = 0;
		
		hintsUsed = 0;
		selectedValue = "";
		solutionValues = new ArrayList<String>();
		currentValues = new ArrayList<String>();
		timerView.setText("00:00");
		editableBackground = getResources().getDrawable(R.drawable.grid_tile_editable);
		fixedBackground = getResources().getDrawable(R.drawable.grid_tile_fixed);
		selectedBackground = getResources().getDrawable(R.drawable.grid_tile_selected);
		
		pausedBackground = getResources().getDrawable(R.drawable.btn_resume);
	    resumedBackground = getResources().getDrawable(R.drawable.btn_pause);
		
		// '1' marks cells drawn with the fixed tile background
		maskString = "000111000000111000000111000111000111111000111111000111000111000000111000000111000";
	}
	
	/**
	 * Reads the saved level index for the current mode and falls back to 0 when none is stored or
	 * any exception occurs.
	 */
	private int loadSavedLevel() {
		int level = 0;
		
		try {
			SharedPreferences settings = getSharedPreferences("GameSettings", MODE_PRIVATE);
			level = settings.getInt("Level_" + gameMode, 0);
		} catch (Exception e) {
		}

		return level;
	}
	
	/**
	 * gameMode must be Easy, Medium or Hard, since any other value leaves levelConfig null. The
	 * saved key depends only on the mode, so Number and Alphabet games share progress. If the
	 * saved index is below the level count, that level is played and the next index is stored at
	 * once. Once every level has been played, the list is shuffled and index 7 picks a random
	 * level, which needs at least eight levels.
	 */
	private void loadLevel() {
		Bundle bundle = getIntent().getExtras();
		gameType = bundle.getString("GAME_TYPE");
		gameMode = bundle.getString("GAME_MODE");
		
		String[] levelConfig = null;
		
		if (gameMode.equals("Easy")) {
			levelConfig = getResources().getStringArray(R.array.LevelConfig_Easy);
		} else if (gameMode.equals("Medium")) {
			levelConfig = getResources().getStringArray(R.array.LevelConfig_Medium);
		} else if (gameMode.equals("Hard")) {
			levelConfig = getResources().getStringArray(R.array.LevelConfig_Hard);
		}
		
		levels = new ArrayList<String>();
		
		for (int n = 0; n < levelConfig.length; n++) {
			levels.add(levelConfig[n]);
		}
		
		levelIndex = loadSavedLevel();
		
		if (levelIndex >= levels.size()) {
			levelIndex = 7;
			Collections.shuffle(levels);
		} else {
			saveLevel(levelIndex + 1);
		}
	}
	
	/**
	 * The confirmation dialog appears only when the ad helper reports "Yes"; otherwise the hint is
	 * given at once.
	 */
	private void requestHint() {
		if (adHelper.getShowAds().equals("Yes")) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setCancelable(false);
			dialog.setMessage("Show hint?");
			dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					giveHint();
				}
			});

			dialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			giveHint();
		}
	}
	
	private void enterValue(String value) {
		// Input is ignored until a cell has been tapped; after each write, the whole grid is
		// checked for completion.
		if(selectedButtonId > 0) {
			selectedValue = value;
			applyValue();
			
			checkCompletion();
		}
	}
	
	/**
	 * Resets every tile to its mask background, clearing the previously selected cell's highlight.
	 */
	private void updateCellBackgrounds() {
		int viewId;
		
		for(int n = 0;n<(rows * columns);n++) {
			viewId = 1001 + n;
			Button tile = (Button)findViewById(viewId);
			if(cellMask.get(n).equals("0")) {
				tile.setBackgroundResource(R.drawable.grid_tile_editable);
			}else {
				tile.setBackgroundResource(R.drawable.grid_tile_fixed);
			}
		}
	}
	
	/**
	 * commit() writes synchronously; any failure is swallowed, and then the level is simply not
	 * stored.
	 */
	private void saveLevel(int level) {
		try {
			SharedPreferences settings = getSharedPreferences("GameSettings", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("Level_" + gameMode, level);
			editor.commit();
		} catch(Exception e) {			
		}
	}
	
	private void applyValue() {
		Button tile = (Button)findViewById(selectedButtonId);
		
		// A blank value changes nothing, "X" clears the cell, and any other label is written in
		// the user text color.
		if(selectedValue.trim().length() > 0) {
			if(selectedValue.equals("X")) {
				tile.setText("");
			}else {
				tile.setText(selectedValue);
				tile.setTextColor(getResources().getColor(R.color.gameGridTextColorUser));
			}
		}
	}
	
	/**
	 * Collects the view ids of empty tiles, shuffles them and fills the first one with its
	 * solution value, found by subtracting 1001 (tile 1005 gets solutionValues.get(4)).
	 * checkCompletion runs before hintsUsed is increased, so a hint that completes the grid is not
	 * part of the count passed to GameOver.
	 */
	private void giveHint() {
		ArrayList<Integer> emptyIndices = new ArrayList<Integer>();

		int cellCount = rows * columns;
		
		for (int index = 0; index < cellCount; index++) {
			Button tile = (Button) findViewById(1001 + index);
			String value = tile.getText().toString();
			
			if (value.equals("")) {
				emptyIndices.add(1001 + index);
			}
		}
	
		Collections.shuffle(emptyIndices);
		
		String value;
		
		if (emptyIndices.size() > 0) {
			int viewId = emptyIndices.get(0);
			value = solutionValues.get(emptyIndices.get(0) - 1001);
			Button selectedTile = (Button) findViewById(viewId);
			
			selectedTile.setTextColor(getResources().getColor(R.color.gameGridTextColorUser));
			selectedTile.setText(value);
			
			checkCompletion();
			
			hintsUsed++;
			messageView.setText("Hint given, Total hints used : " + hintsUsed);
		} else {
			messageView.setText("Cannot give hint,Grid is full");
		}
	}
	
	private void confirmNewGame() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setCancelable(false);
		dialog.setMessage("Do you want to load new game?");
		dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The old Clock is cancelled first because startNewGame schedules a new one; with
				// two live clocks, each would add a second per tick.
				stopTimer();
				startNewGame();				
				messageView.setText("New game loaded");
			}
		});

		dialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog.show();		
	}

	private void startNewGame() {
		// Order matters: initState resets state, loadLevel sets gameType, gameMode and the level
		// index, parseLevel needs all of these to build the grid, and only then does the clock
		// start.
		initState();
		loadLevel();
		parseLevel();
		startTimer();
	}
	
	/**
	 * Each square tile is the screen width divided by the column count, with text size one fifth
	 * of that in scaled pixels: 1080 pixels over 9 columns gives 120, and text of about 24. A
	 * given "0" is an editable blank; any other given value is shown on a disabled tile, which can
	 * never be selected. Old views are removed first, so a new game replaces the grid.
	 */
	public void buildGrid() {
		DisplayMetrics outMetrics = new DisplayMetrics ();
		
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        
        int gridSize = outMetrics.widthPixels / columns;
        gridLayout.removeAllViews();

    	int n = 0;
    	
        for(int i=0;i<rows;i++) {
        	TableRow tr = new TableRow(this);
        	tr.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        	gridLayout.addView(tr, new TableLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        	
        	for(int j=0;j<columns;j++) {
	        	Button tb = new Button(this);
	        	tb.setWidth(gridSize);
	        	tb.setHeight(gridSize);
	        	tb.setTextSize((float)(gridSize - (gridSize*0.80)));
	        	
	        	String value = givenValues.get(n);
	     	    tb.setPadding(2,2,2,2);
	     	    
	     	    if(cellMask.get(n).equals("0")) {
	     	    	tb.setBackgroundDrawable(editableBackground);
	     	    }else {
	     	    	tb.setBackgroundDrawable(fixedBackground);
	     	    }
	     	    
	     	   if(value.equals("0")) {
	     		   tb.setTextColor(getResources().getColor(R.color.gameGridTextColorUser));
	     		   value = "";
	     	   }else {
	     		   tb.setEnabled(false);
	     		   tb.setTextColor(getResources().getColor(R.color.gameGridTextColor));
	     	   }
	     	   
	     	  tb.setText(value);
			  tb.setTypeface(null, Typeface.BOLD);
			  
			  // cells get view ids 1001, 1002, ... in row-major order
			  n++;
			  tb.setId(1000 + n);

			  tb.setOnClickListener(new View.OnClickListener() {
			            public void onClick(View v) {
			            	// The tapped tile becomes the target of pad input; all backgrounds are
			            	// reset before it is highlighted, so only one cell shows as selected.
			            	selectedButtonId = v.getId();
			            	Button selectedButton = (Button) v;

			            	updateCellBackgrounds();
			            	selectedButton.setBackgroundDrawable(selectedBackground);
			            }
			  });
			  
			  tr.addView(tb);
	        }	        
        }        
	}
	
	/**
	 * Splits the level string on commas. Field 0 is not read, field 1 is the size as rows x
	 * columns (for example "9x9"), and fields 2 and 3 hold one digit per cell for the givens and
	 * the solution. In Alphabet games a digit d becomes the character with code 64 + d, so 1 is
	 * "A" and 9 is "I", while 0 stays "0" to mark a blank.
	 */
	public void parseLevel() {
		String[] level = levels.get(levelIndex).split(",");
		
		size = level[1];
		givenString = level[2];
		solutionString = level[3];
		minutes = startTime;
		
		String[] dimensions = size.split("x");
		rows = Integer.parseInt(dimensions[0]);
		columns = Integer.parseInt(dimensions[1]);
			
		timerView.setText("00:00");
		int len = rows * columns;
		givenValues = new ArrayList<String>();
		solutionValues = new ArrayList<String>();
		int digit = 0;
		int letterCode = 0;
		cellMask = new ArrayList<String>();
		
		for(int index = 0;index<len;index++) {
			if(gameType.equals("Alphabet")) {
				digit = Integer.parseInt(""+ solutionString.charAt(index));
				
				if(digit == 0) {
					solutionValues.add("0");
				}else {
					letterCode = digit + 64;
					solutionValues.add(""+ (char)letterCode);
				}

				digit = Integer.parseInt(""+ givenString.charAt(index));
				
				if(digit == 0) {
					givenValues.add("0");
				}else {
					letterCode = digit + 64;
					givenValues.add(""+ (char)letterCode);
				}
			} else {
				solutionValues.add(""+ solutionString.charAt(index));
				givenValues.add(""+ givenString.charAt(index));
			}
			
			cellMask.add("" + maskString.charAt(index));
		}
		
		buildGrid();
		setupNumberPad();
	}

	public void finishGame(String msg) {
		// The clock is stopped before the timer text is read, so GAME_TIME carries the final mm:ss
		// value; the extras keys match the ones GameOver reads.
		stopTimer();
		String elapsedTime = timerView.getText().toString();
		
		Intent gameOver = new Intent(GameView.this, GameOver.class);
		gameOver.putExtra("GAME_TYPE", gameType);
		gameOver.putExtra("GAME_MODE", gameMode);
		gameOver.putExtra("GAME_TIME", elapsedTime);
		gameOver.putExtra("GAME_HINTS", hintsUsed);
		gameOver.putExtra("GAME_RESULT", msg);
		
		startActivity(gameOver);
		finish();
	}
	
	public void initAds() {
		adHelper = new AdManager(this);
		adHelper.showBanner(AdManager.LayoutType.Linear, R.id.LinearLayoutBottom, 0, R.id.LinearLayoutBottom, 0);
		adHelper.loadFullscreenAd();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_view);
        
        initAds();
        // The views are looked up before startNewGame, which writes timerView in initState and
        // fills gridLayout in buildGrid; initAds runs first because the hint, exit and destroy
        // paths use adHelper.
        timerView = (TextView) findViewById(R.id.tvTime);
    	messageView = (TextView)findViewById(R.id.tvMsg);
    	
    	playPauseButton = (Button) findViewById(R.id.btnPlayPause);
    	hintButton = (Button) findViewById(R.id.btnHint);
    	checkErrorsButton = (Button) findViewById(R.id.btnCheckErrors);
    	skipButton = (Button) findViewById(R.id.btnSkip);
    	
    	gridLayout = (TableLayout) findViewById(R.id.GameLayout);
        
    	playPauseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Pausing stops ClockTick from counting, hides the grid and disables hint and
				// error checking; resuming reverses all of it. onResume uses the grid's visibility
				// to restore this state.
				if(!paused) {
					playPauseButton.setBackgroundDrawable(pausedBackground);
					paused = true;
					messageView.setText("Game Paused");
					gridLayout.setVisibility(View.INVISIBLE);
		        	hintButton.setEnabled(false);
		        	checkErrorsButton.setEnabled(false);
				}else {
					playPauseButton.setBackgroundDrawable(resumedBackground);
					paused = false;
					messageView.setText("Game Resumed");
					gridLayout.setVisibility(View.VISIBLE);
		        	hintButton.setEnabled(true);
		        	checkErrorsButton.setEnabled(true);
				}
			}
		});
    	
    	hintButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestHint();
			}
		});
    	
    	checkErrorsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				checkErrors();
			}
		});
    	
    	skipButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirmNewGame();
			}
		});
    	
    	startNewGame();
    }
   
    @Override
	protected void onDestroy() {
    	// Stops further clock ticks and the Timer's thread before the activity goes away.
    	stopTimer();
    	timer.cancel();
		adHelper.destroyBanner();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-press event opens the exit dialog, so a held key does not stack
		// dialogs; returning true consumes the event, while other keys get the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setCancelable(false);
			dialog.setMessage("Do you want to exit game?");
			dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					adHelper.exitApp();
				}
			});

			dialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			dialog.show();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
    
    @Override
	protected void onPause() {
    	// Leaving the screen stops the count; onResume decides whether it starts again.
    	paused = true;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// On return the clock counts again, unless the player paused the game and its grid is hidden.
		paused = gridLayout.getVisibility() != View.VISIBLE;
		super.onResume();
	}

		public void startTimer() {
	        // The "00" pattern pads each part to two digits, so 5 minutes 7 seconds shows "05:07";
	        // the first tick comes one second after scheduling, then one per second.
	        NumberFormat f = new DecimalFormat("00");
	    	timerTask = new Clock(GameView.this, f);
	    	timer.schedule(timerTask, 1000, 1000);
	    }
       
	   public void stopTimer() {
		   // Cancels only the current Clock, and only once a game has started one; the Timer
		   // itself stays usable for the next game.
		   if(timerTask != null) {
			   timerTask.cancel();
		   }
	   }
}
