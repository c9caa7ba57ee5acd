/*
 * Manages two SQLite databases behind one shared instance. The bundled voice.db is copied from the
 * app assets whenever it is missing or its saved version differs from VoiceDBHelper.DB_VERSION.
 * The app creates custom_voice.db itself to hold user-added phrases and channels. The constructor
 * settles the bundled file before building both helpers, so later reads see the current copy.
 * Custom rows are replaced, upserted and deleted by matching column values, because those tables
 * have no key column. Each public data method is synchronized and opens and closes its database
 * within the call.
 */
package com.altatix.mareva;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class VoiceDBDataManager {

	private static final String 	TAG 					= "VoiceDataManager";
	
	/**
	 * The one shared instance, built by getInstane and holding the context passed on the first
	 * call.
	 */
	private static VoiceDBDataManager mVDM					= null;
	
	private	VoiceDBHelper			mVoiceDBHelper 			= null;
	private VoiceDBHelperCustom		mVoiceDBHelperCustom	= null;
	private Context					mContext				= null;
	
	/**
	 * A copy is made when the file is absent or will not open, or when the version saved in
	 * VoiceSetting differs from DB_VERSION. For example, a saved version of 7 against DB_VERSION 8
	 * forces a copy, and saving 8 afterwards lets the next start skip it.
	 */
	public VoiceDBDataManager(Context context) {
		mContext = context;
		
		VoiceSetting voicesetting = VoiceSetting.getInstance(context);
		int nDBVersion = voicesetting.getDBVersion();
		boolean	isNeedDBCoopy = false;
		
		if (!isVoiceDatabaseExist()) {
			Log.e(TAG, "Voice Database is not exist !!!!!!");
			isNeedDBCoopy = true;
		} else if (nDBVersion != VoiceDBHelper.DB_VERSION) {
			Log.e(TAG, "Voice Database is different");
			Log.e(TAG, "Voice Database Current is " + nDBVersion);
			Log.e(TAG, "Voice Database New is " + VoiceDBHelper.DB_VERSION);
			isNeedDBCoopy = true;
		}
		
		if (isNeedDBCoopy) {
			Log.e(TAG, "Start Voice Database Copy...");
			mVoiceDBHelper = new VoiceDBHelper(context);
			// Opening through the helper first makes SQLiteOpenHelper create the database file and
			// its folder, so copyAssetDatabaseFile has a path to write to. The helper is closed
			// again so the file is not held open while it is overwritten.
			mVoiceDBHelper.getReadableDatabase();
			mVoiceDBHelper.close();
			mVoiceDBHelper = null;
			
			
			String sDatabaseFilePath = VoiceDBHelper.getDBFilePath(mContext);
			boolean bRet = copyAssetDatabaseFile(VoiceDBHelper.DB_NAME, sDatabaseFilePath);
			// The version is saved only after a complete copy, so a failed copy keeps the old
			// value and the next construction tries again.
			if (bRet) {
				Log.d(TAG, "Success Voice Database Copy");
				voicesetting.setDBVersion(VoiceDBHelper.DB_VERSION);
			} else {
				Log.e(TAG, "Fail Voice Database Copy");
			}
		}
		
		// Both helpers are built after any copy, so the bundled helper opens the fresh file.
		// Building them reads nothing, because SQLiteOpenHelper opens its database only when
		// asked.
		mVoiceDBHelper = new VoiceDBHelper(context);
		mVoiceDBHelperCustom = new VoiceDBHelperCustom(context);
	}
	
	/**
	 * The first call builds the manager, which may copy the asset database, and every later call
	 * returns that same object whatever context it passes.
	 */
	public static VoiceDBDataManager getInstane(Context context) {
		if (mVDM == null) {
			mVDM = new VoiceDBDataManager(context);
		}

		return mVDM;
	}
	
	/**
	 * Returns the bundled rows whose device and language match, each tagged TYPE_ORIGIN; the list
	 * is empty when nothing matches.
	 */
	public synchronized ArrayList<VoiceDBRowData> queryByDevice(String device, String language, String attribute) {
		
		ArrayList<VoiceDBRowData> rowDataArray = null;
		if (mVoiceDBHelper != null) {
			rowDataArray = new ArrayList<VoiceDBRowData>();

			SQLiteDatabase db = mVoiceDBHelper.getReadableDatabase();
			
			String selection = DB.F_DEVICE + "=?" + " and " + DB.F_LANGUAGE + "=?";			
			String[] selectionArgs = {device, language};
			
			Cursor cursor = db.query(DB.T_VOICE, null, selection, selectionArgs, null, null, null);
			
			int nRow = 0;
			// moveToFirst returns false on an empty result, so the do-while body runs only when at
			// least one row exists.
			if (cursor.moveToFirst()) {
				do {
					nRow++;
					VoiceDBRowData rowData = new VoiceDBRowData();
					rowData.putData(DB.F_DEVICE  , cursor.getString(cursor.getColumnIndex(DB.F_DEVICE  )));
					rowData.putData(DB.F_VOICE   , cursor.getString(cursor.getColumnIndex(DB.F_VOICE   )));
					rowData.putData(DB.F_PHRASE  , cursor.getString(cursor.getColumnIndex(DB.F_PHRASE  )));
					rowData.putData(DB.F_COMMAND , cursor.getString(cursor.getColumnIndex(DB.F_COMMAND )));
					rowData.putData(DB.F_LANGUAGE, cursor.getString(cursor.getColumnIndex(DB.F_LANGUAGE)));
					rowData.putData(DB.F_ATTRIBUTE, cursor.getString(cursor.getColumnIndex(DB.F_ATTRIBUTE)));
					rowData.setDataType(VoiceDBRowData.TYPE_ORIGIN);
					
					rowDataArray.add(rowData);
				} while (cursor.moveToNext());
			}
			
			if (cursor != null) {
				cursor.close();
			}

			// Closing here means the next call reopens the file through the helper; because the
			// methods are synchronized, one caller cannot close it under another.
			if (db != null) {
				db.close();
			}
		}
		
		return rowDataArray;
		
	}
	
	/**
	 * Reads the user's channel entries for one language. Besides the text fields, each row carries
	 * number, tv and stb and is tagged TYPE_CUSTOM.
	 */
	public synchronized ArrayList<VoiceDBRowData> queryCustomChannel(String language) {
		
		ArrayList<VoiceDBRowData> rowDataArray = null;
		if (mVoiceDBHelper != null) {
			rowDataArray = new ArrayList<VoiceDBRowData>();

			SQLiteDatabase db = mVoiceDBHelperCustom.getReadableDatabase();
			
			String selection = DB.F_LANGUAGE + "=?";			
			String[] selectionArgs = {language};
			
			Cursor cursor = db.query(DB.T_VOICE_CUSTOM_CHANNEL_TABLE, null, selection, selectionArgs, null, null, null);
			
			int nRow = 0;
			if (cursor.moveToFirst()) {
				do {
					nRow++;
					String str = cursor.getString(0) + ", " + cursor.getString(1);
					
					VoiceDBRowData rowData = new VoiceDBRowData();
					rowData.putData(DB.F_NUMBER  , cursor.getString(cursor.getColumnIndex(DB.F_NUMBER  )));
					rowData.putData(DB.F_VOICE   , cursor.getString(cursor.getColumnIndex(DB.F_VOICE   )));
					rowData.putData(DB.F_PHRASE  , cursor.getString(cursor.getColumnIndex(DB.F_PHRASE  )));
					rowData.putData(DB.F_COMMAND , cursor.getString(cursor.getColumnIndex(DB.F_COMMAND )));
					rowData.putData(DB.F_LANGUAGE, cursor.getString(cursor.getColumnIndex(DB.F_LANGUAGE)));
					rowData.putData(DB.F_ATTRIBUTE, cursor.getString(cursor.getColumnIndex(DB.F_ATTRIBUTE)));
					rowData.putData(DB.F_TV, cursor.getString(cursor.getColumnIndex(DB.F_TV)));
					rowData.putData(DB.F_STB, cursor.getString(cursor.getColumnIndex(DB.F_STB)));
					rowData.setDataType(VoiceDBRowData.TYPE_CUSTOM);
					
					rowDataArray.add(rowData);
				} while (cursor.moveToNext());
			}
			
			if (cursor != null) {
				cursor.close();
			}

			if (db != null) {
				db.close();
			}
		}
		
		return rowDataArray;
		
	}	
	
	/**
	 * Deletes any rows with the same number and language, then inserts one row holding all eight
	 * fields of rowData. Repeated calls for number "7" in "en" therefore leave a single row with
	 * the latest values. The two statements run without a transaction, so an insert that fails
	 * after a delete leaves no row, and only the log shows it.
	 */
	public synchronized void updateCustomChannel(VoiceDBRowData rowData) {
		if (mVoiceDBHelperCustom != null) {
			SQLiteDatabase db = mVoiceDBHelperCustom.getWritableDatabase();
			
			String number = rowData.getData(DB.F_NUMBER);
			String voice = rowData.getData(DB.F_VOICE);
			String phrase = rowData.getData(DB.F_PHRASE);
			String command = rowData.getData(DB.F_COMMAND);
			String language = rowData.getData(DB.F_LANGUAGE);
			String attribute = rowData.getData(DB.F_ATTRIBUTE);
			String tv = rowData.getData(DB.F_TV);
			String stb = rowData.getData(DB.F_STB);
			
			// check if the row exists
			// select * from table_name where number=? and language=?
			String selection = DB.F_NUMBER + "=?" + " and "
					+ DB.F_LANGUAGE + "=?";
			String[] selectionArgs = { number, language };

			Cursor cursor = db.query(DB.T_VOICE_CUSTOM_CHANNEL_TABLE, null, selection, selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// delete the rows that match the where clause
				// delete from table_name where number=? and language=?

				int number_of_rows_deleted = db.delete(DB.T_VOICE_CUSTOM_CHANNEL_TABLE, selection, selectionArgs);

				Log.e(TAG, "[updateCustom] CUSTOM CHANNEL TABLE rows deleted = " + number_of_rows_deleted);
			}
			if (cursor != null) {
				cursor.close();
			}

			// insert into table_name (number, voice, phrase, command, language, attribute, tv, stb) values (?, ?, ?, ?, ?, ?, ?, ?)
			ContentValues row = new ContentValues();
			row.put(DB.F_NUMBER, number);
			row.put(DB.F_VOICE, voice);
			row.put(DB.F_PHRASE, phrase);
			row.put(DB.F_COMMAND, command);
			row.put(DB.F_LANGUAGE, language);
			row.put(DB.F_ATTRIBUTE, attribute);
			row.put(DB.F_TV, tv);
			row.put(DB.F_STB, stb);

			// SQLiteDatabase.insert returns -1 on failure rather than throwing, so the result is
			// only logged and the caller gets no signal.
			long result = db.insert(DB.T_VOICE_CUSTOM_CHANNEL_TABLE, null, row);
			if (result == -1) {
				Log.e(TAG, "[updateCustom] db insert fail");
			} else {
				Log.d(TAG, "[updateCustom] db insert success");
			}
			
			if (db != null) {
				db.close();
			}
		}
	}		
	
	/**
	 * Matches on number and language only and ignores the other fields of rowData, so every row
	 * for that pair is removed.
	 */
	public synchronized void deleteCustomChannel(VoiceDBRowData rowData) {
		if (mVoiceDBHelperCustom != null) {
				SQLiteDatabase db = mVoiceDBHelperCustom.getWritableDatabase();
				
			String number = rowData.getData(DB.F_NUMBER);
			String language = rowData.getData(DB.F_LANGUAGE);
			
			String selection  = DB.F_NUMBER   + "=?" + " and "
					+ DB.F_LANGUAGE + "=?";
			String[] selectionArgs = { number, language };
			
			// delete the rows that match the where clause
			// delete from table_name where number=? and language=?
			
			int number_of_rows_deleted = db.delete(DB.T_VOICE_CUSTOM_CHANNEL_TABLE, selection, selectionArgs);
			
			Log.e(TAG, "[updateCustom] CUSTOM VOICE TABE rows deleted = " + number_of_rows_deleted);
			
			if (db != null) {
				db.close();
			}
		}
	}	
	
	
	
	/**
	 * Reads the user's phrases for one device and language. No data type is set here, so these
	 * rows keep VoiceDBRowData's default TYPE_ORIGIN.
	 */
	public synchronized ArrayList<VoiceDBRowData> queryCustomByDevice(String device, String language) {
		
		ArrayList<VoiceDBRowData> rowDataArray = null;
		if (mVoiceDBHelper != null) {
			rowDataArray = new ArrayList<VoiceDBRowData>();

			SQLiteDatabase db = mVoiceDBHelperCustom.getReadableDatabase();
			
			String selection = DB.F_DEVICE + "=?" + " and " + DB.F_LANGUAGE + "=?";			
			String[] selectionArgs = {device, language};
			
			Cursor cursor = db.query(DB.T_VOICE_CUSTOM, null, selection, selectionArgs, null, null, null);
			
			int nRow = 0;
			if (cursor.moveToFirst()) {
				do {
					nRow++;
					String str = cursor.getString(0) + ", " + cursor.getString(1);
					
					VoiceDBRowData rowData = new VoiceDBRowData();
					rowData.putData(DB.F_DEVICE  , cursor.getString(cursor.getColumnIndex(DB.F_DEVICE  )));
					rowData.putData(DB.F_VOICE   , cursor.getString(cursor.getColumnIndex(DB.F_VOICE   )));
					rowData.putData(DB.F_PHRASE  , cursor.getString(cursor.getColumnIndex(DB.F_PHRASE  )));
					rowData.putData(DB.F_COMMAND , cursor.getString(cursor.getColumnIndex(DB.F_COMMAND )));
					rowData.putData(DB.F_LANGUAGE, cursor.getString(cursor.getColumnIndex(DB.F_LANGUAGE)));
					rowData.putData(DB.F_ATTRIBUTE, cursor.getString(cursor.getColumnIndex(DB.F_ATTRIBUTE)));
					
					rowDataArray.add(rowData);
				} while (cursor.moveToNext());
			}
			
			if (cursor != null) {
				cursor.close();
			}

			if (db != null) {
				db.close();
			}
		}
		
		return rowDataArray;
		
	}	
	
	/**
	 * Upsert keyed on device, voice, language and command. A match has all six columns rewritten,
	 * which in effect changes only phrase and attribute; no match inserts a new row. One command
	 * can therefore keep several rows that differ in voice.
	 */
	public synchronized void addCustomExclusive(VoiceDBRowData rowData) {

		SQLiteDatabase db = mVoiceDBHelperCustom.getWritableDatabase();

		String device = rowData.getData(DB.F_DEVICE);
		String voice = rowData.getData(DB.F_VOICE);
		String phrase = rowData.getData(DB.F_PHRASE);
		String command = rowData.getData(DB.F_COMMAND);
		String language = rowData.getData(DB.F_LANGUAGE);
		String attribute = rowData.getData(DB.F_ATTRIBUTE);
		
		// check if the row exists
		// select * from table_name where device=? and voice=? and language=? and command=?
		String selection = DB.F_DEVICE + "=?" + " and "
				+ DB.F_VOICE + "=?"  	+ " and "
				+ DB.F_LANGUAGE + "=?" + " and "
				+ DB.F_COMMAND + "=?";
		String[] selectionArgs = { device, voice, language, command};

		Cursor cursor = db.query(DB.T_VOICE_CUSTOM, null, selection, selectionArgs, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			ContentValues row = new ContentValues();
			row.put(DB.F_DEVICE, device);
			row.put(DB.F_VOICE, voice);
			row.put(DB.F_PHRASE, phrase);
			row.put(DB.F_COMMAND, command);
			row.put(DB.F_LANGUAGE, language);
			row.put(DB.F_ATTRIBUTE, attribute);

			long result = db.update(DB.T_VOICE_CUSTOM, row, selection, selectionArgs);
			if (result == -1) {
				Log.e(TAG, "[addCustomExclusive] db update fail");
			} else {
				Log.d(TAG, "[addCustomExclusive] db update success");
			}
			
			cursor.close();
			if (db != null) {
				db.close();
			}
			
		} else {
			
		// insert into table_name (device, voice, phrase, command, language, attribute) values (?, ?, ?, ?, ?, ?)
		ContentValues row = new ContentValues();
		row.put(DB.F_DEVICE, device);
		row.put(DB.F_VOICE, voice);
		row.put(DB.F_PHRASE, phrase);
		row.put(DB.F_COMMAND, command);
		row.put(DB.F_LANGUAGE, language);
		row.put(DB.F_ATTRIBUTE, attribute);


		long result = db.insert(DB.T_VOICE_CUSTOM, null, row);
		if (result == -1) {
			Log.e(TAG, "[addCustomExclusive] db insert fail");
		} else {
			Log.d(TAG, "[addCustomExclusive] db insert success");
		}
		
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
		}
	}
	
	/**
	 * Replace keyed on device, language and command, leaving voice out of the match. Every row for
	 * that command is deleted and one new row inserted. For example, rows with voices "a" and "b"
	 * for the same TV command in "en" both go, and only rowData's row remains.
	 */
	public synchronized void updateCustom(VoiceDBRowData rowData) {

		SQLiteDatabase db = mVoiceDBHelperCustom.getWritableDatabase();

		String device = rowData.getData(DB.F_DEVICE);
		String voice = rowData.getData(DB.F_VOICE);
		String phrase = rowData.getData(DB.F_PHRASE);
		String command = rowData.getData(DB.F_COMMAND);
		String language = rowData.getData(DB.F_LANGUAGE);
		String attribute = rowData.getData(DB.F_ATTRIBUTE);
		// check if the row exists
		// select * from table_name where device=? and language=? and command=?
		String selection = DB.F_DEVICE + "=?" + " and "
				+ DB.F_LANGUAGE + "=?" + " and "
				+ DB.F_COMMAND + "=?";

		String[] selectionArgs = { device, language, command};

		Cursor cursor = db.query(DB.T_VOICE_CUSTOM, null, selection, selectionArgs, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			// delete the rows that match the where clause
			// delete from table_name where device=? and language=? and command=?

			int number_of_rows_deleted = db.delete(DB.T_VOICE_CUSTOM,
					selection, selectionArgs);

			Log.e(TAG, "[updateCustom] CUSTOM VOICE TABE rows deleted = " + number_of_rows_deleted);
		}
		if (cursor != null) {
			cursor.close();
		}

		// insert into table_name (device, voice, phrase, command, language, attribute) values (?, ?, ?, ?, ?, ?)
		ContentValues row = new ContentValues();
		row.put(DB.F_DEVICE, device);
		row.put(DB.F_VOICE, voice);
		row.put(DB.F_PHRASE, phrase);
		row.put(DB.F_COMMAND, command);
		row.put(DB.F_LANGUAGE, language);
		row.put(DB.F_ATTRIBUTE, attribute);


		long result = db.insert(DB.T_VOICE_CUSTOM, null, row);
		if (result == -1) {
			Log.e(TAG, "[updateCustom] db insert fail");
		} else {
			Log.d(TAG, "[updateCustom] db insert success");
		}
		
		if (db != null) {
			db.close();
		}

	}
	
	/**
	 * Removes only the rows that match all four of device, voice, language and command, so other
	 * voices for the same command stay.
	 */
	public synchronized void deleteCustom(VoiceDBRowData rowData) {

		SQLiteDatabase db = mVoiceDBHelperCustom.getWritableDatabase();

		String device = rowData.getData(DB.F_DEVICE);
		String voice = rowData.getData(DB.F_VOICE);
		String command = rowData.getData(DB.F_COMMAND);
		String language = rowData.getData(DB.F_LANGUAGE);
		String selection = DB.F_DEVICE + "=?" + " and "
				+ DB.F_VOICE + "=?"  	+ " and "
				+ DB.F_LANGUAGE + "=?" + " and "
				+ DB.F_COMMAND + "=?";
		String[] selectionArgs = { device, voice, language, command};
			
		// delete the rows that match the where clause
		// delete from table_name where device=? and voice=? and language=? and command=?

		int number_of_rows_deleted = db.delete(DB.T_VOICE_CUSTOM, selection, selectionArgs);

		Log.e(TAG, "[deleteCustom] CUSTOM VOICE TABE rows deleted = " + number_of_rows_deleted);
			
		if (db != null) {
			db.close();
		}

	}	
	
	/**
	 * Returns true if the database exists and accessible
	 * @return
	 */
	private boolean isVoiceDatabaseExist() {
		// True only when the file exists and SQLite can open it. A file that fails to open logs
		// the SQLiteException and yields false, which makes the constructor copy the asset again.
		boolean isVoiceDBExist = false;
		SQLiteDatabase voicedb = null;
		
		try {
			File checkDB;
			checkDB = mContext.getDatabasePath(VoiceDBHelper.DB_NAME);
			
			if(checkDB.exists()) {
				voicedb = SQLiteDatabase.openDatabase(checkDB.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            } else {
            	Log.e(TAG, "[isVoiceDatabaseExist] Voice database does not exist");
            	return isVoiceDBExist;
            }
        } catch(SQLiteException e){
        	Log.e(TAG, e.toString() );
        }

        if(voicedb != null){
            voicedb.close();
        }
        
        // voicedb stays non-null after close, so this test just records that the open call
        // succeeded.
        if (voicedb != null) {
        	isVoiceDBExist = true;
        }

        return isVoiceDBExist;
	}
	
	/**
	 * Copies your database from your local assets-folder to the just created app's
	 * database folder, from where it can be accessed and handled.
	 * This is done by transfering streams.
	 * */
	private boolean copyAssetDatabaseFile(String assetName, String dbFilePath) {
		boolean bRet = false;

		// dbFilePath is the full path, and any existing file there is overwritten.
		InputStream myInput = null;
		OutputStream myOutput = null;
		
		try {
			myInput = mContext.getAssets().open(assetName);
			myOutput = new FileOutputStream(dbFilePath);			
			
		    //transfer bytes from the inputfile to the outputfile
		    byte[] buffer = new byte[1024];
		    int length;
		    // read returns -1 at end of stream, which ends the loop. Each pass writes only the
		    // bytes actually read, so a final read of 300 bytes writes 300, not the full 1024.
		    while ((length = myInput.read(buffer))>0){
		    	myOutput.write(buffer, 0, length);
		    }
		} catch (Exception e) {
			e.printStackTrace();
			return bRet;
		}
		
		try {
		    //Close the streams
			if (myOutput != null) {
				myOutput.flush();
				myOutput.close();
			}
			if (myInput != null) {
				myInput.close();
			}
			
			// Success is set only after both streams close, so an exception while flushing also
			// counts as a failed copy.
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bRet;
	}
}
