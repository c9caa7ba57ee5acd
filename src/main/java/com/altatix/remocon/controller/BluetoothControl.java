/*
 * Runs one RFCOMM link through states 0, 1 and 2. connect opens the socket on its own thread,
 * connected then starts a read thread and a send thread, and stop or a failed read or write tears
 * them all down through closeAll. Incoming bytes are cut into fixed-size replies for the listener.
 * Every state change goes both to the Handler as a message and straight to the listener, on
 * whichever thread made the change.
 */
package com.altatix.remocon.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.altatix.remocon.DeviceMainActivity;
import com.altatix.remocon.common.Preference;
import com.altatix.remocon_ch_tablet.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Serial-port (RFCOMM) link to the Bluetooth IR extender. Frames are queued by write and sent one
 * at a time; each waits for the extender's ACK or NAK (notifyAckEvent) before the next goes out.
 */
public class BluetoothControl {

	private static final String TAG = "BluetoothControl";

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** How long a sent frame waits for its ACK, in milliseconds. */
	private static final long ACK_TIMEOUT = 2000;

	/**
	 * ReadThread hands incoming bytes to the listener in groups of exactly this size.
	 */
	private static final int RESPONSE_SIZE = 7;

	private final Context mContext;
	private final Handler mHandler;
	private final OnNetworkListener mListener;

	/** Frames not yet acknowledged, the one being sent first. */
	private final LinkedList<PacketData> mSendQueue = new LinkedList<PacketData>();
	private final Object mAckLock = new Object();
	/**
	 * Guarded by mAckLock; cleared before each frame is written and set by notifyAckEvent.
	 */
	private boolean mAckReceived;

	private int mState = 0;	// 0 none, 1 connecting, 2 connected
	private BluetoothSocket mSocket;
	private Thread mConnectThread;
	private Thread mReadThread;
	private Thread mSendThread;

	public BluetoothControl(Context context, Handler handler, OnNetworkListener listener) {
		mContext = context;
		mHandler = handler;
		mListener = listener;
	}

	public synchronized int getState() {
		return mState;
	}

	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(DeviceMainActivity.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
		// The listener runs on the caller's thread, which may be the connect, read or send thread;
		// only the Handler message reaches the Handler's thread.
		mListener.onStateChange(state);
	}

