/*
 * Two static helpers return new two-byte arrays for the caller to fill, and sendcommand passes
 * their bytes on to a RemoconManager; it does nothing when none is available.
 */
package com.altatix.remocon.controller;

import com.altatix.remocon.common.I;

/**
 * Sends a device command through the RemoconManager published in I.R.
 */
public class DeviceController {

	/** A new zero-filled command (CM1, CM2) for each call. */
	public static byte[] getCommandByteArray() {
		return new byte[2];
	}

	/** A new zero-filled data code (DC1, DC2) for each call. */
	public static byte[] getDCByteArray() {
		return new byte[2];
	}

	/**
	 * @param device
	 *            device number
	 * @param dc
	 *            data codes DC1, DC2, or null to send the command alone
	 * @param command
	 *            CM1, CM2
	 * @param listener
	 *            response listener, used with dc
	 */
	public static void sendcommand(byte device, byte[] dc, byte[] command,
			RemoconManager.OnApiResponseListener listener) {
		RemoconManager rm = I.R.getRemoconManagerInstance();
		if (rm == null) {
			return;
		}
		// With data codes, both codes, both command bytes and the listener go to sendProtocoCode2;
		// without them, only the command bytes go to sendProtocoCode3 and the listener is unused.
		if (dc != null) {
			rm.sendProtocoCode2(device, dc[0], dc[1], command[0], command[1], listener);
		} else {
			rm.sendProtocoCode3(device, command[0], command[1]);
		}
	}
}
