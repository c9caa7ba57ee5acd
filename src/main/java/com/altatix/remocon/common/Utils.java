/*
 * Static helpers for a screen-size check, comma joining and splitting of name lists, and activity
 * launches with different intent flags. An instance bound to one activity adds dp conversion and
 * an orientation lookup.
 */
package com.altatix.remocon.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class Utils {

	private DisplayMetrics dm;
	private Activity mCtx;

	/** convertDp and getOrientation read the given activity's display. */
	public Utils(Activity activity) {
		mCtx = activity;
		dm = activity.getResources().getDisplayMetrics();
	}

	/**
	 * 
	 * Determine the Global configuration size  
	 * 
	 * @param ctx
	 * @param activity
	 * @return It determines whether the screen is small size
	 */
	public static boolean isSmallScreenSize(Context ctx, Activity activity){
		
		// Counts as large only when the longer display side exceeds 1024 px and the screen layout
		// is XLARGE. For example, 1280x800 with an XLARGE layout gives false, while 1024x600 gives
		// true without checking the layout.
		boolean isSmallSize = true;

		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();  // deprecated
		int height = display.getHeight();  // deprecated
		int longerSide;
		if(width > height) {
			longerSide = width;
		} else {
			longerSide = height;
		}

		if(longerSide > 1024) {
			int screenSize = (activity.getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK);	

			if(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				isSmallSize = false;
			}
		}

		return isSmallSize;
	}
	
	/**
	 * Joins with commas and no trailing comma: {"a","b","c"} becomes "a,b,c", and an empty array
	 * becomes "".
	 */
	public static String convertArrayToString(String[] arr) {
		String buttonnames= "";
        for(int i =0; i<arr.length; i++) {
            buttonnames += arr[i];
            if(i < arr.length -1 ) 
                buttonnames += ",";
        }
        return buttonnames;
	}
	
	/**
	 * Reverses convertArrayToString, except that trailing empty items are dropped: "a,b," gives
	 * two items.
	 */
	public static String[] convertStringToArray(String value) {
		return value.split(",");
	}
	
	public static void callActivityType(Context ctx, Class<?> cls) {
		
		Intent intent = new Intent(ctx, cls);
		ctx.startActivity(intent);

	}
	
	public static void callActivityType2(Context ctx, Class<?> cls) {
		
		Intent intent = new Intent(ctx, cls);
		
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of cls in the task. It finishes
		// the activities above that instance and hands it the intent through onNewIntent instead
		// of recreating it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		ctx.startActivity(intent);
		
	}
	
	public static void callActivityType3(Context ctx, Class<?> cls) {
		
		Intent intent = new Intent(ctx, cls);
		// NO_HISTORY keeps the started activity off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		ctx.startActivity(intent);
		
	}
	
	public static void callActivityType4(Activity activity, Class<?> cls, int requestCode) {
		
		Intent intent = new Intent(activity, cls);
		// The result comes back to activity.onActivityResult, tagged with requestCode.
		activity.startActivityForResult(intent, requestCode); 
		
	}
	
	public int convertDp(int size) {
            // Zero and negative sizes pass through unchanged. Positive sizes are scaled by screen
            // density and truncated: at density 1.5, 10 gives 15 and 3 gives 4.
            if (size > 0) {
                size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                size, dm);
            }

            return size;
	}
	
	public int getOrientation() {
	    return mCtx.getWindowManager().getDefaultDisplay().getOrientation();
	}
}
