/*
 * Wraps the CHATDB database: settings stored as text by numeric id, call records with phone, name,
 * two integers and a time, and a conv_list table keyed by user1. open() must run before any other
 * call, since it sets the shared database field that every query uses, and close() releases it
 * through the helper. Record removals also delete recording files under the external storage
 * folder named by C.folder, so rows and files go away together.
 */
package com.misarix.phonecallrecorder.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.misarix.phonecallrecorder.C;

import java.io.File;

public class DataBaseAdapter {

	private Context context = null;
  private DBHelper dbHelper;
  private SQLiteDatabase database;
  
	public DataBaseAdapter(Context context) {
		this.context = context;
	}
	
	  /**
	   * Open a database instance to be used
	   */
	  public DataBaseAdapter open() throws SQLException 
	  {
	     dbHelper = new DBHelper(context);
	     database = dbHelper.getWritableDatabase();
	     return this;
	  }
	  
	  /**
	   * Close the database connection
	   */
	  public void close()
	  {
	     // Closing the helper also closes the database that open() obtained from it.
	     dbHelper.close();
	  }
	  
	  /**
	   * Runs a raw DROP for the named table, which does nothing when the table is absent.
	   */
	  public void deleteTable(String tablename) {
      database.execSQL("drop table if exists "+tablename+";");		
	  }

	  public void createIndividualTable(String query)
	  {
      database.execSQL(query);
	  }

    /**
     * Acts as an upsert: if a row with this id exists its data is replaced, otherwise a new row is
     * inserted, so each id keeps one row.
     */
    public void saveSetting(Integer id, String data) {
      String q = "SELECT * FROM settings WHERE _id = "+id+" limit 1";
      Cursor cursor = database.rawQuery(q, null);   
      if (cursor.moveToNext()) {
        ContentValues initialValues = new ContentValues();        
        initialValues.put("data", data);
        database.update("settings", initialValues, "_id = " + id, null);                 
      }
      else {
        ContentValues initialValues = new ContentValues();
        initialValues.put("_id", id);
        initialValues.put("data", data);        
        database.insert("settings", null, initialValues);         
      }        
      cursor.close();
    }
    
    /**
     * Returns the data of the setting with this id, or an empty string when no such row exists.
     */
    public String getSetting(Integer id) {
      String res = "";
      String q = "SELECT * FROM settings WHERE _id = "+id+" limit 1";
      Cursor cursor = database.rawQuery(q, null);
      
      if (cursor.moveToNext()) {                
        res = cursor.getString(cursor.getColumnIndexOrThrow("data"));        
      }        
      cursor.close();

      return res;
    }
    
