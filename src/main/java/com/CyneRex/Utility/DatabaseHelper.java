package com.CyneRex.Utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Class containing methods for creating and updating database
 */

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sudoku";
	/**
	 * Raising this makes onUpgrade run, which drops the score table and loses every stored score.
	 */
	private static final int DATABASE_VERSION = 2; // increase this if DB structure is changed
	
	/**
	 * Constructor
	 * @param context Application Context
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Creates the score table when the database is created for the first time
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column names here must match the ones ScoreDatabase reads and writes.
		db.execSQL("create table score (_id integer primary key autoincrement, name text not null, type text not null,mode text not null,time text not null,hints integer not null)");
	}

	/**
	 * Drops and recreates the score table when the database version changes
	 * @param db - Database to be updated
	 * @param oldVersion - older version number of database
	 * @param newVersion - newer version of database
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is no migration. Any version rise discards existing rows before the table is
		// recreated.
		db.execSQL("DROP TABLE IF EXISTS score");
	    onCreate(db);
	}

}
