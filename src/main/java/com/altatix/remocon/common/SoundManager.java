/*
 * Plays short key sounds through one shared SoundPool, gated by the persisted sound setting read
 * through Preference. initSoundManager must run before play or stopSound, since it creates the
 * pool, the id map and the Preference link.
 */
package com.altatix.remocon.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.altatix.remocon_ch_tablet.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public enum SoundManager {

    INSTANCE;
    
    private Context context;
    
    private Preference mConfig = null;
    
    private SoundPool soundPool; 
    
    private HashMap<Integer, Integer> map; 
    
    // the stream each key's last play started, which stopSound stops (play runs on two threads)
    private ConcurrentHashMap<Integer, Integer> streams = new ConcurrentHashMap<Integer, Integer>();
    
    /**
     * Each part is created only once, so repeated calls keep the first context and pool; only
     * mConfig is fetched again. The pool allows five streams at once on the music stream, and
     * sound 0 is the only one loaded here.
     */
    public void initSoundManager(Context context) {
         if(this.context == null) {
            this.context = context;
         }
         if(map == null) {
             map = new HashMap<Integer, Integer>();
         }
         if(soundPool == null) {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            addSound(0, R.raw.es040);
         }
         mConfig = Preference.getInstance(context.getApplicationContext()); 
    }
    
    public void addSound(int hashmapIndex, int resID) {
        // SoundPool.load is asynchronous, so a play issued before loading finishes returns stream
        // id 0 and makes no sound.
        int id = soundPool.load(context, resID, 1);
        map.put(hashmapIndex, id);
    }
    
    public void play(int keyValue) {
        if(mConfig.getBoolean("com.altatix.remocon_ch_tablet.sound.key", true)){
            // Plays at full left and right volume, priority 1, no loop, normal rate. The returned
            // stream id replaces any earlier one for the key, so stopSound stops only the newest.
            streams.put(keyValue, soundPool.play(map.get(keyValue), 1, 1, 1, 0, 1.0f));
        }
    }
    
    public void stopSound(int keyValue) {
        // Does nothing when sound is switched off or the key has never been played.
        if(mConfig.getBoolean("com.altatix.remocon_ch_tablet.sound.key", true) && streams.containsKey(keyValue)){
            soundPool.stop(streams.get(keyValue));
        }
    }

}