	/**
	 * Opens the RFCOMM socket to the device off the UI thread.
	 */
	public synchronized void connect(final BluetoothDevice device) {
		// stop runs first so that an older socket and its threads are closed before a new attempt;
		// state 1 lets connected notice a stop that came while the socket was still connecting.
		stop();
		setState(1);
		mConnectThread = new Thread("BluetoothConnect") {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					socket.connect();
				} catch (IOException e) {
					Log.e(TAG, "connect failed", e);
					close(socket);
					connectionFailed();
					return;
				}
				connected(socket, device);
			}
		};
		mConnectThread.start();
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		if (mState != 1) {	// stopped while connecting
			close(socket);
			return;
		}
		InputStream in;
		final OutputStream out;
		try {
			in = socket.getInputStream();
			out = socket.getOutputStream();
		} catch (IOException e) {
			close(socket);
			connectionFailed();
			return;
		}
		// connected holds this object's monitor, so a read or send thread that fails at once waits
		// in connectionLost until state 2 is set below, and then tears down normally.
		mSocket = socket;
		mReadThread = new ReadThread(in);
		mSendThread = new SendThread(out);
		mReadThread.start();
		mSendThread.start();

		Message msg = mHandler.obtainMessage(DeviceMainActivity.MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(DeviceMainActivity.DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);

		setState(2);
		setConnectionStatus(true);
	}

	private void connectionFailed() {
		setState(0);
		sendToast(R.string.Unable_to_connect_device);
		mListener.onConnectionFailed();
	}

	private void connectionLost() {
		synchronized (this) {
			if (mState != 2) {	// stop() was called
				return;
			}
			closeAll();
		}
		setState(0);
		setConnectionStatus(false);
		sendToast(R.string.Device_connection_was_lost);
		mListener.onConnectionLost();
	}

	/**
	 * Closes the socket and ends the threads.
	 */
	public synchronized void stop() {
		// Read before closeAll, which sets mState to 0 without telling anyone; only a stop from
		// state 2 reports the connection as ended.
		boolean wasConnected = mState == 2;
		closeAll();
		if (mState != 0) {
			setState(0);
		}
		if (wasConnected) {
			setConnectionStatus(false);
		}
	}

	private void closeAll() {
		// Callers hold the monitor and send the state change themselves. An interrupt ends a send
		// thread waiting on the queue or the ACK lock, but a read blocked in read ends only when
		// the socket is closed; connectionLost then returns at its state check.
		mState = 0;
		close(mSocket);
		mSocket = null;
		if (mConnectThread != null) {
			mConnectThread.interrupt();
			mConnectThread = null;
		}
		if (mReadThread != null) {
			mReadThread.interrupt();
			mReadThread = null;
		}
		if (mSendThread != null) {
			mSendThread.interrupt();
			mSendThread = null;
		}
		synchronized (mSendQueue) {
			mSendQueue.clear();
		}
	}

	private static void close(BluetoothSocket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				Log.e(TAG, "close failed", e);
			}
		}
	}

	private void sendToast(int resId) {
		Message msg = mHandler.obtainMessage(DeviceMainActivity.MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(DeviceMainActivity.TOAST, mContext.getString(resId));
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Keeps the connection state in the preferences and runs the main screen's connection
	 * animation while connected.
	 */
	private void setConnectionStatus(final boolean connected) {
		Preference.getInstance(mContext).setNetworkConnectionStatus(connected);
		// The animation calls are posted to the Handler so they run on its thread, not on a worker
		// thread.
		if (mContext instanceof DeviceMainActivity) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (connected) {
						DeviceMainActivity.startAnimation();
					} else {
						DeviceMainActivity.stopAnimation();
					}
				}
			});
		}
	}

	/**
	 * Queues one frame for sending.
	 */
	public void write(byte[] data, int len) {
		synchronized (mSendQueue) {
			// PacketData copies the bytes, so the caller may reuse data once write returns;
			// notifyAll wakes a send thread that is waiting on an empty queue.
			mSendQueue.add(new PacketData(data, len));
			mSendQueue.notifyAll();
		}
	}

	/** Frames queued and not yet acknowledged. */
	public int getSendQueueCount() {
		synchronized (mSendQueue) {
			return mSendQueue.size();
		}
	}

	/**
	 * Called when the extender acknowledges (ACK or NAK) the frame last sent.
	 */
	public void notifyAckEvent() {
		synchronized (mAckLock) {
			mAckReceived = true;
			mAckLock.notifyAll();
		}
	}

	private class SendThread extends Thread {
		private final OutputStream mOut;

		SendThread(OutputStream out) {
			super("BluetoothSend");
			mOut = out;
		}

		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					PacketData packet;
					synchronized (mSendQueue) {
						while (mSendQueue.isEmpty()) {
							mSendQueue.wait();
						}
						// The frame is only read here, not removed, so getSendQueueCount still
						// counts it while it waits for its ACK.
						packet = mSendQueue.getFirst();
					}
					synchronized (mAckLock) {
						// Cleared before the write, so an ACK that arrives right after the frame
						// goes out is not wiped by a later reset.
						mAckReceived = false;
					}
					mOut.write(packet.mData, 0, packet.mLength);
					mOut.flush();
					mListener.onSend(packet);

					synchronized (mAckLock) {
						long end = System.currentTimeMillis() + ACK_TIMEOUT;
						long left = ACK_TIMEOUT;
						// The time left is recomputed after every wake-up: woken 500 ms in without
						// an ACK, the thread waits 1500 ms more.
						while (!mAckReceived && left > 0) {
							mAckLock.wait(left);
							left = end - System.currentTimeMillis();
						}
						if (!mAckReceived) {
							Log.e(TAG, "no ACK for the frame sent");
						}
					}
					synchronized (mSendQueue) {
						// The frame is removed after an ACK or a timeout alike; if closeAll has
						// already cleared the queue, nothing is removed.
						mSendQueue.remove(packet);
					}
				}
			} catch (InterruptedException e) {
				// stopped
			} catch (IOException e) {
				Log.e(TAG, "write failed", e);
				connectionLost();
			}
		}
	}

	private class ReadThread extends Thread {
		private final InputStream mIn;

		ReadThread(InputStream in) {
			super("BluetoothRead");
			mIn = in;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			byte[] response = new byte[RESPONSE_SIZE];
			int filled = 0;
			try {
				while (!isInterrupted()) {
					int n = mIn.read(buffer);
					if (n < 0) {
						throw new IOException("end of stream");
					}
					// Replies are assembled across read boundaries: a read of 4 bytes and then one
					// of 10 deliver one reply at the 7th byte and another at the 14th, with none
					// left over. Each reply is cloned because response is reused.
					for (int i = 0; i < n; i++) {
						response[filled++] = buffer[i];
						if (filled == RESPONSE_SIZE) {
							mListener.onReceive(response.clone(), RESPONSE_SIZE);
							filled = 0;
						}
					}
				}
			} catch (IOException e) {
				Log.e(TAG, "read failed", e);
				connectionLost();
			}
		}
	}
}
