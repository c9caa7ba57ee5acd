/*
 * Creates and opens custom_voice.db, which holds the user's own phrases and channel entries. A
 * fresh install goes through onCreate and gets both tables. A database made at version 1 reaches
 * version 2 through onUpgrade, which adds only the channel table.
 */
package com.altatix.mareva;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class VoiceDBHelperCustom extends SQLiteOpenHelper {
	private static final String TAG = "VoiceDBHelperCustom";

	public static final String DB_NAME = "custom_voice.db";
	public static final int DB_VERSION = 2;	

	
	public static String getDBFilePath(Context context) {
		String path = "";
		if (context == null) {
			return path;
		}
		
		File dbFilePath = context.getDatabasePath(DB_NAME); 
		path = dbFilePath.getAbsolutePath();
		return path;
	}
	

	public VoiceDBHelperCustom(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Log.d(TAG, "VoiceDBHelperCustom instantiated !!!!!");
	}



	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.d(TAG, "onCreate !!!!!");
		if (!createCustomVoiceTable(db)) {
			Log.e(TAG, "[onCreate] cannot create Custom Voice Table");
		}
		
		if (!createCustomChannelTable(db)) {
			Log.e(TAG, "[onCreate] cannot create Custom channel Table");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.d(TAG, "onUpgrade !!!!!");
		// Only the target version is checked, so any upgrade to 2 adds the channel table whatever
		// the old version was.
		if (newVersion == 2) {
			createCustomChannelTable(db);
		}
	}


	/**
	 * Returns false when execSQL throws, for instance when the table already exists; onCreate only
	 * logs that case.
	 */
	private boolean createCustomVoiceTable(SQLiteDatabase db) {

		boolean bRet = false;
		try {			
			db.execSQL("CREATE TABLE " +  DB.T_VOICE_CUSTOM + " ("
					+ DB.F_DEVICE 		+ " TEXT, "
					+ DB.F_VOICE 		+ " TEXT, "
					+ DB.F_PHRASE		+ " TEXT, "
					+ DB.F_COMMAND 		+ " TEXT, "
					+ DB.F_LANGUAGE 	+ " TEXT, "
					+ DB.F_ATTRIBUTE	+ " TEXT"
					+ ")");			
			bRet = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bRet;
	}

	
	/**
	 * Its columns are the ones queryCustomChannel reads and updateCustomChannel writes.
	 */
	private boolean createCustomChannelTable(SQLiteDatabase db) {

		boolean bRet = false;
		try {
			// the command column is declared without a type
			db.execSQL("CREATE TABLE " + DB.T_VOICE_CUSTOM_CHANNEL_TABLE + " ("
					+ DB.F_NUMBER + " TEXT, " + DB.F_VOICE + " TEXT, " + DB.F_PHRASE + " TEXT, " + DB.F_COMMAND + " , "
					+ DB.F_LANGUAGE + " TEXT, " + DB.F_ATTRIBUTE + " TEXT, "
					+ DB.F_TV + " TEXT, " + DB.F_STB + " TEXT"	+ ")");
			bRet = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bRet;
	}	
}
