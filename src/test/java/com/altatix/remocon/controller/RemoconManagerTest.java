/*
 * Exercises RemoconManager's Bluetooth link directly, without any screens. setUp enables the
 * shadow Bluetooth adapter, calls I.S.initSoundManager and registers a fresh manager, built with a
 * main-looper Handler, through I.R; tearDown stops it and clears the registration. Tests connect
 * either to the extender's device, which answers frames, or to a bare shadow device whose socket
 * streams are read and fed by hand. The listener appends each reported success flag to responses.
 */
package com.altatix.remocon.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.altatix.remocon.stub.AppStart;
import com.altatix.remocon.common.I;
import com.altatix.remocon.stub.IrExtenderStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RemoconManagerTest {

	/**
	 * Filled in arrival order; tests assert on its size and contents.
	 */
	private final List<Boolean> responses = new ArrayList<Boolean>();
	private final RemoconManager.OnApiResponseListener listener = new RemoconManager.OnApiResponseListener() {
		public void onResponseReceived(boolean isSuccess) {
			responses.add(isSuccess);
		}

		// Learning results are ignored here.
		public void onLearningReceived(byte device, byte keyVal, byte learnCount, boolean isNewDevice) {
		}
	};
	private RemoconManager manager;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		I.S.initSoundManager(context);
		manager = new RemoconManager(context, new Handler(Looper.getMainLooper()));
		I.R.setRemoconManagerInstance(manager);
	}

	@After
	public void tearDown() {
		manager.stop();
		I.R.setRemoconManagerInstance(null);
	}

	private void connect(BluetoothDevice device) {
		manager.connect(device);
		// Sends are made only once the state reads 2; before connecting it is 0, as the last test
		// checks.
		AppStart.waitUntil(() -> manager.getState() == 2);
	}

	@Test
	public void keyAndLampCommandReachTheExtenderAndAreAcknowledged() throws Exception {
		IrExtenderStandIn extender = IrExtenderStandIn.install();
		try {
			connect(extender.getDevice());
			byte[] dc = DeviceController.getDCByteArray();
			byte[] command = DeviceController.getCommandByteArray();
			dc[1] = 2;
			command[0] = 3;
			command[1] = 1;
			DeviceController.sendcommand((byte) 5, dc, command, listener);
			// Waiting between sends keeps the frames in a known order for the payload checks.
			AppStart.waitUntil(() -> responses.size() == 1);
			// A frame accepted for sending returns 1.
			assertEquals(1, manager.sendProtocoCode((byte) 2, (byte) 3));
			AppStart.waitUntil(() -> responses.size() == 2);

			assertEquals(List.of(true, true), responses);
			List<byte[]> payloads = extender.getPayloads();
			// Both payloads start with 0x06; the second carries the two arguments 2 and 3 after a
			// byte 1.
			assertArrayEquals(new byte[] { 0x06, 3, 5, 0, 2, 3, 1 }, payloads.get(0));
			assertArrayEquals(new byte[] { 0x06, 1, 2, 3, 0, 0, 0 }, payloads.get(1));
		} finally {
			extender.shutdown();
		}
	}

	/** Without the stand-in: the frames stay unanswered in the socket. */
	@Test
	public void framesCarryHeaderAndChecksumAndAtMostFiveWaitForAck() throws Exception {
		// The test reads the manager's frames from this socket's output sink.
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		connect(device);

		// Five frames go out with nothing acknowledging them, and each returns 1.
		for (int i = 0; i < 5; i++) {
			assertEquals(1, manager.sendProtocoCode3((byte) 7, (byte) 1, (byte) i));
		}
		// The sixth is refused with 0 while five still wait for an ack.
		assertEquals(0, manager.sendProtocoCode3((byte) 7, (byte) 1, (byte) 5));

		InputStream sink = shadowOf(socket).getOutputStreamSink();
		byte[] frame = new byte[17];
		int filled = 0;
		// read may return fewer bytes than asked, so it loops until the first frame's 17 bytes are
		// in.
		while (filled < 17) {
			filled += sink.read(frame, filled, 17 - filled);
		}
		assertArrayEquals(new byte[] { (byte) 0xFF, 0x55, 0x0D, 0, 'C' }, Arrays.copyOf(frame, 5));
		int sum = 0;
		for (int i = 2; i < 17; i++) {
			// Bytes are summed signed; the low eight bits match an unsigned sum, so the mask still
			// tests the sum modulo 256.
			sum += frame[i];
		}
		assertEquals(0, sum & 0xFF);
		// Byte 9 is 0x06, the value each payload starts with in the first test.
		assertEquals(0x06, frame[9]);
	}

	@Test
	public void nakIsReportedAsFailureAndReleasesTheQueue() throws Exception {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
		connect(device);
		DeviceController.sendcommand((byte) 5, DeviceController.getDCByteArray(),
				DeviceController.getCommandByteArray(), listener);
		// One seven-byte response whose second byte is 0x15, fed into the socket's input.
		shadowOf(socket).getInputStreamFeeder().write(new byte[] { 0, 0x15, 0, 0, 0, 0, 0 });

		AppStart.waitUntil(() -> responses.size() == 1);
		assertEquals(List.of(false), responses);
	}

	/** A NAK and an auto-scan code in one read, before any call set a listener: each is handled. */
	@Test
	public void everyResponseOfOneReadIsHandledWithOrWithoutAListener() {
		// autoScanCount is static and set by other tests, so it is reset before the check.
		RemoconManager.autoScanCount = 0;
		// Two seven-byte responses in one 14-byte read; the second carries 0x01 0x8C, and 1 × 256
		// + 140 = 396.
		manager.onReceive(new byte[] { 0, 0x15, 0, 0, 0, 0, 0, 0, 0x50, 1, (byte) 0x8C, 0, (byte) 0xFF, (byte) 0xFF }, 14);
		// The manager posts to its main-looper Handler, so the looper is run before the count is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(396, RemoconManager.autoScanCount);
	}

	@Test
	public void nothingIsSentWhenNotConnected() {
		assertEquals(0, manager.getState());
		// Without a connection, sending returns 0.
		assertEquals(0, manager.sendProtocoCode3((byte) 2, (byte) 3, (byte) 0));
	}
}
