/*
 * Opens the bundled voice.db, whose tables come from the asset file VoiceDBDataManager copies into
 * place, so onCreate and onUpgrade only log and never build or change a schema.
 */
package com.altatix.mareva;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class VoiceDBHelper extends SQLiteOpenHelper {
	private static final String TAG = "VoiceDBHelper";

	public static final String DB_NAME = "voice.db";
	/**
	 * VoiceDBDataManager compares this with the version it saved after the last copy, so raising
	 * it makes the next start copy the asset again.
	 */
	public static final int DB_VERSION = 8;	
	
	public static String getDBFilePath(Context context) {
		String path = "";
		if (context == null) {
			return path;
		}
		
		File dbFilePath = context.getDatabasePath(DB_NAME); 
		path = dbFilePath.getAbsolutePath();
		return path;
	}
	

	public VoiceDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Log.d(TAG, "VoiceDBHelper instantiated !!!!!");
	}



	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.d(TAG, "onCreate !!!!!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.d(TAG, "onUpgrade !!!!!");

	}

}
