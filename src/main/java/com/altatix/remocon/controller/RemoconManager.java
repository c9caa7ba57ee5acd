/*
 * Sends remote-control commands to a device over Bluetooth and turns the device's replies into
 * listener callbacks. Each send method gets a packet from the native EAR library. It then goes
 * through send(), which wraps it in a 17-byte frame with a checksum and writes it to
 * BluetoothControl. Replies come back through onReceive(), which splits them into 7-byte
 * responses, classifies each one, and posts ACK, NAK and learning callbacks to the Handler. There
 * is one listener field, so whichever send call last set it receives every later callback.
 */
package com.altatix.remocon.controller;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.altatix.protocol.EAR;
import com.altatix.protocol.P;
import com.altatix.protocol.UI;
import com.altatix.remocon.DBAdapter;
import com.altatix.remocon.common.I;

import java.util.Arrays;

/**
 * Registers itself with BluetoothControl as the network listener, so incoming data reaches
 * onReceive() on this object.
 */
public class RemoconManager implements OnNetworkListener {

	// values of the last learning request, passed back to the listener

	private boolean mIsFirstInput;
	/**
	 * mDevice, mKeyVal, mLearnCounter and mIsFirstInput are written only by sendLearningDevice()
	 * and read back when an input-OK response arrives.
	 */
	private byte mDevice;
	private byte mKeyVal;
	private byte mLearnCounter;

	private static final String TAG = "RemoconManager";

	static int seq = 0;

	/** Bluetooth connection class **/
	private BluetoothControl mNetClient = null;
	/**
	 * Callbacks and the ACK sound are posted here rather than run on the thread that delivers
	 * received data.
	 */
	private Handler mHandler;
	private Context mContext;
	/**
	 * Replaced by each send call that takes a listener, and left unchanged by calls that don't. It
	 * can still be null if no such call has been made.
	 */
	private OnApiResponseListener mListener;

	public RemoconManager(Context context, Handler handler) {
		
		// create Bluetooth connection class object

		mNetClient = new BluetoothControl(context, handler, this);
		mContext = context;
		mHandler = handler;
	}

	/**
	 * Returns 1 once the frame is queued, and 0 if the device isn't connected, five or more
	 * packets are already queued, or data is empty. Copies exactly seven bytes from data, so data
	 * must hold at least seven; anything past the seventh byte is not sent.
	 */
	private synchronized int send(byte[] data, int len,
			boolean bWaitResponse) {
		byte[] sendBuf;
		int result = 0;
		int nSendQueueCount;

		// error processing (if device is not connected)

		if (mNetClient.getState() != 2) {

			Log.e(TAG, "[RemoconManager] Bluetooth was not connected!!!!!");

			return result;
		}

		// error processing (if send queue is full)

		nSendQueueCount = mNetClient.getSendQueueCount();
		Log.d(TAG, "[RemoconManager] Send Queue Count : " + nSendQueueCount);
		if (nSendQueueCount >= 5) {

			Log.e(TAG, "[RemoconManager] Send Queue is full ");
			return result;
		}

		////// start send data /////////////////////
		// Protocol Header Set
		sendBuf = new byte[17];
		// Fixed frame: bytes 0–1 are the FF 55 header, byte 2 is 13, byte 4 is 'C', the payload
		// goes in bytes 9–15 and byte 16 is the checksum. Bytes 3 and 5–8 stay zero.
		sendBuf[0] = (byte) 0xFF;
		sendBuf[1] = (byte) 0x55;
		sendBuf[2] = 0xD;

		sendBuf[4] = 'C';

		if (data.length > 0) {
			// Data Set
			System.arraycopy(data, 0, sendBuf, 9, 7);
			// checksum over bytes 2..15
			for (int i = 2; i <= 15; i++)
				sendBuf[16] += sendBuf[i];

			// Makes bytes 2..16 sum to 0 mod 256. For example, if bytes 2..15 sum to a low byte of
			// 0xA0 (signed -96), then 256 - (-96) = 352, which casts to 0x60, and 0xA0 + 0x60
			// wraps to 0.
			sendBuf[16] = (byte) (256 - sendBuf[16]);

			// bWaitResponse is not used; the packet is always queued directly
			mNetClient.write(sendBuf, sendBuf.length);
			result = 1;

			return result;
		}
		///////////// end send data //////////////

		return result;
	}

