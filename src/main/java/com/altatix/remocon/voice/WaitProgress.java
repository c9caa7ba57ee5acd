package com.altatix.remocon.voice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.altatix.remocon.controller.RemoconManager;
import com.altatix.remocon_ch_tablet.R;

public class WaitProgress implements RemoconManager.OnApiResponseListener {
    private Context mContext = null;
    private Handler mHandler = null;
    
    private static WaitProgress mWP = null;

    public WaitProgress(Context context) {
        mContext = context;
        mHandler = new Handler();
    }
    
    /**
     * The instance follows the latest caller's context, so its dialogs open on that caller's window
     * and not on an earlier caller's, which may be finished.
     */
    public static WaitProgress getInstance(Context context) {
    	if (mWP == null || mWP.mContext != context) {
        	Log.e("WaitProgress", "WaitProgress instantiated!!!!!");
    		mWP = new WaitProgress(context);
    	}    	
    	return mWP;
    }

    @Override
    public void onResponseReceived(boolean bAck) {
    	Log.e("WaitProgress", "onResponseReceived " + bAck);
        // Show a wait dialog for two seconds
        final ProgressDialog pd = ProgressDialog.show(mContext, "", mContext.getString(R.string.Please_wait), true, false);
        // Each response opens its own dialog, and this runnable closes that same one 2000 ms
        // later, so overlapping responses each close their own.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Any exception from dismiss is swallowed.
                try {
                    pd.dismiss();
                }
                catch (Exception e) {
                }
            }
        }, 2000);
    }
    
	@Override
	public void onLearningReceived(byte device, byte keyVal,
			byte learnCounter, boolean isFirstInput) {
		
	}
}
