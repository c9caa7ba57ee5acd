/*
 * Declares static native entry points that live in the EARProtocol library. Each send method takes
 * byte codes, or a version string for sendUpdate, and returns a byte array built in native code.
 * accessoryDataReceived passes received bytes to native code and returns an int. The class has no
 * Java state, so calls share only what the native side keeps.
 */
package com.altatix.protocol;

public class EAR {
	static {
		// Runs once, when the class is first initialised, so the library must be findable before
		// any method here is first called. If loading fails, UnsatisfiedLinkError is thrown and
		// the class cannot be used.
		System.loadLibrary("EARProtocol");
	}
	public native static byte[] sendCodeSearch(byte deviceCode, byte dataCode, byte roomCode, int intervalTimeSec);
	public native static byte[] sendProtocoCode(byte deviceCode, byte dataCode, byte roomCode);
	public native static byte[] sendIndexedCode(byte deviceCode, byte dataCode);
	public native static byte[] sendProtocoCode2(byte deviceCode, byte dataCode, byte roomCode, byte dataType, byte startAddr, byte endAddr);
	public native static byte[] sendProtocoCode3(byte deviceCode, byte dataCode, byte roomCode, byte companyCode);
	public native static byte[] sendAutoScan(byte deviceCode, byte dataCode, byte roomCode);
	public native static byte[] sendLearningDevice(byte deviceCode, byte dataCode, byte roomCode, byte ui1, boolean goNext);
	public native static byte[] sendUpdate(String version_str);
	public native static byte[] sendLearningAddBtn(byte deviceCode, byte dataCode, byte roomCode, boolean toNext);
	public native static byte[] sendEnd();
	public native static byte[] sendCancel();
	public native static byte[] sendIndexedCodeDelete(byte deviceCode, byte dataCode, byte index);
	/**
	 * Takes seven byte fields, the same count as P.DATA_CMD_SIZE.
	 */
	public native static byte[] sendPacket(byte startCode, byte deviceCode, byte dataCode, byte dataCode2, byte ui1, byte ui2, byte ui3);
	public native static int accessoryDataReceived(byte[] data);

	public native static byte[] sendVersion(byte deviceCode, byte dataCode, byte roomCode);
	public native static byte getHexVal(byte ch);
}
