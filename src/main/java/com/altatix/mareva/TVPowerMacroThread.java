/*
 * Sends one power command to the TV and then one to the STB on its own thread, reusing a single
 * command array and pausing 500 ms after each send so the two arrive apart.
 */
package com.altatix.mareva;

import android.util.Log;

import com.altatix.protocol.UI;
import com.altatix.remocon.controller.DeviceController;

public class TVPowerMacroThread extends Thread {

	private static final long WAIT_DELEY = 500;

	/**
	 * An interrupt only ends the current pause early, and the sends still go ahead.
	 */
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
		byte[] cmd = DeviceController.getCommandByteArray();

		// power command to the TV (device 2), then to the STB (device 1)
		cmd[0] = UI.EAR_DCODE_TV_POWER;
		DeviceController.sendcommand(UI.EAR_UI_DEVICE_TV, null, cmd, null);
		waitForDelay(WAIT_DELEY);
		
		cmd[0] = UI.EAR_DCODE_STB_POWER;
		DeviceController.sendcommand(UI.EAR_UI_DEVICE_STB, null, cmd, null);
		waitForDelay(WAIT_DELEY);
		
		super.run();
	}
	
	
}
