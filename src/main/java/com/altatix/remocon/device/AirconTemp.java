package com.altatix.remocon.device;

import android.content.Context;

import com.altatix.protocol.UI;
import com.altatix.remocon.DBAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static form of the temperature stepping. One list, one index and one start flag are shared by
 * every caller in the process.
 */
public class AirconTemp {
	
	/**
	 * Guards mTempKeyList. increseTemp and decreaseTemp also hold it while stepping, so concurrent
	 * presses do not interleave their index changes.
	 */
	private static Object mLockObject = new Object();

	private static List<Integer> mTempKeyList = null;
	private static boolean mIsTempStarted = false;
	private static boolean mIsLearnedTempKey = false;

	private static int mCurrentTempIndex = 0;

	/** Return current index of Airconditioner
	 *  
	 * @return index value
	 */
	public static int getTempIndex() {
		return mCurrentTempIndex;
	}

	/** Scanning the learned key and return it by list 
	 *  After the scanning completed, store result of scanning at member variable
	 *  
	 * @param context context of application 
	 * @return List of temperature numbers 
	 */
	public static List<Integer> getTempKeys(Context context) {
		List<Integer> tempKeyList = new ArrayList<Integer>();
		DBAdapter db = new DBAdapter(context);
		db.open();
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_16_KEY, false) > 0) {
			tempKeyList.add(16);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_17_KEY, false) > 0) {
			tempKeyList.add(17);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_18_KEY, false) > 0) {
			tempKeyList.add(18);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_19_KEY, false) > 0) {
			tempKeyList.add(19);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_20_KEY, false) > 0) {
			tempKeyList.add(20);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_21_KEY, false) > 0) {
			tempKeyList.add(21);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_22_KEY, false) > 0) {
			tempKeyList.add(22);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_23_KEY, false) > 0) {
			tempKeyList.add(23);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_24_KEY, false) > 0) {
			tempKeyList.add(24);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_25_KEY, false) > 0) {
			tempKeyList.add(25);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_26_KEY, false) > 0) {
			tempKeyList.add(26);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_27_KEY, false) > 0) {
			tempKeyList.add(27);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_28_KEY, false) > 0) {
			tempKeyList.add(28);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_29_KEY, false) > 0) {
			tempKeyList.add(29);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_30_KEY, false) > 0) {
			tempKeyList.add(30);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_31_KEY, false) > 0) {
			tempKeyList.add(31);
		}
		if (db.getIndex(UI.EAR_UI_DEVICE_AIRCON, UI.DB_AIR_TEMP_32_KEY, false) > 0) {
			tempKeyList.add(32);
		}
		db.close();

		if (tempKeyList.size() <= 0) {
			for (int i = 16; i <= 32; i++) {
				tempKeyList.add(i);
			}
		} else {
			// Stays true once set, even if a later scan finds no learned keys.
			mIsLearnedTempKey = true;
		}
		Collections.sort(tempKeyList);
		
		// The list is filled completely before it is published, so a reader holding the lock never
		// sees a partial list. Java locks are reentrant, so calling this from increseTemp or
		// decreaseTemp while they hold the lock does not block. Stepping starts again on the new
		// list, as an index into the old one may lie beyond it.
		synchronized (mLockObject) {
			mTempKeyList = tempKeyList;
			mIsTempStarted = false;
		}

		return tempKeyList;
	}

	/** Increase the temperature of Airconditioner
	 *  
	 * @param context context of application
	 * @return temperature value
	 */
	public static int increseTemp(Context context) {
		synchronized (mLockObject) {
			// The list is loaded once, on first use. Later learning is only seen after getTempKeys
			// is called again.
			if (mTempKeyList == null) {
				getTempKeys(context);
			}
			return nextTempNum(mTempKeyList, mCurrentTempIndex + 1); 
		}
	}

	/** Decrease the temperature of Airconditioner
	 *  
	 * @param context context of application
	 * @return temperature value
	 */
	public static int decreaseTemp(Context context) {
		synchronized (mLockObject) {
			if (mTempKeyList == null) {
				getTempKeys(context);
			}
			return nextTempNum(mTempKeyList, mCurrentTempIndex - 1);
		}
	}

	/** Return the number in list with index parameter
	 *  If index parameter in bounds of list, then apply the index and return its value, 
	 *  otherwise, return the value at the current index.
	 * 
	 * @param list list of numbers
	 * @param index index want to apply
	 * @return number of list at the resulting index
	 */
	public static int nextTempNum(List<Integer> list, int index) {
		int num = 0;
		if (mIsLearnedTempKey == false) {
			if (mIsTempStarted == false) { // Init number when user press temp pad at first
				num = list.get(8); // Get 24 number

				mCurrentTempIndex = 8; // Set current index to 8(24)
				mIsTempStarted = true; // Set Temp activity is started
			} else {
				if (index > list.size() - 1 || index < 0) {
					num = list.get(mCurrentTempIndex); // Current number when exceed max or min
				} else {
					num = list.get(index); // Next number
					mCurrentTempIndex = index;
				}
			}
		} else {
			if (mIsTempStarted == false) { // Init number when user press temp pad at first
				num = list.get(0); // First number

				mCurrentTempIndex = 0; // Set current index to 0
				mIsTempStarted = true; // Set Temp activity is started
			} else {
				if (index > list.size() - 1 || index < 0) {
					num = list.get(mCurrentTempIndex); // Current number when exceed max or min
				} else {
					num = list.get(index); // Next number
					mCurrentTempIndex = index;
				}
			}
		}

		return num;
	}

}
