/*
 * Shows the saved scores in a table. onCreate sets up the layout and banner, then starts a
 * ScoreLoader. Its background step reads each score row into the scores list as one "~"-joined
 * string. Its completion step runs back on the UI thread and splits each string into five cells
 * behind a running row number. The scores list is the only state the two steps share, and it is
 * written before it is read because the completion step always follows the background step.
 */
package com.CyneRex.Sudoku;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CyneRex.Utility.AdManager;
import com.CyneRex.Utility.ScoreDatabase;

import java.util.ArrayList;

public class Score extends Activity {

    /**
     * Created in setupAds during onCreate; onBackPressed and onDestroy both use it, so both depend
     * on onCreate having reached setupAds.
     */
    private AdManager adManager;
    
    /**
     * Filled by ScoreLoader.loadScores with one "~"-joined string of five fields per database row,
     * for example "a~b~c~d~e".
     */
    private ArrayList<String> scores = new ArrayList<String>();
    private TextView cellView;
    private int rowNumber;

    /**
     * Adds one TableRow per entry of scores, in list order, with six TextViews each: the 1-based
     * position, then the five "~"-separated fields. If "a~b~c~d~e" is the second entry, its row
     * reads 2, a, b, c, d, e. An empty list adds no rows.
     */
    private void populateTable() {
        // Reset on each call so numbering restarts at 1 for the current list order.
        rowNumber = 1;
        TableLayout tableLayout = (TableLayout) findViewById(R.id.TableLayout);
        
        if (scores.size() > 0) {
            for (int i = 0; i < scores.size(); i++) {
                String currentScore = scores.get(i);
                // Fields 0 to 4 hold cursor columns 1, 2, 3, 4 and 5, in that order.
                String[] scoreDetails = currentScore.split("~");
                
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                cellView = new TextView(this);
                cellView.setText("" + rowNumber++);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
                
                cellView = new TextView(this);
                cellView.setText(scoreDetails[0]);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
                
                cellView = new TextView(this);
                cellView.setText(scoreDetails[1]);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
                
                cellView = new TextView(this);
                cellView.setText(scoreDetails[2]);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
                
                cellView = new TextView(this);
                cellView.setText(scoreDetails[3]);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
                
                cellView = new TextView(this);
                cellView.setText(scoreDetails[4]);
                cellView.setTextColor(getResources().getColor(R.color.gameScoreTextColor));
                tableRow.addView(cellView);
            }
        }
    }
    
    /**
     * Besides the banner, this screen also prepares the fullscreen ad, so exitApp can show it when
     * the back key is pressed.
     */
    public void setupAds()
    {
        adManager = new AdManager(this);

        adManager.showBanner(AdManager.LayoutType.Linear,R.id.LinearLayoutBottom,0,R.id.LinearLayoutBottom,0);
        adManager.loadFullscreenAd();
    }
    
    /**
     * Leaving goes through exitApp, which shows the prepared fullscreen ad when ads are on and it
     * is ready, and otherwise finishes the screen.
     */
    @Override
    public void onBackPressed() {
        adManager.exitApp();
    }
    
    /** Called when the Activity is created */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.score);

        setupAds();

        //Populate table.
        new ScoreLoader().execute();
    }
    
    @Override
    protected void onDestroy() {
        adManager.destroyBanner();
        super.onDestroy();
    }
    
    public class ScoreLoader extends AsyncTask<Void, Integer, Void>  {
    
    	@Override
    	protected void onPreExecute(){
    	}
    
    	/**
    	 * Runs on a worker thread, so it only fills the list and touches no views.
    	 */
    	@Override
    	protected Void doInBackground(Void... params) {
    		loadScores();
    		
    		return null;
    	}
    
    	@Override
    	protected void onProgressUpdate(Integer... values) {
    	}
    
    	/**
    	 * Runs on the UI thread after doInBackground returns, which is why the table is built
    	 * here.
    	 */
    	@Override
    	protected void onPostExecute(Void result)
    	{
    	    //Populate table.
    	    populateTable();
    	}
    	
    	/**
    	 * Opens the score database and walks the cursor from the first row to past the last,
    	 * rebuilding scores from columns 1 to 5 of each row. Row order is whatever queryScores
    	 * returns for the null, "hints,time" and "asc" arguments.
    	 */
    	private void loadScores() {
            String timeInMins = "";
    
            //Get scores.
            ScoreDatabase scoreDatabase = new ScoreDatabase(Score.this);
            scoreDatabase.open();
    
            Cursor cursor = scoreDatabase.queryScores(null, "hints,time", "asc");
    
            cursor.moveToFirst();
            // Cleared before the walk so that a second load does not append copies of rows already
            // in the list.
            scores.clear();
            
            // On an empty result nothing is added and the list stays empty, so populateTable
            // builds no rows.
            if (cursor.getCount() > 0) {
                while (!cursor.isAfterLast()) {
                    timeInMins = cursor.getString(4);
    
                    // Column 4 becomes the fourth field; a null column value is concatenated as
                    // the text "null".
                    scores.add(cursor.getString(1) + "~" + cursor.getString(2) + "~" + cursor.getString(3) + "~" + timeInMins + "~" + cursor.getString(5));
                    cursor.moveToNext();
                }
            }
    
            // The cursor and the database are both closed once the list is built.
            cursor.close();
            scoreDatabase.close();
    	}
    }
}
