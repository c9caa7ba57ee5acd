/*
 * EARProtocol: builds the 7-byte payloads of com.altatix.protocol.EAR and classifies the IR
 * extender's 7-byte replies. RemoconManager wraps each payload in its 17-byte frame.
 *
 * Payload: byte 0 the request's mode code (P.java), then the call's arguments in order (an int
 * as two bytes, high first; a boolean as 0 or 1), padded with zeros.
 */
#include <jni.h>
#include <string.h>

#define PAYLOAD_SIZE 7

/* mode codes, as in com.altatix.protocol.P */
#define EAR_PMODE_SEND_CODE            0x06
#define EAR_DEVICE_INDEXED             'I'
#define EAR_CODE_PMODE_CODESEARCH_BASE 0x30
#define EAR_CODE_PMODE_AUTOSCAN_BASE   0x10
#define EAR_CODE_PMODE_LEARNING_BASE   0x20
#define EAR_CODE_PMODE_LEARN_ADDBTN    0x26
#define EAR_CODE_PMODE_DELETE          '\''
#define EAR_CODE_PMODE_VERSION_BASE    0x40
#define EAR_CODE_PMODE_UPDATE_START    0x51
#define EAR_CODE_PMODE_END             0xff
#define EAR_CODE_PMODE_CANCEL          0x00

/* reply kinds, as in com.altatix.protocol.UI */
#define EAR_RECV_UNKNOWN_MSG   (-1)
#define EAR_RECV_ACK           0x01
#define EAR_RECV_NAK           0x02
#define EAR_RECV_SENDCODE_OK   0x03
#define EAR_RECV_INPUT_OK      0x05
#define EAR_RECV_TIME_OVER     0x06
#define EAR_RECV_VERSION       0x07
#define EAR_RECV_UNKNOWN_ERROR 0x08

