/*
 * STAND-IN for the Bluetooth IR extender. Under Robolectric it pairs
 * itself with the default Bluetooth adapter, serves the RFCOMM socket the app opens, checks each
 * 17-byte frame, keeps the 7-byte payloads it received (what would go out as IR) and answers each
 * frame with 7-byte replies: ACK or NAK, then input-OK for a learning request and send-code-OK
 * with its code number for an auto-scan step.
 */
package com.altatix.remocon.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class IrExtenderStandIn {

	public static final String NAME = "IR_Extender_R";
	public static final String ADDRESS = "00:11:22:33:44:55";

	private static final int FRAME_SIZE = 17;
	private static final byte MODE_LEARNING = 0x20;
	private static final byte MODE_AUTOSCAN = 0x10;
	private static final byte AUTOSCAN_SAVE = 0x06;

	private final BluetoothDevice mDevice;
	private final BluetoothSocket mSocket;
	private final List<byte[]> mPayloads = new ArrayList<byte[]>();
	private int mCodeNumber = 1;
	private volatile boolean mRunning = true;
	private final Thread mServer;

	private IrExtenderStandIn(String name) throws IOException {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter keeps one device per address, so the app's getRemoteDevice finds this one.
		mDevice = adapter.getRemoteDevice(ADDRESS);
		shadowOf(mDevice).setName(name);
		shadowOf(mDevice).setBondState(BluetoothDevice.BOND_BONDED);
		Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
		bonded.add(mDevice);
		shadowOf(adapter).setBondedDevices(bonded);
		// Robolectric hands the same socket to every createRfcommSocketToServiceRecord call.
		mSocket = mDevice.createRfcommSocketToServiceRecord(UUID.randomUUID());
		mServer = new Thread("IrExtenderStandIn") {
			@Override
			public void run() {
				serve();
			}
		};
		mServer.setDaemon(true);
		mServer.start();
	}

	/** Pairs a stand-in named NAME with the default adapter and starts serving its socket. */
	public static IrExtenderStandIn install() throws IOException {
		return install(NAME);
	}

	public static IrExtenderStandIn install(String name) throws IOException {
		return new IrExtenderStandIn(name);
	}

	public BluetoothDevice getDevice() {
		return mDevice;
	}

	/** Makes the socket's connect fail, as an extender out of reach does: a closed socket refuses. */
	public void refuseConnections() throws IOException {
		mSocket.close();
	}

	/** The payloads received so far, oldest first. */
	public synchronized List<byte[]> getPayloads() {
		return new ArrayList<byte[]>(mPayloads);
	}

	/** Makes the next auto-scan step answer with this code number, as a code set further on does. */
	public synchronized void startCodesAt(int code) {
		mCodeNumber = code;
	}

	public void shutdown() {
		mRunning = false;
		mServer.interrupt();
	}

	private void serve() {
		InputStream in = shadowOf(mSocket).getOutputStreamSink();
		OutputStream out = shadowOf(mSocket).getInputStreamFeeder();
		byte[] frame = new byte[FRAME_SIZE];
		int filled = 0;
		while (mRunning) {
			try {
				int n = in.read(frame, filled, FRAME_SIZE - filled);
				if (n < 0) {
					return;
				}
				filled += n;
				if (filled == FRAME_SIZE) {
					filled = 0;
					answer(frame, out);
				}
			} catch (IOException e) {
				// The app's writer thread has ended (disconnected); wait for the next connection.
				try {
					Thread.sleep(20);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}

	private void answer(byte[] frame, OutputStream out) throws IOException {
		if (!isValid(frame)) {
			out.write(new byte[] { 0, 0x15, 0, 0, 0, 0, 0 });
			return;
		}
		byte[] payload = new byte[7];
		System.arraycopy(frame, 9, payload, 0, 7);
		synchronized (this) {
			mPayloads.add(payload);
		}
		out.write(new byte[] { 0, 0x06, 0, 0, 0, 0, 0 });
		if (payload[0] == MODE_LEARNING) {
			out.write(new byte[] { 0, 0x50, 0, 0x02, 0, 0, 0 });
		} else if (payload[0] == MODE_AUTOSCAN && payload[3] != AUTOSCAN_SAVE) {
			int code;
			synchronized (this) {
				code = mCodeNumber++;
			}
			out.write(new byte[] { 0, 0x50, (byte) (code >> 8), (byte) code, 0, (byte) 0xFF, (byte) 0xFF });
		}
		out.flush();
	}

	/** Header FF 55 0D, 'C' at 4, and bytes 2..16 adding up to 0 modulo 256. */
	private static boolean isValid(byte[] frame) {
		if (frame[0] != (byte) 0xFF || frame[1] != 0x55 || frame[2] != 0x0D || frame[4] != 'C') {
			return false;
		}
		int sum = 0;
		for (int i = 2; i < FRAME_SIZE; i++) {
			sum += frame[i];
		}
		return (sum & 0xFF) == 0;
	}
}
