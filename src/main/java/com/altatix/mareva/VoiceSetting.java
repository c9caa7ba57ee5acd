/*
 * Reads and writes voice settings as ints in a private SharedPreferences file named
 * "voicesetting". Every accessor goes through getInt or setInt, with typed wrappers for the
 * database version, the voice mode and a per-language TV and STB channel.
 */
package com.altatix.mareva;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class VoiceSetting {
    private static final String TAG = "VoiceSetting";
    
    public static final String KEY_VOICE_MODE = "KEY_VOICE_MODE";

    private static final String PREF_VOICE = "voicesetting";
    private Context mContext = null;
    private SharedPreferences mPreferences;
    
    public static final String KEY_DB_VERSION = "KEY_DB_VERSION";
    
    private static final String CH_TV = "TV";
    private static final String CH_STB = "STB";
    
    private static VoiceSetting mVoiceSetting = null;
    
    public VoiceSetting(Context context) {
        mContext = context;
        mPreferences = mContext.getSharedPreferences(PREF_VOICE,
                Context.MODE_PRIVATE);
    }
    
    
    /**
     * Creates one shared instance on the first call; later contexts are ignored. Instances built
     * directly with the constructor use the same preferences file, so they read the same values.
     */
    public static VoiceSetting getInstance(Context context) {
        if( mVoiceSetting == null ) {
            mVoiceSetting = new VoiceSetting( context );
        }
        return mVoiceSetting;
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        
        editor.putInt(key, value);
        // commit writes synchronously before returning; its success result is ignored.
        editor.commit();
    }

    public int getInt(String key, int defvalue) {
        return mPreferences.getInt(key, defvalue);
    }
    
    public void setDBVersion(int nVersion){
        Log.d(TAG, "setDBVersion = " + nVersion);
        setInt(KEY_DB_VERSION, nVersion);
    }
    
    public int getDBVersion(){
        // Returns 0 when no version has been stored yet.
        int nVersion = getInt(KEY_DB_VERSION, 0);
        Log.d(TAG, "getDBVersion = " + nVersion);
        return nVersion;
    }
    
    
    public int getTVChannel(String language){
        // The key is the language code followed by "TV", so "ko" gives "koTV" and each language
        // keeps its own channel; the result is 0 when never set.
        String key = language + CH_TV;
        return getInt(key, 0);
    }
    
    public void setTVChannel(String language, int nChannel){
        String key = language + CH_TV;
        setInt(key, nChannel);
    }
    
    public int getSTBChannel(String language){
        String key = language + CH_STB;
        return getInt(key, 0);
    }
    
    public void setSTBChannel(String language, int nChannel){
        String key = language + CH_STB;
        setInt(key, nChannel);
    }
    
    
    public int getVoiceMode() {
        // Defaults to TV mode when nothing has been stored.
        return getInt(KEY_VOICE_MODE, Voice.VOICE_MODE_TV);
    }

    // Only TV (100) and STB (200) modes are valid; anything else falls back to TV
    public void setVoiceMode(int nVoiceMode) {
        
        if( nVoiceMode == Voice.VOICE_MODE_TV || nVoiceMode == Voice.VOICE_MODE_STB ) {
        	setInt(KEY_VOICE_MODE, nVoiceMode);
        }else {
        	setInt(KEY_VOICE_MODE, Voice.VOICE_MODE_TV);
        }
        
    }
}
