package com.altatix.mareva;

import android.util.Log;

import com.altatix.protocol.UI;
import com.altatix.remocon.controller.DeviceController;

/**
 * Sends a channel as separate number keys, one per decimal digit, in order, on its own thread.
 */
public class ChannelThread extends Thread {

	private static final long WAIT_DELEY 	= 500;
	private Integer[]	mChannels 			= null;
	private int			mVoiceMode			= Voice.VOICE_MODE_TV;
	
	public ChannelThread(int voiceMode, int nChannel) {
		mVoiceMode = voiceMode;
		
		// Splits the number into digits, e.g. 125 becomes {1, 2, 5}. A negative number puts '-'
		// first, and parseInt throws NumberFormatException on it.
		String strChannel = String.valueOf(nChannel);
		Integer[] nCommandArray = new Integer[strChannel.length()];
		for (int i = 0; i < strChannel.length(); i++) {
			nCommandArray[i] = Integer.parseInt(""+strChannel.charAt(i));
		}
		mChannels = nCommandArray;
	}

	public ChannelThread(int voiceMode, Integer[] nChannels) {
		mChannels = nChannels;
		mVoiceMode = voiceMode;
	}

	private void waitForDelay(long secDelay) {
		try {
			Thread.sleep(secDelay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		Log.d("Remocon","Channel Thread Started!!!!!!!");		
		// One command array is reused for every digit. Only byte 0 is replaced before each send,
		// and each digit is followed by a pause, so the receiver takes the keys one by one.
		byte[] cmd = DeviceController.getCommandByteArray();
		// mode 100 sends the digits to the TV, any other mode to the STB
		if (mVoiceMode == Voice.VOICE_MODE_TV) {
			for (int i = 0; i < mChannels.length; i++) {
				cmd[0] = VoiceData.getTVNumberCode(mChannels[i]);
				Log.d("Remocon", "[Voice] TV Command is " + mChannels[i]);
				DeviceController.sendcommand(UI.EAR_UI_DEVICE_TV, null, cmd, null);
				waitForDelay(WAIT_DELEY);
			}
		} else {
			for (int i = 0; i < mChannels.length; i++) {
				cmd[0] = VoiceData.getSTBNumberCode(mChannels[i]);
				Log.d("Remocon", "[Voice] STB Command is " + mChannels[i]);
				DeviceController.sendcommand(UI.EAR_UI_DEVICE_STB, null, cmd, null);
				waitForDelay(WAIT_DELEY);
			}
		}

		super.run();
	}
	
	
}
