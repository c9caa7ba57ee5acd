/*
 * Holds constants only: buffer sizes, mode and sub-command bytes, status and response bytes,
 * device-type letters, room numbers and light on/off values. Several names share one value, such
 * as EAR_PMODE_RECV_OK and EAR_PMODE_RECV_NACK at 0x00. Code comparing against such names cannot
 * tell them apart, and a single switch cannot list both as cases.
 */
package com.altatix.protocol;

public class P {
	public static final int DATA_UPDATE_SIZE = 72;
	public static final int DATA_UPDATE_READ_SIZE = 32;
	public static final int DATA_CMD_SIZE = 7;
	public static final int DATA_UPDATE_0_NL_SIZE = 128;
	public static final int DATA_UPDATE_1_NL_SIZE = 132;
	/**
	 * Derived as 132 + 4 = 136.
	 */
	public static final int DATA_UPDATE_2_NL_SIZE = DATA_UPDATE_1_NL_SIZE + 4;
	
	/**
	 * Both device codes here are 0, as are the four DCODE and PMODE CM constants below.
	 */
	public static final byte EAR_PCODE_DEVICE_CODE_1 = (byte) 0;
	public static final byte EAR_PCODE_DEVICE_CODE_2 = (byte) 0;
	
	public static final byte EAR_PMODE_DEVICE_CODE_1 = (byte) 0;
	public static final byte EAR_PMODE_DEVICE_CODE_2 = (byte) 1;
	public static final byte EAR_PMODE_DEVICE_CODE_CMD = (byte) 0;
	
	public static final byte EAR_DEF_DCODE_CM2 = 0;
	public static final byte EAR_DEF_DCODE_CM3 = 0;
	public static final byte EAR_CODE_PMODE_CM2 = 0;
	public static final byte EAR_CODE_PMODE_CM3 = 0;
	
	/**
	 * Equal to EAR_CODE_PMODE_CODESEARCH_, which is also 0x00.
	 */
	public static final byte EAR_CODE_PMODE_CANCEL = (byte) 0x0;
	
	public static final byte EAR_CODE_PMODE_CODESEARCH_CONFIM = (byte) 0x01;
	public static final byte EAR_CODE_PMODE_CODESEARCH_BASE = (byte) 0x30;
	public static final byte EAR_CODE_PMODE_CODESEARCH_ = (byte) 0x00;
	
	public static final byte EAR_CODE_PMODE_LEARNING_BASE = (byte) 0x20;
	/**
	 * Sits at LEARNING_BASE + 6 (0x20 + 0x06 = 0x26), just as GET_VERSION and SET_VERSION sit at
	 * VERSION_BASE + 1 and + 2.
	 */
	public static final byte EAR_CODE_PMODE_LEARN_ADDBTN = (byte) 0x26;
	
	public static final byte EAR_CODE_PMODE_AUTOSCAN_BASE = (byte) 0x10;
	public static final byte EAR_CODE_PMODE_VERSION_BASE = (byte) 0x40;
	public static final byte EAR_CODE_PMODE_SET_VERSION = (byte) 0x42;
	public static final byte EAR_CODE_PMODE_GET_VERSION = (byte) 0x41;
	
	/**
	 * A Java byte is signed, so (byte) 0xff holds -1. An int read as an unsigned value of 255
	 * equals it only after casting back to byte or masking both sides with 0xff. The same holds
	 * for every constant above 0x7f.
	 */
	public static final byte EAR_CODE_PMODE_END = (byte) 0xff;
	
	/**
	 * These three fit in a byte's positive range (up to 0x7f), so they need no cast.
	 */
	public static final byte EAR_CODE_PMODE_UPDATE_START = 0x51;
	public static final byte EAR_CODE_PMODE_UPDATE_DATA = 0x52;
	public static final byte EAR_CODE_PMODE_UPDATE_FINISH = 0x53;
	
	public static final byte EAR_PMODE_INPUT_TIME_OVER = (byte) 0xfe;
	public static final byte EAR_PMODE_RECV_OK = (byte) 0x0;
	public static final byte EAR_PMODE_RECV_ACK = (byte) 0x01;
	public static final byte EAR_PMODE_RECV_INPUT = (byte) 0x02;
	public static final byte EAR_PMODE_RECV_NACK = (byte) 0x00;
	public static final byte EAR_PMODE_RECV_FAIL = (byte) 0x04;
	public static final byte EAR_PMODE_RECV_UNKNOWN = (byte) 0xff;
	
	public static final byte EAR_PMODE_SEND_CODE = (byte) 0x06;

