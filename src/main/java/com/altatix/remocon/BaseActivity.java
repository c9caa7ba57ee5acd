/*
 * Sets up shared state for the app's activities and handles returning speech-recognition results.
 * onCreate loads the Preference singleton, initializes the sound manager and reloads all VoiceData
 * when it reports a change in the default locale. onActivityResult then runs a successful
 * recognition result through Voice.doVoiceCommand and shows the outcome in a VoicePopupDialog.
 * Subclasses inherit both steps and can use mActivity and mConfig after onCreate has run.
 */
package com.altatix.remocon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.altatix.mareva.Voice;
import com.altatix.mareva.VoiceData;
import com.altatix.mareva.VoiceProcessResult;
import com.altatix.remocon.common.I;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon.voice.VoicePopupDialog;

import java.util.Locale;

public class BaseActivity extends Activity 
{
    protected BaseActivity mActivity = null; // use for child activity 
    protected Preference mConfig = null;
    
    private static ImageView mAniView; 
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // [NOTE] Constructor
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public BaseActivity()
    {
        // Defaulting to this lets onCreate and onActivityResult, which both go through mActivity,
        // work even when a subclass never reassigns it.
        mActivity = this; // default
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // [NOTE] Activity Overriding
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mConfig = Preference.getInstance(getApplicationContext());
        
        I.S.initSoundManager(getApplicationContext());        
        
        VoiceData vd = VoiceData.getInstance(mActivity);
        // Data is reloaded only when VoiceData reports that the current default locale differs, so
        // ordinary activity creation skips the full load.
        if(vd.isLocaleChanged(Locale.getDefault()) == true)
        {
            vd.loadAllData();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d("Remocon", "[BaseActivity] onActivityResult Requst Code = " + requestCode);
        Log.d("Remocon", "[BaseActivity] onActivityResult Result Code = " + resultCode);
        
        // Only successful speech-recognition results are handled; other request codes and
        // cancelled recognitions fall through with nothing done.
        if (requestCode == Voice.GOOGLE_STT && resultCode == RESULT_OK)
        {                                       
            // run voice process and get result
            VoiceProcessResult result = Voice.doVoiceCommand(mActivity.getApplicationContext(), data);
        
            // show result message
            VoicePopupDialog popup = new VoicePopupDialog(this);
            Log.d("Voice", "run voice process popup");
            // A matched result shows the recognized command text, and an unmatched one shows the
            // result's message instead.
            if (result.mIsMatch == true)
            {
                popup.setMessage(result.mVoiceCommand);
            }
            else
            {
                popup.setMessage(result.mMessage);
            }
            popup.show();
        }
    }
}