	/**
	 * Passes through the BluetoothControl state; 2 is the value send() treats as connected.
	 */
	public int getState() {

		return mNetClient.getState();
	}

	/**
	 * stop connection
	 */
	public void stop() {

		mNetClient.stop();

	}

	/**
	 * connect to device
	 * 
	 * @param device
	 *            : Bluetooth device
	 */
	public void connect(BluetoothDevice device) {

		mNetClient.connect(device);
	}

	/**
	 * Only logs, except for ACK, which also plays sound 0 on the handler thread. The three
	 * switches read independently: the reply kind, the value derived from it, and the status.
	 */
	private void showResponse(byte ucRet, int nValue, long g_nPmodeStatus) {

		switch (ucRet) {
		case UI.EAR_RECV_UNKNOWN_MSG:
			Log.d(TAG, "ucRet= EAR_RECV_UNKNOWN_MSG");
			break;
		case UI.EAR_RECV_ACK:
			Log.d(TAG, "ucRet= EAR_RECV_ACK");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					I.S.play(0);				
				}
			});
			break;
		case UI.EAR_RECV_NAK:
			Log.d(TAG, "ucRet= EAR_RECV_NAK");
			break;
		case UI.EAR_RECV_SENDCODE_OK:
			Log.d(TAG, "ucRet= EAR_RECV_SENDCODE_OK");
			break;
		case UI.EAR_RECV_INPUT_OK:
			Log.d(TAG, "ucRet= EAR_RECV_INPUT_OK");
			break;
		case UI.EAR_RECV_TIME_OVER:
			Log.d(TAG, "ucRet= EAR_RECV_TIME_OVER");
			break;
		case UI.EAR_RECV_VERSION:
			Log.d(TAG, "ucRet= EAR_RECV_VERSION");
			break;
		case UI.EAR_RECV_UNKNOWN_ERROR:
			Log.d(TAG, "ucRet= EAR_RECV_UNKNOWN_ERROR");
			break;
		default:
			Log.d(TAG, "ucRet= " + ucRet);
			break;
		}

		switch (nValue) {
		case UI.EAR_RET_DEVICE_DISCONNECTED:
			Log.d(TAG, "nValue= EAR_RET_DEVICE_DISCONNECTED");
			break;

		case UI.EAR_UPDATE_PROCESSING:
			Log.d(TAG, "nValue= EAR_UPDATE_PROCESSING");
			break;
		case UI.EAR_UPDATE_FINISH:
			Log.d(TAG, "nValue= EAR_UPDATE_FINISH");
			break;

		default:
			Log.d(TAG, "nValue= " + nValue);
			break;
		}

		// The status is a long, so it is narrowed to a byte before being matched against the byte
		// constants.
		switch ((byte) g_nPmodeStatus) {

		case P.EAR_STATUS_PMODE_NONE:
			Log.d(TAG, "g_nPmodeStatus= EAR_STATUS_PMODE_NONE");
			break;

		default:
			Log.d(TAG, "g_nPmodeStatus= " + g_nPmodeStatus);
			break;
		}
	}

	static {
		// load native protocol library
		System.loadLibrary("EARProtocol");
	}

	/**
	 * Make Protocol Data
	 * 
	 * @param device
	 *            device number
	 * @param btnIndex
	 *            data code 1
	 * @return 1 on success, 0 if not sent, -100 if the packet could not be
	 *         built
	 */
	public int sendProtocoCode(byte device, byte btnIndex) {
		// Tries the short indexed code first. Say the database returns index 5 and sendIndexedCode
		// succeeds: the result is 1 and no full code is sent. If the index is 0 or below, or the
		// indexed send doesn't return 1, the full protocol code is built and sent instead.
		int ret = 1;
		// 기존에 저장된 deviceCode & keyName인지 확인하는 부분
		// IndexedCode 보냄
		
		DBAdapter db = new DBAdapter(mContext);
		db.open();
		int index = db.getIndex(device, btnIndex, false);
		db.close();

		// The index is cast to a byte, so indices above 127 wrap to negative values.
		if (index <= 0 || sendIndexedCode((byte) index) != 1) {
			byte[] returnValue = EAR.sendProtocoCode((byte) 1, device,
					btnIndex);

			if (returnValue != null) {
				ret = send(returnValue, returnValue.length, true);
			} else {
				ret = -100;
			}
		}
		return ret;
	}

	/**
	 * Send device code and key name.
	 * 
	 * @param device
	 *            device number
	 * @param btnIndex
	 *            data code DC1
	 * @param dataCode2
	 *            data code DC2
	 * @param deviceCode
	 *            data code CM1
	 * @param keyName
	 *            data code CM2
	 * @param listener
	 *            response listener
	 * @return 1 on success, 0 if not sent, -100 if the packet could not be
	 *         built
	 */
	public int sendProtocoCode2(byte device, byte btnIndex, byte dataCode2,
			byte deviceCode, byte keyName, OnApiResponseListener listener) {
		// Stored before the packet is built, so the listener is replaced even when building fails
		// and -100 is returned.
		mListener = listener;

		byte[] returnValue = EAR.sendProtocoCode2((byte) 3, device,
				btnIndex, dataCode2, deviceCode, keyName);

		if (returnValue != null) {
			return send(returnValue, returnValue.length, true);
		} else {
			return -100;
		}
	}

	/**
	 * Send device code and key name.
	 * 
	 * @param device
	 *            device number
	 * @param deviceCode
	 *            data code CM1
	 * @param keyName
	 *            data code CM2
	 * @return 1 on success, 0 if not sent, -100 if the packet could not be
	 *         built
	 */
	public int sendProtocoCode3(byte device, byte deviceCode, byte keyName) {

		byte[] returnValue = EAR.sendProtocoCode3((byte) 1, device,
				deviceCode, keyName);

		if (returnValue != null) {
			return send(returnValue, returnValue.length, true);
		} else {
			return -100;
		}
	}

	/**
	 * Reads only the first two bytes of sRemoteKey and the first three of btnName; shorter arrays
	 * throw.
	 */
	public int sendPacketEx(byte currentPage, byte currentButton,
			byte[] sRemoteKey, byte[] btnName, OnApiResponseListener listener) {
		mListener = listener;
		byte[] returnValue = EAR.sendPacket(currentPage, currentButton,
				sRemoteKey[0], sRemoteKey[1], btnName[0], btnName[1],
				btnName[2]);

		if (returnValue != null)
			return send(returnValue, returnValue.length, true);
		else
			return -100;
	}

	/**
	 * Looks up the index with the flag set to true (sendProtocoCode passes false). Returns 1
	 * whether or not the indexed code was found or sent.
	 */
	public int sendAddButtonCode(byte ucDevice, byte ucDataDC1) {

		// DBAdapter 호출
		DBAdapter db = new DBAdapter(mContext);
		db.open();
		int nIndex = db.getIndex(ucDevice, ucDataDC1, true);
		db.close();

		if (nIndex > 0) {
			sendIndexedCode((byte) nIndex);
		}

		return 1;
	}

	public int sendIndexedCode(byte ucLearnCounter) {

		byte[] returnValue = EAR.sendIndexedCode((byte) 1,
				ucLearnCounter);

		if (returnValue != null)
			return send(returnValue, returnValue.length, true);
		else
			return -100;
	}

	public int sendCodeSearch(byte ucCmd, byte ucDevice, int usDeviceCode) {

		byte[] returnValue = EAR.sendCodeSearch(ucCmd, (byte) 1,
				ucDevice, usDeviceCode);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	public int sendAutoScan(byte device, byte ucCommand,
			OnApiResponseListener listener) {
		mListener = listener;
		byte[] returnValue = EAR.sendAutoScan((byte) 1, device,
				ucCommand);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	/**
	 * Keeps these values so the later input-OK response can return them to the listener. The
	 * device doesn't echo them back.
	 */
	public int sendLearningDevice(byte device, byte btnIndex,
			byte ucLearnCounter, boolean isNewBtn, OnApiResponseListener listener) {
		mDevice = device;
		mKeyVal = btnIndex;
		mLearnCounter = ucLearnCounter;
		mIsFirstInput = isNewBtn;

		mListener = listener;
		byte[] returnValue = EAR.sendLearningDevice((byte) 1, device,
				btnIndex, ucLearnCounter, isNewBtn);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	public int sendLearningAddBtn(byte ucBtnSeq, byte ucLearnCounter,
			boolean isNewBtn) {

		byte[] returnValue = EAR.sendLearningAddBtn((byte) 1,
				ucBtnSeq, ucLearnCounter, isNewBtn);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	public int sendIndexedCodeDelete(byte ucDeviceId, byte ucLearnCounter) {

		byte[] returnValue = EAR.sendIndexedCodeDelete((byte) 1,
				ucDeviceId, ucLearnCounter);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	public int sendVersion(byte ucCommand, byte strYear, byte strCounter) {

		byte[] returnValue = EAR
				.sendVersion(ucCommand, strYear, strCounter);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	/**
	 * Unlike most send methods, the EAR result is passed straight to send() with no -100 fallback.
	 */
	public int sendEnd() {
		byte[] returnValue = EAR.sendEnd();

		return send(returnValue, returnValue.length, false);
	}

	public int sendCancel() {
		byte[] returnValue = EAR.sendCancel();

		return send(returnValue, returnValue.length, false);
	}

	public int sendUpdate(String strUpdateFilePath) {
		byte[] returnValue = EAR.sendUpdate(strUpdateFilePath);

		if (returnValue != null)
			return send(returnValue, returnValue.length, false);
		else
			return -100;

	}

	public int getHexVal(byte ucData) {

		return EAR.getHexVal(ucData);
	}

	/**
	 * Static, so every instance shares it. It holds the count from the most recent send-code-OK
	 * response.
	 */
	public static int autoScanCount = 0;

	/**
	 * Connection state changes aren't forwarded to the API listener.
	 */
	public void onStateChange(int state) {

	}

	/**
	 * Handles only whole 7-byte chunks. For example, 15 bytes give responses at offsets 0 and 7,
	 * and the last byte is dropped. Nothing is carried over to the next call.
	 */
	public void onReceive(byte[] received, int nDataLength) {

		Log.e(TAG, "[RemoconManager] received data length= " + nDataLength);

		long i = 0;
		// Local to this call and starts at 0 every time, so it carries no state between received
		// buffers.
		long g_nPmodeStatus = 0;

		// one response per 7 received bytes, each read from its own place in the buffer
		while ((nDataLength - i) >= 7) {

			byte[] data = Arrays.copyOfRange(received, (int) i, (int) i + 7);
			i += 7;

			byte ucRet;
			int nValue = 0;

			// Byte 1 decides the reply kind. ACK and NAK both notify BluetoothControl of the
			// reply, and report true or false to the listener on the handler thread.
			if (data[1] == P.EAR_RSP_DEVICE_CODE_ACK) {
				ucRet = UI.EAR_RECV_ACK;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try{
							mListener.onResponseReceived(true);
						}catch (Exception e) {
							// listener may not be set
						}
					}
				});
				if (mNetClient != null) {
					mNetClient.notifyAckEvent();
				}
			} else if (data[1] == P.EAR_RSP_DEVICE_CODE_NAK) {
				ucRet = UI.EAR_RECV_NAK;
				mHandler.post(new Runnable() {
					@Override
					public void run() {	
						try{
							mListener.onResponseReceived(false);
						}catch (Exception e) {
							// listener may not be set
						}					
					}
				});
				if (mNetClient != null) {
					mNetClient.notifyAckEvent();
				}
			} else if (data[1] == P.EAR_DEVICE_ERROR) {
				ucRet = UI.EAR_RECV_UNKNOWN_ERROR;
			} else if (data[1] != P.EAR_DEVICE_PMODE) {
				ucRet = UI.EAR_RECV_UNKNOWN_MSG;
			} else if (data[5] == (byte) 0xFF
					&& data[6] == (byte) 0xFF) {
				// Among PMODE messages the order of tests matters. FF FF in bytes 5–6 wins over
				// every byte 3 test, and the version test (0x41 in byte 4) must come before the
				// plain byte 3 == 0x02 input test. Here the sound plays directly on the receiving
				// thread, and the listener gets zeros.
				ucRet = UI.EAR_RECV_SENDCODE_OK;
				I.S.play(0);
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onLearningReceived((byte)0, (byte)0, (byte)0, false);
						}
					}
				});
				
			} else if (data[3] == (byte) 0x02
					&& data[4] == (byte) 0x41) {
				ucRet = UI.EAR_RECV_VERSION;
			} else if (data[3] == (byte) 0x02) {
				// Returns the values saved by the last sendLearningDevice() call. They can be
				// stale if another kind of request came in between.
				ucRet = UI.EAR_RECV_INPUT_OK;
				I.S.play(0);
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onLearningReceived(mDevice, mKeyVal, mLearnCounter, mIsFirstInput);
						}
					}
				});
			} else if (data[3] == (byte) 0x00
					&& data[4] == (byte) 0xFE) {
				ucRet = UI.EAR_RECV_TIME_OVER;
			} else
				ucRet = UI.EAR_RECV_UNKNOWN_MSG;

			if (ucRet == UI.EAR_RECV_SENDCODE_OK) {
				// The count is byte 2 in the high byte, OR'd with byte 3, both unsigned. For example,
				// 0x01 and 0x05 give 261. It is kept in the shared autoScanCount.
				nValue = ((data[2] & 0xFF) << 8);
				nValue |= data[3] & 0xFF;

				autoScanCount = nValue;
			} else if (ucRet == UI.EAR_RECV_VERSION) {
				// Byte 5 is split into nibbles that are read as two decimal digits, and byte 6
				// becomes the low byte. For example, 0x23 and 0x07 give (2*10+3) << 8 | 7 = 5895.
				long deviceId = (data[5] & 0xf0) >> 4;
				long channelId = (data[5] & 0x0f);

				nValue = (int) ((deviceId * 10) + channelId) << 8;

				nValue |= data[6] & 0xFF;
			} else if (ucRet == UI.EAR_RECV_ACK || ucRet == UI.EAR_RECV_NAK) {
				if (g_nPmodeStatus == -128L) {
					nValue = UI.EAR_UPDATE_PROCESSING;
				} else if (g_nPmodeStatus == -127L) {
					nValue = UI.EAR_UPDATE_FINISH;
				}
			} else if (ucRet == UI.EAR_RECV_UNKNOWN_ERROR) {
				// Byte 2 is read signed, so values of 0x80 and above become negative before the
				// disconnect comparison.
				nValue = data[2];

				nValue = (nValue == P.EAR_RSP_DEVICE_CODE_DISCONNECTED) ? UI.EAR_RET_DEVICE_DISCONNECTED
						: nValue;
			}

			if ((ucRet == UI.EAR_RECV_ACK)
					|| (ucRet == UI.EAR_RECV_NAK)) {

				if (g_nPmodeStatus == 48L
						|| g_nPmodeStatus == 64L
						|| g_nPmodeStatus == 80L
						|| g_nPmodeStatus == 96L
						|| g_nPmodeStatus == -126L) {

					g_nPmodeStatus = 0;
				} else if (g_nPmodeStatus == -128L) {
					if (ucRet == UI.EAR_RECV_NAK) {
						g_nPmodeStatus = 0;
					}
				} else if (g_nPmodeStatus == -127L) {
					g_nPmodeStatus = 0;
				}

			} else if (ucRet == UI.EAR_RECV_UNKNOWN_ERROR)
				g_nPmodeStatus = 0;

			// Called once per 7-byte response, after that response's value and status are worked
			// out.
			showResponse(ucRet, nValue, g_nPmodeStatus);
		}
	}

	/**
	 * Lost and failed connections aren't passed to the API listener; callers learn of them only
	 * from send() returning 0.
	 */
	public void onConnectionLost() {
		
	}

	public void onConnectionFailed() {
		
	}

	public void onSend(PacketData oData) {
		
	}
	
	
	/**
	 * Both methods are called on the handler thread. onResponseReceived gets true for ACK and
	 * false for NAK. onLearningReceived gets zeros after a send-code-OK reply and the saved
	 * learning values after an input-OK reply.
	 */
	public interface OnApiResponseListener{
		
		public void onResponseReceived(boolean isSuccess);
		public void onLearningReceived(byte device, byte keyVal, byte learnCounter, boolean isFirstInput);
	}
}
