/*
 * BluetoothControl calls these on the thread where the event happened, often its connect, read or
 * send thread rather than the UI thread.
 */
package com.altatix.remocon.controller;

/**
 * Callbacks of the Bluetooth connection (BluetoothControl) to its owner.
 */
public interface OnNetworkListener {

	/** @param state 0 none, 1 connecting, 2 connected */
	public void onStateChange(int state);

	/** One 7-byte reply of the IR extender. */
	public void onReceive(byte[] data, int nDataLength);

	public void onConnectionLost();

	public void onConnectionFailed();

	/** A queued frame has been written to the device. */
	public void onSend(PacketData oData);
}
