/*
 * Copies the first len bytes, so the caller's array may change after queueing.
 */
package com.altatix.remocon.controller;

/**
 * One frame waiting in BluetoothControl's send queue.
 */
public class PacketData {

	public byte[] mData;
	public int mLength;

	public PacketData(byte[] data, int len) {
		mData = new byte[len];
		System.arraycopy(data, 0, mData, 0, len);
		mLength = len;
	}
}
