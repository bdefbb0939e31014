package com.CyneRex.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Class used to perform queries to Score Database (Insert or fetch data)
 */
public class ScoreDatabase {
	
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	private Context context;
	
	/**
	 * Constructor
	 * @param context - Context used to open the database
	 */
	public ScoreDatabase(Context context) {
		this.context = context;
	}
	
	/**
	 * Open a Database connection
	 * @return - returns current Object which has valid database reference
	 */
	public ScoreDatabase open() {
		// A new helper is created on every call. getWritableDatabase() creates or upgrades the
		// "sudoku" file on first use. Until this runs, database is null and every query or insert
		// throws NullPointerException.
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();	
		return this;
	}
	
	/**
	 * Close Database connection
	 */
	public void close() {
		// Closing the helper also closes the database taken from it. Before open() the helper is
		// null, so this throws NullPointerException.
		helper.close();
	}
	
	/**
	 * To fetch score data based on the selection criteria.
	 * @param mSelectionClause - Criteria (Where)
	 * @param mSortOrderCol - Column to sort by
	 * @param mSortOrder - Type of sort (Ascending or descending)
	 * @return - returns matching cursor
	 */
	public Cursor queryScores(String mSelectionClause, String mSortOrderCol,String mSortOrder) {
		
        // These names must match the columns created in DatabaseHelper.onCreate. "_id" is required
        // by Android's CursorAdapter.
        String[] projection = {
            "_id",
            "name",
            "type",
            "mode",
            "time",
            "hints"
        };
        
        /*
         * Does a query against the score table
         */
        Cursor cursorDB = database.query(
        	"score", 	// TableName
			projection, // The columns to return
			mSelectionClause, 	// The where clause
			null, 		// The values for the where clause
			null, 		// don't group the rows
			null, 		// don't filter by row groups
	        mSortOrderCol + " " + mSortOrder, 	// The sort order
	        null 		// no row limit
        );
        
        // The sort string joins column and direction with a space, so "time" and "ASC" give "time
        // ASC". The where clause is passed with no bound arguments. The caller owns the cursor and
        // must close it.
        return cursorDB;
		
	}
	
	/**
	 * Used to insert new records to score table
	 * @param name -Player Name
	 * @param type - type of puzzle
	 * @param difficulty - difficulty level of the puzzle
	 * @param time - Time taken to solve puzzle
	 * @param hint - Hints used to solve puzzle
	 * @return - returns the newly created row ID of recently inserted row 
	 */
	public long insertScore(String name,String type,String difficulty,String time,int hint) {
		
		ContentValues value = new ContentValues();
		value.put("name", name);
		value.put("type", type);
		value.put("mode", difficulty);
		value.put("time", time);
		value.put("hints", hint);
		// insert() returns -1 on failure. A null name, type, difficulty or time breaks a NOT NULL
		// column, so the row is rejected. Time is stored as text, so it sorts as text: "10" before
		// "9".
		return database.insert("score", null, value);
	}

}
