/*
 * Wraps a SQLite database whose schema and seed rows come from a DatabaseData variant chosen by
 * the default locale, and opens it writable on construction. The _USER table acts as a pool of
 * slots: a NULL group_id marks a free row. updateIndex returns the slot already holding a device,
 * button and add flag, or claims the first free one. removeIndex frees every slot of a device.
 * getModelNameList and getCodeList reopen and close the database around their query, so other
 * methods on the same adapter need open() again afterwards.
 */
package com.altatix.remocon;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.altatix.protocol.UI;
import com.altatix.remocon.common.DatabaseData;
import com.altatix.remocon.common.DatabaseData_en;
import com.altatix.remocon.common.DatabaseData_kr;
import com.altatix.remocon.common.DatabaseData_zh;
import com.altatix.remocon.common.Utils;
import com.altatix.remocon_ch_tablet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class DBAdapter {

	private DatabaseHelper mDBHelper;
	private SQLiteDatabase mDB;
	private final Context mContext;

	/**
	 * Database name and version come from the DatabaseData, so raising its version makes
	 * SQLiteOpenHelper call onUpgrade on the next open.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseData mDatabaseData = null;

		DatabaseHelper(final Context context, DatabaseData dbData) {
			super(context, dbData.getDBName(), null, dbData.getVersion() );
			mDatabaseData = dbData;
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			try {
				// Table 생성
				Log.e("SQL", "Create db : " + mDatabaseData.getDBName() );
				// Dropping first lets the CREATE statements from getTableData run even if tables
				// with these names already exist in the file.
				db.execSQL("DROP TABLE IF EXISTS AIRCON");
				db.execSQL("DROP TABLE IF EXISTS AUDIO");
				db.execSQL("DROP TABLE IF EXISTS DVD");
				db.execSQL("DROP TABLE IF EXISTS STB");
				db.execSQL("DROP TABLE IF EXISTS TV");
				db.execSQL("DROP TABLE IF EXISTS _USER");
				
				for( String sql : mDatabaseData.getTableData() )
				{
					db.execSQL( sql );
				}
				
				// Seed rows for _USER are inserted only after every table statement has run, so
				// the tables they need already exist.
				for( String sql : mDatabaseData.getUserData() )
				{
					db.execSQL( sql );
				}
			} catch (Exception e) {
				// The exception is caught and logged, so onCreate returns normally and any
				// statements run before the failure are kept.
				Log.e("SQL", e.getMessage() );
			}
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			if( newVersion > oldVersion ) {
				try
				{
					Log.e("SQL", "Upgrade db : " + mDatabaseData.getDBName() );
					// Unlike onCreate, _USER is not dropped here, so its slot rows survive an
					// upgrade while the device tables are rebuilt.
					db.execSQL("DROP TABLE IF EXISTS AIRCON");
					db.execSQL("DROP TABLE IF EXISTS AUDIO");
					db.execSQL("DROP TABLE IF EXISTS DVD");
					db.execSQL("DROP TABLE IF EXISTS STB");
					db.execSQL("DROP TABLE IF EXISTS TV");
					
					for( String sql : mDatabaseData.getTableData() )
					{
						db.execSQL( sql );
					}
				}
				catch( Exception e ) 
				{
					Log.e("SQL", e.getMessage() );
					// Returning on failure skips the explicit setVersion call below.
					return;
				}
				db.setVersion( newVersion );
			}
		}
	}

	public DBAdapter( final Context ctx) {
		mContext = ctx;

		Locale locale = Locale.getDefault();
		DatabaseData database;
		// Locale.equals compares language and country together, so a plain Korean locale with no
		// country falls through to the English data.
		if(locale.equals(Locale.KOREA))
		{
			database = new DatabaseData_kr();
		}
		else if(locale.equals(Locale.US)) 
		{
			database = new DatabaseData_en();
		}
		else if(locale.equals(Locale.CHINA))
		{
			database = new DatabaseData_zh();
		}
		else
		{
			database = new DatabaseData_en();
		}
		mDBHelper = new DatabaseHelper(ctx, database );
		// Opening here is what triggers onCreate or onUpgrade the first time the adapter is
		// constructed.
		mDB = mDBHelper.getWritableDatabase();
	}

	// DB 오픈
	public DBAdapter open() throws SQLException {
		mDB = mDBHelper.getWritableDatabase();
		return this;
	}

	// DB 클로즈
	public void close(){
		if( mDB != null )
			mDB.close();
		if( mDBHelper != null )
			mDBHelper.close();
	}
	
	/**
	 * Each inner list holds one row's columns as strings, in column order. An empty result returns
	 * an empty outer list.
	 */
	public ArrayList< ArrayList< String >> selectRecordsFromDBList(String sql, String[] selectionArgs ) {
		ArrayList< ArrayList< String >> retList = new ArrayList< ArrayList< String >>();
		ArrayList<String> row = new ArrayList<String>();

		Cursor cursor = mDB.rawQuery( sql, selectionArgs);

		if (cursor.moveToFirst()) {
			do {
				ArrayList<String> list = new ArrayList<String>();
				for( int i = 0 ; i < cursor.getColumnCount() ; ++i ) {
					list.add(cursor.getString( i ) );
				}
				retList.add(list);

			} while (cursor.moveToNext());
		}

		// The cursor is closed once its rows have been copied, so the returned lists do not depend
		// on it.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return retList;
	}
	
	// 추가
	public long insertRecordsInDB( String table , String nullColumnHack , ContentValues values ){

		return mDB.insert(table, nullColumnHack, values);
	}

	// 수정
	public int updateRecordInDB( String table , ContentValues values , String expression , String[] args){
		return mDB.update(table, values, expression , args);
	}

	// 삭제
	public int deleteRecordInDB( String table , String expression , String[] args){
		return mDB.delete(table, expression , args);
	}
	
	public int getIndex(final byte device_type, final int button, final boolean isAddButton ) 
	{
		// Values are concatenated into the SQL. For example, device 2, button 5 and add true give
		// "... device=2 AND button=5 AND is_add=1;". group_id=1 marks occupied slots.
		final String query = "SELECT idx FROM _USER WHERE group_id=1" + " AND device=" + device_type + " AND button=" +  button + " AND is_add=" + ( isAddButton? 1 : 0 ) + ";";
		
		String idx = "0";
		ArrayList< ArrayList< String >> stringList = selectRecordsFromDBList(query, null);
		int n = stringList.size();
        // The first row with a non-empty idx wins, and no match leaves "0", so 0 means the key has
        // no slot.
        for(int i = 0; i < n; i++) {
        	if( stringList.get(i).get(0).length() > 0 )
        	{
        		idx = stringList.get(i).get(0); 
        		break;
        	}
        }
        
		return Integer.parseInt( idx );
	}

	public int getRemainIdx() 
	{
		int re = 0;
		// 그룹이 null 인 곳 중 첫번쨰 idx
		final String query = "SELECT idx FROM _USER WHERE group_id is NULL;";
		
		String idx = "0";
		ArrayList< ArrayList< String >> stringList = selectRecordsFromDBList(query, null);
		int n = stringList.size();
        for(int i = 0; i < n; i++) {
        	if( stringList.get(i).get(0).length() > 0 )
        	{
        		idx = stringList.get(i).get(0); 
        		break;
        	}
        }
        
		re = Integer.parseInt( idx );
		
		// A result of 0 means every slot is taken. The warning is shown here, so callers only need
		// to check for 0.
		if( re == 0 )
		{
			showDialogNoEmpty();
		}
		return re; 
	}
	
	public int updateIndex(final byte device_type, final int button, final boolean isAddButton ) 
	{
		int idx = getIndex(device_type, button, isAddButton );
		
		if( idx > 0 )
		{
			return idx;
		}
		else
		{
			// getRemainIdx has already shown the no-empty-slot dialog when it returns 0.
			idx = getRemainIdx();
			
			if( idx <= 0 )
			{
				return 0;
			}
			// update = > group_id=1 , device= device_type , button = button , is_add = ifAddButton
			ContentValues values = new ContentValues();
			values.put( "group_id", 1 );
			values.put( "device", (int) device_type );
			values.put( "button", button );
			values.put( "is_add",  isAddButton == true ? 1 : 0  );
			long n = updateRecordInDB( "_USER", values, "idx=?", new String[]{""+idx});
		}
		return idx;
	}
	
	public void removeIndex(final byte device_type ) 
	{
		ContentValues values = new ContentValues();
		// Nulling group_id returns these rows to the free pool that getRemainIdx searches. The
		// other columns are cleared so no stale key remains.
		values.putNull("group_id");
		values.putNull("device");
		values.putNull("button");
		values.putNull("is_add");
		long n = updateRecordInDB("_USER", values, "group_id=1 AND device=" + device_type , null  );
		Log.e("removeIndex", "n= " + n );
	}
		
	public String[] getModelNameList(final byte device_type)
	{
		String query = "";
		// Each device type reads its own table. Neither query here nor the one in getCodeList has
		// ORDER BY, and getCodeList picks a row by position, so model_no is meant to be an index
		// into this list.
		if( device_type == UI.EAR_UI_DEVICE_STB ) // STB
		{
			query = "SELECT model FROM STB;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_TV ) // TV
		{
			query = "SELECT model FROM TV;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_DVD ) // DVD
		{
			query = "SELECT model FROM DVD;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_AIRCON ) // air conditioner
		{
			query = "SELECT model FROM AIRCON;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_LIGHT ) // light
		{
			query = "SELECT model FROM LIGHT;";
		}
		
		// close() also closes mDB, so later calls on this adapter that use mDB need open() first.
		open();  
		ArrayList< ArrayList< String >> stringList = selectRecordsFromDBList(query, null);
		close(); 

		// re stays null when the table has no rows, so callers get null rather than an empty
		// array. Each further row copies the array once more.
		String[] re = null;
		int n = stringList.size();
        for(int i = 0; i < n; i++) {
            if( re == null )
            {
                re = new String[] { stringList.get(i).get(0) };
            }
            else
            {
                re = append(re, stringList.get(i).get(0));
            }
        }
		
		return re;
	}
	
	public String[] getCodeList( final byte device_type, final int model_no )
	{
		String query = "";
		
		if( device_type == UI.EAR_UI_DEVICE_STB ) // STB
		{
			query = "SELECT code FROM STB;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_TV ) // TV
		{
			query = "SELECT code FROM TV;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_DVD ) // DVD
		{
			query = "SELECT code FROM DVD;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_AIRCON ) // air conditioner
		{
			query = "SELECT code FROM AIRCON;";
		}
		else if ( device_type == UI.EAR_UI_DEVICE_LIGHT ) // light
		{
			query = "SELECT code FROM LIGHT;";
		}
		
		open();  
		ArrayList< ArrayList< String >> stringList = selectRecordsFromDBList(query, null);
		close(); 
		
		// model_no is a zero-based row position. A value past the last row throws
		// IndexOutOfBoundsException from the outer list.
		return Utils.convertStringToArray( stringList.get( model_no ).get(0) );
	}
	
	/**
	 * Returns a new array one element longer and leaves the passed array unchanged. For example,
	 * appending "C" to ["A","B"] gives ["A","B","C"].
	 */
	private static <T> T[] append(T[] arr, T element) {
        final int N = arr.length;
        arr = Arrays.copyOf(arr, N + 1);
        arr[N] = element;
        return arr;
    }
	
	private void showDialogNoEmpty()
    {
        // Both the strings and the dialog use the constructor's context. The cancelable dialog's
        // only button just dismisses it.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(
                mContext);
        alt_bld.setTitle(mContext.getString(R.string.Warning) ).setMessage(mContext.getString(R.string.No_more_empty_slot)).setCancelable(
                true).setPositiveButton( mContext.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }
	
}
