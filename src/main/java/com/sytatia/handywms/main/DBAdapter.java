/*
 * Opens the app's SQLite file through SQLiteOpenHelper and keeps the writable handle in a static
 * field. The static runQuery and runCommand methods use that handle from anywhere in the app, so
 * one DBAdapter must be constructed and opened first. Query failures are logged: runQuery returns
 * null and runCommand swallows the error. Cursors come back already positioned on their first row.
 * The Get*Field helpers read a named column from that current row, and the date helpers reformat
 * it as dd/MM/yy.
 */
package com.sytatia.handywms.main;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {

	private static final String tag = "DBAdapter";

	private static boolean debug = false;
	private static final String DATABASE_NAME = "HandyWms.db3";
	private static final int DATABASE_VERSION = 1;

	private final Context context;

	/**
	 * Set by the DatabaseHelper constructor and later used by open() to locate the database file.
	 */
	private static Context dbContext;

	/**
	 * Shared handle assigned by open(). Every static query and command goes through it.
	 */
	private static SQLiteDatabase db;
	private DatabaseHelper DBHelper;

	public DBAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	} 

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			dbContext = context;
		}

		/**
		 * Runs only when the database file is first created. It builds NewLocations and Archive
		 * with the same untyped columns.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("DROP TABLE IF EXISTS " + "handywmss");

			String sql;
			sql = "CREATE TABLE NewLocations(" +
					"ItemKey, ItemAlt, ItemName, Barcode, Location, Pack, FullShelf, ShelfStock)";
			db.execSQL(sql);

			db.execSQL("DROP TABLE IF EXISTS Archive");

			sql = "CREATE TABLE Archive(" +
					"ItemKey, ItemAlt, ItemName, Barcode, Location, Pack, FullShelf, ShelfStock)";
			db.execSQL(sql);

		}

		/**
		 * Runs only when DATABASE_VERSION is raised above the version stored in the file.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{  
			String sql;

			sql = "CREATE TABLE NewLocations(" +
					"ItemKey, ItemAlt, ItemName, Barcode, Location, Pack, FullShelf, ShelfStock)";
			db.execSQL(sql);

			sql = "CREATE TABLE Archive(" +
					"ItemKey, ItemAlt, ItemName, Barcode, Location, Pack, FullShelf, ShelfStock)";
			db.execSQL(sql);

		}
	}    

	public DBAdapter open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		// Stores the folder holding the database file, with a trailing slash, so callers can
		// append file names directly.
		AppDefs.databaseDir = dbContext.getDatabasePath(DATABASE_NAME).getParent()+"/";
		return this;
	}

	public void close() 
	{
		DBHelper.close();
	}

	public static Cursor runQuery(String command) {
		Cursor cursor=null;
		Log.i(tag, command);

		try { 
			cursor = db.rawQuery(command, null);
		}
		catch( SQLException e )
		{
			Log.i(tag, command);
			Log.i(tag, e.getMessage());
			e.printStackTrace();
			return null;
		}
		if (debug) Log.i(tag, "Count = " + Integer.toString(cursor.getCount()));
		// Move to 1st record if any
		cursor.moveToNext();

		return cursor;
	}

	public static void runCommand(String command) {
		// Passes an empty argument array for commands that have no placeholders.
		runCommand(command, new Object[0]);
	}

	/**
	 * Same as runCommand, with args bound to the command's ? placeholders.
	 */
	public static void runCommand(String command, Object[] args) {

		Log.i(tag, command);
		try {
			db.execSQL(command, args);
		}
		catch( SQLException e )
		{
			Log.i(tag, command);
			Log.i(tag, e.getMessage());
			e.printStackTrace();
		}
	}

	public static String GetTextField(Cursor cursor, String fieldName) {
		String sTemp;
		sTemp = cursor.getString(cursor.getColumnIndex(fieldName));
		return sTemp;
	}

	public static float GetNumField(Cursor cursor, String fieldName) {
		float nTemp;
		nTemp = cursor.getFloat(cursor.getColumnIndex(fieldName));
		return nTemp;
	}

	public static int GetIntField(Cursor cursor, String fieldName) {
		int nTemp;
		nTemp = cursor.getInt(cursor.getColumnIndex(fieldName));
		return nTemp;
	}

	public static String GetDateField(Cursor cursor, String fieldName) {
		String sTemp;

		sTemp = cursor.getString(cursor.getColumnIndex(fieldName));
		// We format as yyyymmdd to dd/mm/yy
		sTemp = sTemp.substring(6,8) + "/" + sTemp.substring(4,6) + "/" + sTemp.substring(2,4);

		return sTemp;
	}

	public static String GetShortDateField(Cursor cursor, String fieldName) {
		String sTemp;

		sTemp = cursor.getString(cursor.getColumnIndex(fieldName));
		// We format as yymmdd to dd/mm/yy
		sTemp = sTemp.substring(4,6) + "/" + sTemp.substring(2,4) + "/" + sTemp.substring(0,2);

		return sTemp;
	}

}
