/*
 * Background thread that repeats one TV or set-top-box command a given number of times, pausing
 * 350 ms after each send. The voice mode given at construction decides whether Voice.doTVCommand
 * or Voice.doSTBCommand is called.
 */
package com.altatix.mareva;

import android.content.Context;
import android.util.Log;

import com.altatix.remocon.controller.DeviceController;

public class VolumeThread extends Thread {
    private static final long WAIT_DELEY = 350L;
    private int mVoiceMode = Voice.VOICE_MODE_TV;
    private int mVolume = 0;
    private int mCommand = 0;
    private Context mContext = null;

    public VolumeThread(Context context, int voiceMode, int cmd, int vol) {
        super();
        this.mVoiceMode = voiceMode;
        this.mVolume = vol;
        this.mCommand = cmd;
        this.mContext = context;
    }

    /**
     * An interrupt is only printed, and sleep clears the flag, so the loop carries on with the
     * next send.
     */
    private void waitForDelay(long milis) {
        try {
            sleep(milis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        Log.d("Remocon", "Channel Thread Started!!!!!!!");
        DeviceController.getCommandByteArray();

        // 100 is TV mode; anything else is sent to the set-top box
        if (mVoiceMode == Voice.VOICE_MODE_TV) {
            // mVolume is the repeat count: 3 sends the command three times and takes about 1050 ms
            // including the final pause, while 0 or less sends nothing.
            for (int i = 0; i < mVolume; i++) {
                Voice.doTVCommand(mContext, mCommand);
                waitForDelay(WAIT_DELEY);

            }
        } else {
            for (int i = 0; i < mVolume; i++) {
                Voice.doSTBCommand(mContext, mCommand);
                waitForDelay(WAIT_DELEY);

            }
        }

        super.run();
    }
}