	  /**
	   * Deletes every record whose time is below the cutoff, removing its recording file first and
	   * then its row.
	   */
	  public void cleanUp(Integer time) 	  
	  {
      String query = "SELECT _id, phone FROM records WHERE time < "+ time;
      File path;
      
      Cursor cursor = database.rawQuery(query, null);
      while (cursor.moveToNext()) {
        // Rebuilds the file name as CallService saves it, folder + phone without "+" + "_" + id +
        // ".3gpp": phone +555 and id 7 give "555_7.3gpp".
        path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + C.folder + cursor.getString(cursor.getColumnIndexOrThrow("phone")).replaceAll("\\+", "") + "_" + String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("_id"))) + ".3gpp");                
        DeleteRecursive(path);
        database.delete("records", "_id = " + cursor.getInt(cursor.getColumnIndexOrThrow("_id")), null);
      }
      cursor.close();
	  }

	  public Integer insertCall(String phone, String name, Integer data1, Integer data2, Long time) 	  
	  {
       ContentValues initialValues = new ContentValues();
       int id = 0;      
       initialValues.put("phone", phone);
       initialValues.put("name", name);
       initialValues.put("data1", data1);
       initialValues.put("data2", data2);
       initialValues.put("time", time);      
       database.insert("records", null, initialValues);
       
      //get last id
      String query = "SELECT MAX(_id) AS max_id FROM records";
      Cursor cursor = database.rawQuery(query, null);
      // With autoincrement the new row has the largest _id, so MAX(_id) gives its id; 0 is
      // returned if the query yields no row.
      if (cursor.moveToFirst()) {
          do {
            id = cursor.getInt(0);            
          } while(cursor.moveToNext());    
      }
      
      cursor.close();
	    return id;
	  }
	  
    /**
     * Pages through records newest first, 15 at a time: a positive cur_id keeps only rows below
     * it, and a non-empty filter matches phone or name anywhere with LIKE through bound arguments;
     * filter must not be null.
     */
    public Cursor GetLastRecords(Integer cur_id,String filter, String order) {	    
      String where = "";
      Cursor mCursor = null;
      String[] args = null;
      
      if (cur_id > 0) {
        where = "WHERE";
      }
      
      // Example: cur_id 40 and filter 55 give WHERE _id < 40 AND (phone LIKE ? OR name LIKE ?)
      // with both arguments %55%; with cur_id 0 the id test and the AND are dropped.
      if (filter.length() > 0) {        
        args = new String[] {"%" + filter + "%", "%" + filter + "%"};
        if (where.length() > 1)         
          filter = "AND (phone LIKE ? OR name LIKE ?)";
        else
          filter = "("+"phone LIKE ? OR name LIKE ?)";        
        where = "WHERE";
      }
      String q = "SELECT * FROM records " + where + " " + (cur_id > 0?" _id < " + cur_id + " ":"")+" "+filter+" ORDER BY _id DESC limit 15 COLLATE NOCASE";
      mCursor = database.rawQuery(q, args);    
      
      return mCursor;        
    }
    
    /**
     * Updates or creates the conv_list row for user1 = from; msgcount -1, an empty msg and time 0
     * each mean that column is left out.
     */
    public void updateConv_list(String from, String msg, Integer data1, Integer data2, Integer msgcount, Long time) {
      String q = "SELECT user1 FROM conv_list WHERE user1 = ? limit 1";
      Cursor cursor = database.rawQuery(q, new String[] {from});   
      if (cursor.moveToNext()) {
        ContentValues initialValues = new ContentValues();                
          
        initialValues.put("data1", data1);
        initialValues.put("data2", data2);
        if (msgcount > -1)
          initialValues.put("msgcount", msgcount);        
        if (msg.length() > 0)
          initialValues.put("msg", msg);

        if (time != 0)
          initialValues.put("time", time);
          
        database.update("conv_list", initialValues, "user1 = ? ", new String[] {from});                 
        
      }
      else {
        ContentValues initialValues = new ContentValues();
        initialValues.put("user1", from);
        initialValues.put("data1", data1);
        initialValues.put("data2", data2);
        if (msgcount > -1)
          initialValues.put("msgcount", msgcount);        
        if (msg.length() > 0)
          initialValues.put("msg", msg);
        
        // A new row is inserted only when time is non-zero; otherwise nothing is written.
        if (time != 0) {
          initialValues.put("time", time);
          database.insert("conv_list", null, initialValues);         
        }
      }
      cursor.close();
    }
    
    public void deleteCall(Integer id,String file)
    {      
      File dir;
    
      database.delete("records", "_id = " + id, null);
      
      // The file name is used as given, with any + removed, and joined under the recordings
      // folder.
      dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+C.folder + file.replaceAll("\\+",""));        
      dir.delete();      
    }

    public void deleteAllRecords() {
      File dir;       
      // Removes the whole recordings folder, then every row; _id > -1 matches all autoincrement
      // ids.
      dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+C.folder);
      DeleteRecursive(dir);      
      database.delete("records", "_id > -1", null);      
    }

    /**
     * Depth first: a directory's children are removed before the directory itself, since
     * File.delete does not remove a non-empty directory.
     */
    void DeleteRecursive(File fileOrDirectory) {
      if (fileOrDirectory.isDirectory())
          for (File child : fileOrDirectory.listFiles())
              DeleteRecursive(child);
  
      fileOrDirectory.delete();
    }

	  public ContentValues createContentValues(
	      String category, String summary, String description)
	  {
	     ContentValues values = new ContentValues();	     
	     return values;
	  }

}