static jbyteArray payload(JNIEnv *env, const jbyte *bytes, int count)
{
	jbyte buf[PAYLOAD_SIZE];
	jbyteArray result;

	memset(buf, 0, sizeof(buf));
	memcpy(buf, bytes, count < PAYLOAD_SIZE ? count : PAYLOAD_SIZE);
	result = (*env)->NewByteArray(env, PAYLOAD_SIZE);
	if (result != NULL)
		(*env)->SetByteArrayRegion(env, result, 0, PAYLOAD_SIZE, buf);
	return result;
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendCodeSearch(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode, jint intervalTimeSec)
{
	jbyte b[] = { EAR_CODE_PMODE_CODESEARCH_BASE, deviceCode, dataCode, roomCode,
			(jbyte) (intervalTimeSec >> 8), (jbyte) intervalTimeSec };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendProtocoCode(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode)
{
	jbyte b[] = { EAR_PMODE_SEND_CODE, deviceCode, dataCode, roomCode };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendIndexedCode(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode)
{
	jbyte b[] = { EAR_DEVICE_INDEXED, deviceCode, dataCode };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendProtocoCode2(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode, jbyte dataType, jbyte startAddr, jbyte endAddr)
{
	jbyte b[] = { EAR_PMODE_SEND_CODE, deviceCode, dataCode, roomCode, dataType, startAddr, endAddr };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendProtocoCode3(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode, jbyte companyCode)
{
	jbyte b[] = { EAR_PMODE_SEND_CODE, deviceCode, dataCode, roomCode, companyCode };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendAutoScan(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode)
{
	jbyte b[] = { EAR_CODE_PMODE_AUTOSCAN_BASE, deviceCode, dataCode, roomCode };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendLearningDevice(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode, jbyte ui1, jboolean goNext)
{
	jbyte b[] = { EAR_CODE_PMODE_LEARNING_BASE, deviceCode, dataCode, roomCode, ui1, goNext ? 1 : 0 };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendUpdate(JNIEnv *env, jclass cls,
		jstring version_str)
{
	jbyte b[PAYLOAD_SIZE] = { EAR_CODE_PMODE_UPDATE_START };
	const char *chars = (*env)->GetStringUTFChars(env, version_str, NULL);
	size_t len;

	if (chars == NULL)
		return NULL;
	len = strlen(chars);
	memcpy(b + 1, chars, len < PAYLOAD_SIZE - 1 ? len : PAYLOAD_SIZE - 1);
	(*env)->ReleaseStringUTFChars(env, version_str, chars);
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendLearningAddBtn(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode, jboolean toNext)
{
	jbyte b[] = { EAR_CODE_PMODE_LEARN_ADDBTN, deviceCode, dataCode, roomCode, toNext ? 1 : 0 };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendEnd(JNIEnv *env, jclass cls)
{
	jbyte b[] = { (jbyte) EAR_CODE_PMODE_END };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendCancel(JNIEnv *env, jclass cls)
{
	jbyte b[] = { EAR_CODE_PMODE_CANCEL };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendIndexedCodeDelete(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte index)
{
	jbyte b[] = { EAR_CODE_PMODE_DELETE, deviceCode, dataCode, index };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendPacket(JNIEnv *env, jclass cls,
		jbyte startCode, jbyte deviceCode, jbyte dataCode, jbyte dataCode2, jbyte ui1, jbyte ui2, jbyte ui3)
{
	jbyte b[] = { startCode, deviceCode, dataCode, dataCode2, ui1, ui2, ui3 };
	return payload(env, b, sizeof(b));
}

JNIEXPORT jbyteArray JNICALL Java_com_altatix_protocol_EAR_sendVersion(JNIEnv *env, jclass cls,
		jbyte deviceCode, jbyte dataCode, jbyte roomCode)
{
	jbyte b[] = { EAR_CODE_PMODE_VERSION_BASE, deviceCode, dataCode, roomCode };
	return payload(env, b, sizeof(b));
}

/* One reply, classified by the rules of RemoconManager.onReceive. */
JNIEXPORT jint JNICALL Java_com_altatix_protocol_EAR_accessoryDataReceived(JNIEnv *env, jclass cls,
		jbyteArray data)
{
	jbyte d[PAYLOAD_SIZE];
	unsigned char b1, b3, b4, b5, b6;

	if (data == NULL || (*env)->GetArrayLength(env, data) < PAYLOAD_SIZE)
		return EAR_RECV_UNKNOWN_MSG;
	(*env)->GetByteArrayRegion(env, data, 0, PAYLOAD_SIZE, d);
	b1 = (unsigned char) d[1];
	b3 = (unsigned char) d[3];
	b4 = (unsigned char) d[4];
	b5 = (unsigned char) d[5];
	b6 = (unsigned char) d[6];

	if (b1 == 0x06)
		return EAR_RECV_ACK;
	if (b1 == 0x15)
		return EAR_RECV_NAK;
	if (b1 == 0xff)
		return EAR_RECV_UNKNOWN_ERROR;
	if (b1 != 0x50)
		return EAR_RECV_UNKNOWN_MSG;
	if (b5 == 0xff && b6 == 0xff)
		return EAR_RECV_SENDCODE_OK;
	if (b3 == 0x02 && b4 == 0x41)
		return EAR_RECV_VERSION;
	if (b3 == 0x02)
		return EAR_RECV_INPUT_OK;
	if (b3 == 0x00 && b4 == 0xfe)
		return EAR_RECV_TIME_OVER;
	return EAR_RECV_UNKNOWN_MSG;
}

/* The value of an ASCII hex digit, or -1. */
JNIEXPORT jbyte JNICALL Java_com_altatix_protocol_EAR_getHexVal(JNIEnv *env, jclass cls, jbyte ch)
{
	if (ch >= '0' && ch <= '9')
		return ch - '0';
	if (ch >= 'a' && ch <= 'f')
		return ch - 'a' + 10;
	if (ch >= 'A' && ch <= 'F')
		return ch - 'A' + 10;
	return -1;
}