	public static final byte EAR_STATUS_PMODE_NONE = (byte) 0x00;
	public static final byte EAR_STATUS_PMODE_LEARNING = (byte) 0x50;
	/**
	 * Status values step by 0x10 from 0x30 to 0x70. CODE_SEARCH equals CODESEARCH_BASE, but
	 * AUTO_SCAN (0x40) differs from AUTOSCAN_BASE (0x10).
	 */
	public static final byte EAR_STATUS_PMODE_CODE_SEARCH = (byte) 0x30;
	public static final byte EAR_STATUS_PMODE_AUTO_SCAN = (byte) 0x40;
	public static final byte EAR_STATUS_PMODE_DELETE = (byte) 0x60;
	public static final byte EAR_STATUS_PMODE_VERSION = (byte) 0x70;
	public static final byte EAR_STATUS_PMODE_UPDATE_FINISH = (byte) 0x81;
	/**
	 * 0x80 becomes -128 as a byte. UPDATE_FINISH is -127 and UPDATE_VERSION, 0x80 + 0x2, is -126.
	 */
	public static final byte EAR_STATUS_PMODE_UPDATE = (byte) (0x80);
	public static final byte EAR_STATUS_PMODE_UPDATE_VERSION = (byte) (0x80 + 0x2);

	public static final byte EAR_UICMD_LEARNNING = (byte) 0x20;
	
	/**
	 * Codes run 3, 5, 6, 7, 8, with no constant for 4.
	 */
	public static final byte EAR_PMODE_DEVICE_CODE_STOP = (byte) 0x3;
	public static final byte EAR_PMODE_DEVICE_CODE_SAVE = (byte) 0x5;
	public static final byte EAR_PMODE_DEVICE_CODE_PREV = (byte) 0x6;
	public static final byte EAR_PMODE_DEVICE_CODE_NEXT = (byte) 0x7;
	public static final byte EAR_PMODE_DEVICE_CODE_GO = (byte) 0x8;
	
	public static final byte EAR_CODE_LAMP_TOGGLE = (byte) 0x01;
	

	/**
	 * ACK shares the value 0x06 with EAR_PMODE_SEND_CODE. DISCONNECTED (0xAE) is negative as a
	 * byte.
	 */
	public static final byte EAR_RSP_DEVICE_CODE_ACK = (byte) 0x06;
	public static final byte EAR_RSP_DEVICE_CODE_NAK = (byte) 0x15;
	public static final byte EAR_RSP_DEVICE_CODE_DISCONNECTED = (byte) 0xAE;
	
	public static final byte EAR_DEVICE_PMODE = (byte) 0x50;	
	public static final byte EAR_DEVICE_ERROR = (byte) 0xff;
	
	public static final byte EAR_INDEXED_DEVICE_CODE_1= (byte) 0x0;
	public static final byte EAR_INDEXED_DEVICE_CODE_2= (byte) 0x1;
	
	/**
	 * Device types are single ASCII letters, so 'A' stores 65 and 'T' stores 84.
	 */
	public static final byte EAR_DEVICE_AIRCON = (byte)'A';
	public static final byte EAR_DEVICE_DVD = (byte)'D';
	public static final byte EAR_DEVICE_INDEXED = (byte)'I';
	public static final byte EAR_DEVICE_LIGHT = (byte)'L';
	public static final byte EAR_DEVICE_LIGHT_VOICE = (byte)'R';
	public static final byte EAR_DEVICE_STB = (byte)'S';
	public static final byte EAR_DEVICE_TV = (byte)'T';
		
	public static final byte EAR_CODE_LIGHT_LAMP_ALL = (byte) 0xa0;
	public static final byte EAR_CODE_LIGHT_LAMP_ALL_OFF = (byte) 0xf0;
		
	/**
	 * Room codes run from 1 to 13 with no gaps, and no room uses 0.
	 */
	public static final byte EAR_CODE_ROOM_INNER_ROOM = (byte) 1;
	public static final byte EAR_CODE_ROOM_BEDROOM = (byte) 2;
	public static final byte EAR_CODE_ROOM_KITCHEN= (byte) 3;
	public static final byte EAR_CODE_ROOM_LIVING_ROOM= (byte) 4;
	public static final byte EAR_CODE_ROOM_STUDY= (byte) 5;
	public static final byte EAR_CODE_ROOM_LOBBY= (byte) 6;
	public static final byte EAR_CODE_ROOM_BALCONY= (byte) 7;
	public static final byte EAR_CODE_ROOM_CORRIDOR= (byte) 8;
	public static final byte EAR_CODE_ROOM_WALLLAMP= (byte) 9;
	public static final byte EAR_CODE_ROOM_LAMP = (byte) 10;
	public static final byte EAR_CODE_ROOM_SPOTLIGHT = (byte) 11;
	public static final byte EAR_CODE_ROOM_STAND = (byte) 12;
	public static final byte EAR_CODE_ROOM_FLOORSTAND = (byte) 13;
	
	/**
	 * The apostrophe character, value 39 (0x27).
	 */
	public static final byte EAR_CODE_PMODE_DELETE = (byte)'\'';
	
	public static final byte EAR_CODE_LIGHT_ON= 0x01;
	public static final byte EAR_CODE_LIGHT_OFF= 0x00;
}
