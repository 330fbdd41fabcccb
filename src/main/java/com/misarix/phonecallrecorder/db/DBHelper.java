/*
 * Creates and opens the CHATDB SQLite database at version 1. It holds a settings table of id and
 * text pairs and a records table of calls, and callers can also delete the whole database file.
 */
package com.misarix.phonecallrecorder.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	private static final int DATABASE_VERSION = 1;
  private static final String DATABASE_NAME = "CHATDB";  
  /**
   * _id is not a key here, so one row per id holds only because saveSetting updates an existing
   * row instead of inserting a second one.
   */
  private static final String CREATE_SETTINGS_TABLE = "create table if not exists settings" +
  		"(_id integer, " +
  		"data text not null);";
  private static final String CREATE_RECORDS_TABLE = "create table if not exists records" +
  		"(_id integer primary key autoincrement, " +
  		"phone text not null," +
  		"name text null," +  		
  		"data1 integer null," +
  		"data2 integer null," +
  		"data3 text null," +
  		"data4 text null," +
  		"time integer not null);";
  
  public DBHelper(Context context)
  {
     super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {      
     db.execSQL(CREATE_SETTINGS_TABLE);     
     db.execSQL(CREATE_RECORDS_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
  {
     // Both create statements use if not exists, so rerunning onCreate keeps tables that already
     // exist.
     db.execSQL("DROP TABLE IF EXISTS " + "scan_history");
     onCreate(db);
  }
  
  public boolean deleteDatabase(Context context) {
    return context.deleteDatabase(DATABASE_NAME);    
  }
}
