/*
 * Defines the numeric vocabulary exchanged with a remote-control device: user groups, UI device
 * types, response and command bytes, key indexes, return codes and per-device key code bytes. The
 * EAR_IDX_* tables give every key one number across STB (1–44), TV (45–69), DVD (71–89) and audio
 * (91–103), so an index alone tells which device it belongs to. The EAR_CODE_* and EAR_DCODE_*
 * tables give the byte for a key within one device type, and those bytes repeat from device to
 * device. Turning an index into a byte therefore means finding its device range first, then the
 * matching per-device constant. The class holds no state and no methods; every member is a static
 * constant.
 */
package com.altatix.protocol;

/**
 * Each field is a static final primitive with a constant initializer, so Java inlines its value
 * into every class that reads it. After a value changes here, each class that uses it has to be
 * recompiled, or it keeps the old number.
 */
public class UI {
	
	/****************************************************** 
	 *         User Group Definition
	 *******************************************************/
	public static final byte EAR_USER_GROUP_MIN 		= 0x01;
	/**
	 * Groups run from MIN to MAX inclusive, 1 through 5. A check written as g >=
	 * EAR_USER_GROUP_MIN && g <= EAR_USER_GROUP_MAX accepts exactly five values and rejects 0.
	 */
	public static final byte EAR_USER_GROUP_1 			= EAR_USER_GROUP_MIN;
	public static final byte EAR_USER_GROUP_2 			= 0x02;
	public static final byte EAR_USER_GROUP_3 			= 0x03;
	public static final byte EAR_USER_GROUP_4 			= 0x04;
	public static final byte EAR_USER_GROUP_5 			= 0x05;
	/**
	 * MAX is an alias of GROUP_5. Adding a sixth group means pointing MAX at the new constant as
	 * well, or range checks built on MIN and MAX keep stopping at 5.
	 */
	public static final byte EAR_USER_GROUP_MAX 		= EAR_USER_GROUP_5;	

	public static final byte EAR_UI_DEVICE_STB      = 0x01;
	public static final byte EAR_UI_DEVICE_TV       = 0x02;
	public static final byte EAR_UI_DEVICE_AUDIO    = 0x03;
	public static final byte EAR_UI_DEVICE_DVD      = 0x04;
	public static final byte EAR_UI_DEVICE_LIGHT    = 0x05;
	public static final byte EAR_UI_DEVICE_CURTAIN  = 0x06;
	/**
	 * ADDBTN carries the same value as CURTAIN, 0x06. An equality test against either constant
	 * also matches the other, and the two cannot both appear as case labels in one switch
	 * statement.
	 */
	public static final byte EAR_UI_DEVICE_ADDBTN   = 0x06;
	public static final byte EAR_UI_DEVICE_AIRCON   = 0x07;
	public static final byte EAR_UI_DEVICE_ETC      = 0x08;

	/**
	 * Java bytes are signed, so this -1 is the bit pattern 0xFF. A received byte widened with &
	 * 0xFF becomes 255 and no longer equals this constant, so the comparison has to use the raw
	 * byte or a byte cast.
	 */
	public static final byte EAR_RECV_UNKNOWN_MSG     = -1;     // unknown command
	public static final byte EAR_RECV_ACK             = 0x01;
	public static final byte EAR_RECV_NAK             = 0x02;
	public static final byte EAR_RECV_SENDCODE_OK     = 0x03;
	public static final byte EAR_RECV_SENDCODE_NOK    = 0x04;
	public static final byte EAR_RECV_INPUT_OK        = 0x05;   // 리모콘 입력 확인
	public static final byte EAR_RECV_TIME_OVER       = 0x06;
	public static final byte EAR_RECV_VERSION         = 0x07;   // Version정보 전송
	public static final byte EAR_RECV_UNKNOWN_ERROR   = 0x08;   // 구분할수 없는 오류 
	/**
	 * The update states sit at 0x10 and 0x11, apart from the 0x01–0x08 run of responses above, so
	 * a range test over 0x01..0x08 does not include them.
	 */
	public static final byte EAR_UPDATE_PROCESSING 	  = 0x10;   // 펌웨어 업데이트중
	public static final byte EAR_UPDATE_FINISH        = 0x11;   // 펌웨어 업데이트 완료 


	/**
	 * The version commands use 0x01 and 0x02, the same bytes as AUTOSCAN_START and AUTOSCAN_STOP.
	 * A command byte therefore names an action only when both sides already know which command
	 * group it belongs to.
	 */
	public static final byte EAR_UICMD_VERSION_GET         = 0x01;   // Version 요청  
	public static final byte EAR_UICMD_VERSION_SET         = 0x02;  
	public static final byte EAR_UICMD_AUTOSCAN_START      = 0x01;   // 자동 학습 시작  
	public static final byte EAR_UICMD_AUTOSCAN_STOP       = 0x02;   // 자동 학습 중지	  
	public static final byte EAR_UICMD_AUTOSCAN_POWER      = 0x03;  
	public static final byte EAR_UICMD_AUTOSCAN_KEY1       = 0x04;  
	public static final byte EAR_UICMD_AUTOSCAN_KEY2       = 0x05;  
	public static final byte EAR_UICMD_AUTOSCAN_SAVE       = 0x06;  
	public static final byte EAR_UICMD_AUTOSCAN_PREV       = 0x07;  
	public static final byte EAR_UICMD_AUTOSCAN_NEXT       = 0x08;  
	public static final byte EAR_UICMD_AUTOSCAN_GO         = 0x09;  
	/**
	 * Code-search commands start at 0x11, above the dense 0x01–0x09 auto-scan run, so the two sets
	 * of command bytes do not overlap each other.
	 */
	public static final byte EAR_UICMD_CODESEARCH_SAVE     = 0x11;   // 저장  
	public static final byte EAR_UICMD_CODESEARCH_CONFIRM  = 0x12;   // 확인    


	/****************************************************** 
	 *     LinkDevPro STB Key Definition
	 *******************************************************/
	public static final int EAR_IDX_STB_POWER               = 1;
	/**
	 * STB key indexes run 1 to 44 without gaps and map to EAR_DCODE_STB_* bytes by fixed offsets.
	 * POWER, CH_UP, CH_DOWN and VOL_UP keep their number, VOL_DOWN (5) becomes 0x07, and every key
	 * from MUTE (6) to REC (44) adds 4. For example, GUIDE is 9, and 9 + 4 = 13 = 0x0D, which is
	 * EAR_DCODE_STB_GUIDE.
	 */
	public static final int EAR_IDX_STB_CH_UP               = 2;
	public static final int EAR_IDX_STB_CH_DOWN             = 3;
	public static final int EAR_IDX_STB_VOL_UP              = 4;
	public static final int EAR_IDX_STB_VOL_DOWN            = 5;
	public static final int EAR_IDX_STB_MUTE                = 6;
	public static final int EAR_IDX_STB_MENU                = 7;
	public static final int EAR_IDX_STB_INFO                = 8;
	public static final int EAR_IDX_STB_GUIDE               = 9;
	public static final int EAR_IDX_STB_EXIT                = 10;
	public static final int EAR_IDX_STB_OK                  = 11;
	public static final int EAR_IDX_STB_LEFT                = 12;
	public static final int EAR_IDX_STB_RIGHT               = 13;
	public static final int EAR_IDX_STB_UP                  = 14;
	public static final int EAR_IDX_STB_DOWN                = 15;
	public static final int EAR_IDX_STB_PAGE_PLUS           = 16;
	public static final int EAR_IDX_STB_PAGE_MINUS          = 17;
	public static final int EAR_IDX_STB_DAY_PLUS            = 18;
	public static final int EAR_IDX_STB_DAY_MINUS           = 19;
	public static final int EAR_IDX_STB_KEY_A               = 20;
	public static final int EAR_IDX_STB_KEY_B               = 21;
	public static final int EAR_IDX_STB_KEY_C               = 22;
	public static final int EAR_IDX_STB_KEY_D               = 23;
	public static final int EAR_IDX_STB_KEY_1               = 24;
	public static final int EAR_IDX_STB_KEY_2               = 25;
	public static final int EAR_IDX_STB_KEY_3               = 26;
	public static final int EAR_IDX_STB_KEY_4               = 27;
	public static final int EAR_IDX_STB_KEY_5               = 28;
	public static final int EAR_IDX_STB_KEY_6               = 29;
	public static final int EAR_IDX_STB_KEY_7               = 30;
	public static final int EAR_IDX_STB_KEY_8               = 31;
	public static final int EAR_IDX_STB_KEY_9               = 32;
	public static final int EAR_IDX_STB_KEY_0               = 33;
	public static final int EAR_IDX_STB_KEY_100             = 34;
	public static final int EAR_IDX_STB_LAST_CH             = 35;
	public static final int EAR_IDX_STB_REPLAY              = 36;
	public static final int EAR_IDX_STB_LIST                = 37;
	public static final int EAR_IDX_STB_LIVE                = 38;
	public static final int EAR_IDX_STB_REWIND              = 39;
	public static final int EAR_IDX_STB_PLAY                = 40;
	public static final int EAR_IDX_STB_FF                  = 41;
	public static final int EAR_IDX_STB_STOP                = 42;
	public static final int EAR_IDX_STB_PAUSE               = 43;
	public static final int EAR_IDX_STB_REC                 = 44;







	/****************************************************** 
	 *     LinkDevPro TV Key Definition
	 *******************************************************/
	public static final int EAR_IDX_TV_POWER                = 45;
	/**
	 * TV indexes continue the STB numbering at 45 and end at PIP, 69. No constant uses 70, and the
	 * DVD table begins at 71. Any value in 45..69 is a TV key; for example, 50 is TV MUTE.
	 */
	public static final int EAR_IDX_TV_CH_UP                = 46;
	public static final int EAR_IDX_TV_CH_DOWN              = 47;
	public static final int EAR_IDX_TV_VOL_UP               = 48;
	public static final int EAR_IDX_TV_VOL_DOWN             = 49;
	public static final int EAR_IDX_TV_MUTE                 = 50;
	public static final int EAR_IDX_TV_MENU                 = 51;
	public static final int EAR_IDX_TV_AV_INPUT             = 52;
	public static final int EAR_IDX_TV_LAST_CH              = 53;
	/**
	 * TV digit keys map to EAR_DCODE_TV_* bytes by subtracting 10: KEY_5 is 58, and 58 - 10 = 48 =
	 * 0x30, the TV KEY5 code. INFO, EXIT, SLEEP, FAV and PIP (65–69) subtract 9 instead, so INFO
	 * 65 gives 0x38.
	 */
	public static final int EAR_IDX_TV_KEY_1                = 54;
	public static final int EAR_IDX_TV_KEY_2                = 55;
	public static final int EAR_IDX_TV_KEY_3                = 56;
	public static final int EAR_IDX_TV_KEY_4                = 57;
	public static final int EAR_IDX_TV_KEY_5                = 58;
	public static final int EAR_IDX_TV_KEY_6                = 59;
	public static final int EAR_IDX_TV_KEY_7                = 60;
	public static final int EAR_IDX_TV_KEY_8                = 61;
	public static final int EAR_IDX_TV_KEY_9                = 62;
	public static final int EAR_IDX_TV_KEY_0                = 63;
	public static final int EAR_IDX_TV_KEY_100              = 64;
	public static final int EAR_IDX_TV_INFO                 = 65;
	public static final int EAR_IDX_TV_EXIT                 = 66;
	public static final int EAR_IDX_TV_SLEEP                = 67;
	public static final int EAR_IDX_TV_FAV                  = 68;
	public static final int EAR_IDX_TV_PIP                  = 69;



	/****************************************************** 
	 *     LinkDevPro DVD Key Definition
	 *******************************************************/
	public static final int EAR_IDX_DVD_POWER               = 71;
	/**
	 * DVD indexes run 71 to 89 and sit 69 above the EAR_CODE_DVD_* bytes from PLAY to DOWN: PLAY
	 * 72 - 69 = 3 = 0x03 and DOWN 89 - 69 = 20 = 0x14. For POWER (71) the same offset lands on
	 * 0x02, POWER_OFF, so subtraction alone does not choose between on and off.
	 */
	public static final int EAR_IDX_DVD_PLAY                = 72;
	public static final int EAR_IDX_DVD_PAUSE               = 73;
	public static final int EAR_IDX_DVD_STOP                = 74;
	public static final int EAR_IDX_DVD_FF                  = 75;
	public static final int EAR_IDX_DVD_REW                 = 76;
	public static final int EAR_IDX_DVD_OPEN                = 77;
	public static final int EAR_IDX_DVD_REC                 = 78;
	/**
	 * NEXT is declared before PREV but holds the higher index, 80 against 79. The code table keeps
	 * the same pairing, 0x0B and 0x0A, so the offset of 69 still holds for both keys.
	 */
	public static final int EAR_IDX_DVD_NEXT                = 80;
	public static final int EAR_IDX_DVD_PREV                = 79;
	public static final int EAR_IDX_DVD_LANG                = 81;
	public static final int EAR_IDX_DVD_SUBTITLE            = 82;
	public static final int EAR_IDX_DVD_MENU                = 83;
	public static final int EAR_IDX_DVD_SETUP               = 84;
	public static final int EAR_IDX_DVD_OK                  = 85;
	public static final int EAR_IDX_DVD_LEFT                = 86;
	public static final int EAR_IDX_DVD_RIGHT               = 87;
	public static final int EAR_IDX_DVD_UP                  = 88;
	public static final int EAR_IDX_DVD_DOWN                = 89;


	/****************************************************** 
	 *     LinkDevPro Audio Key Definition
	 *******************************************************/
	public static final int EAR_IDX_AUDIO_POWER             = 91;
	/**
	 * Audio indexes run 91 to 103, after 90, which no constant uses. Unlike the DVD table, they
	 * share no offset with the EAR_CODE_AUDIO_* bytes: POWER is 91 here but 0x0D there, and MUTE
	 * is 96 but 0x01. Each key has to be paired with its code by name.
	 */
	public static final int EAR_IDX_AUDIO_VOL_UP            = 92;
	public static final int EAR_IDX_AUDIO_VOL_DOWN          = 93;
	public static final int EAR_IDX_AUDIO_CH_UP             = 94;
	public static final int EAR_IDX_AUDIO_CH_DOWN           = 95;
	public static final int EAR_IDX_AUDIO_MUTE              = 96;
	public static final int EAR_IDX_AUDIO_REW               = 97;
	public static final int EAR_IDX_AUDIO_FF                = 98;
	public static final int EAR_IDX_AUDIO_PLAY              = 99;
	public static final int EAR_IDX_AUDIO_PAUSE             = 100;
	public static final int EAR_IDX_AUDIO_STOP              = 101;
	public static final int EAR_IDX_AUDIO_REC               = 102;
	public static final int EAR_IDX_AUDIO_VIDEO_S           = 103;


	/****************************************************** 
	 *         Return value Definition
	 *******************************************************/
	public static final int EAR_RET_OK = 1;
	/**
	 * OK is 1 and NOK is 0, while every error code is negative, from -100 down to -105 in steps of
	 * one. A sign test, ret < 0, therefore separates errors from the two ordinary outcomes.
	 */
	public static final int EAR_RET_NOK = 0;
	public static final int EAR_RET_ERROR_INVALIE_PARAM = -100; 
	public static final int EAR_RET_INVALID_DATA_LENGTH = -101; 
	public static final int EAR_RET_DEVICE_DISCONNECTED = -102; 
	public static final int EAR_RET_FILE_OPEN_ERROR = -103; 
	public static final int EAR_RET_INVALID_UPDATE_STATUS = -104; 
	public static final int EAR_RET_INTERNAL_ERROR = -105;




	/**
	 * These keys start at 1000, far above the highest device index (103), so none of them can
	 * equal an EAR_IDX_* value. Power on and off are BASE + 1 and BASE + 2.
	 */
	public static final int DB_AIR_KEY_BASE      = 1000;
	public static final int DB_AIR_POWER_ON_KEY  = 1001;
	public static final int DB_AIR_POWER_OFF_KEY = 1002;

	/**
	 * Each temperature key is 1000 plus the number in its name, and the base equals the 16 key. A
	 * number t in 16..32 maps to DB_AIR_TEMP_KEY_BASE + (t - 16); for example, 24 gives 1016 + 8 =
	 * 1024. There are 17 keys, and none exists below 16 or above 32.
	 */
	public static final int DB_AIR_TEMP_KEY_BASE = 1016;
	public static final int DB_AIR_TEMP_16_KEY = 1016;
	public static final int DB_AIR_TEMP_17_KEY = 1017;
	public static final int DB_AIR_TEMP_18_KEY = 1018;
	public static final int DB_AIR_TEMP_19_KEY = 1019;
	public static final int DB_AIR_TEMP_20_KEY = 1020;
	public static final int DB_AIR_TEMP_21_KEY = 1021;
	public static final int DB_AIR_TEMP_22_KEY = 1022;
	public static final int DB_AIR_TEMP_23_KEY = 1023;
	public static final int DB_AIR_TEMP_24_KEY = 1024;
	public static final int DB_AIR_TEMP_25_KEY = 1025;
	public static final int DB_AIR_TEMP_26_KEY = 1026;
	public static final int DB_AIR_TEMP_27_KEY = 1027;
	public static final int DB_AIR_TEMP_28_KEY = 1028;
	public static final int DB_AIR_TEMP_29_KEY = 1029;
	public static final int DB_AIR_TEMP_30_KEY = 1030;
	public static final int DB_AIR_TEMP_31_KEY = 1031;
	public static final int DB_AIR_TEMP_32_KEY = 1032;






	/****************************************************** 
	 *        Air-Conditioner Key Data
	 *******************************************************/
	public static final byte EAR_CODE_AIR_POWER_ON                 = 0x01; 
	/**
	 * Air-conditioner codes run 0x01 to 0x10, and no constant here uses 0x07. They reuse the same
	 * small byte values as the DVD and audio tables, so the device type has to accompany the code.
	 */
	public static final byte EAR_CODE_AIR_POWER_OFF                = 0x02;       
	public static final byte EAR_CODE_AIR_TEMP_UP                  = 0x03;       
	public static final byte EAR_CODE_AIR_TEMP_DOWN                = 0x04;       
	public static final byte EAR_CODE_AIR_WIND_UP                  = 0x05;       
	public static final byte EAR_CODE_AIR_WIND_DOWN                = 0x06;       
	public static final byte EAR_CODE_AIR_DRIVE_MODE               = 0x08;   // 모드버튼

	public static final byte EAR_CODE_AIR_POWER_SAVE               = 0x09;   // 절전버튼   
	public static final byte EAR_CODE_AIR_POWER_MODE               = 0x0a;   // 고/저파워버튼   
	public static final byte EAR_CODE_AIR_WIND_VERTICAL            = 0x0b;
	public static final byte EAR_CODE_AIR_WIND_HORIZONTAL          = 0x0c;
	public static final byte EAR_CODE_AIR_OFF_RESERVE              = 0x0d;
	public static final byte EAR_CODE_AIR_SET_CANCEL               = 0x0e;
	public static final byte EAR_CODE_AIR_HEAT                     = 0x0f;
	public static final byte EAR_CODE_AIR_COOLING                  = 0x10;




	/****************************************************** 
	 *           Additional Button Key Minimum max
	 *******************************************************/
	public static final byte EAR_CODE_ADD_BUTTON_MIN               = 0x01;   
	/**
	 * MAX is 0x96, which is 150 unsigned but -106 as a signed Java byte, so b <=
	 * EAR_CODE_ADD_BUTTON_MAX is false for every positive byte. A range check has to widen both
	 * sides, as in (b & 0xFF) <= (EAR_CODE_ADD_BUTTON_MAX & 0xFF), which accepts 1..150.
	 */
	public static final byte EAR_CODE_ADD_BUTTON_MAX               = (byte) 0x96;   

	/****************************************************** 
	 *                DVD Key Data
	 *******************************************************/
	public static final byte EAR_CODE_DVD_POWER_ON                	= 0x01;
	/**
	 * DVD codes form a dense run, 0x01..0x14, with no gaps. POWER_ON and POWER_OFF take
	 * two codes where the index table has a single POWER key.
	 */
	public static final byte EAR_CODE_DVD_POWER_OFF                	= 0x02;
	public static final byte EAR_CODE_DVD_PLAY                     	= 0x03;
	public static final byte EAR_CODE_DVD_PAUSE                    	= 0x04;
	public static final byte EAR_CODE_DVD_STOP                     	= 0x05;
	public static final byte EAR_CODE_DVD_FWD                      	= 0x06;
	public static final byte EAR_CODE_DVD_REV                      	= 0x07;
	public static final byte EAR_CODE_DVD_OPEN                     	= 0x08;
	public static final byte EAR_CODE_DVD_REC                      	= 0x09;
	public static final byte EAR_CODE_DVD_NEXT                     	= 0x0B;

	public static final byte EAR_CODE_DVD_PREV                     	= 0x0A;
	public static final byte EAR_CODE_DVD_LANG                     	= 0x0C;
	public static final byte EAR_CODE_DVD_SUBTITLE                 	= 0x0D;
	public static final byte EAR_CODE_DVD_MENU                     	= 0x0E;   
	public static final byte EAR_CODE_DVD_SETUP                    	= 0x0F;   
	public static final byte EAR_CODE_DVD_OK                       	= 0x10;
	public static final byte EAR_CODE_DVD_LEFT                     	= 0x11;     
	public static final byte EAR_CODE_DVD_RIGHT                    	= 0x12;
	public static final byte EAR_CODE_DVD_UP                       	= 0x13;     
	public static final byte EAR_CODE_DVD_DOWN                     	= 0x14;


	/****************************************************** 
	 *                Audio Key Data
	 *******************************************************/
	public static final byte EAR_CODE_AUDIO_POWER			= 0x0D;
	/**
	 * Audio codes do not follow key order: MUTE is 0x01 and POWER is 0x0D. The values cover
	 * 0x01–0x0D except 0x07, and the index table's VIDEO_S key (103) has no code here.
	 */
	public static final byte EAR_CODE_AUDIO_VOLUP			= 0x04;
	public static final byte EAR_CODE_AUDIO_VOLDOWN		= 0x05;
	public static final byte EAR_CODE_AUDIO_CHUP			= 0x02;
	public static final byte EAR_CODE_AUDIO_CHDOWN			= 0x03;
	public static final byte EAR_CODE_AUDIO_MUTE			= 0x01;
	public static final byte EAR_CODE_AUDIO_REW			= 0x09;
	public static final byte EAR_CODE_AUDIO_FWD			= 0x0C;
	public static final byte EAR_CODE_AUDIO_PLAY			= 0x0A;
	public static final byte EAR_CODE_AUDIO_PAUSE			= 0x08;
	public static final byte EAR_CODE_AUDIO_STOP			= 0x0B;
	public static final byte EAR_CODE_AUDIO_REC			= 0x06;



	/****************************************************** 
	 *                Light Key Data
	 *******************************************************/
	public static final byte EAR_CODE_LIGHT_LAMP_ALL               		= (byte) 0xA0;   



	/****************************************************** 
	 *                Light(CM1/CM2) Key Data
	 *******************************************************/
	public static final byte EAR_CODE_CM1_BEDROOM                  	= 0x01;   
	/**
	 * Room codes 0x01–0x08 use the same bytes as the lamp numbers below and the CM2 codes. Which
	 * table a byte belongs to therefore has to be known from context.
	 */
	public static final byte EAR_CODE_CM1_INNER_ROOM               	= 0x02;  
	public static final byte EAR_CODE_CM1_KITCHEN                  	= 0x03;   
	public static final byte EAR_CODE_CM1_LIVING_ROOM              	= 0x04;   
	public static final byte EAR_CODE_CM1_STUDY                    	= 0x05;   
	public static final byte EAR_CODE_CM1_LOBBY                    	= 0x06;   
	public static final byte EAR_CODE_CM1_BALCONY                  	= 0x07;   
	public static final byte EAR_CODE_CM1_CORRIDOR                 	= 0x08;   
	/**
	 * LAMP_TOGGLE and CURTAIN_OPEN both use 0x01, so the byte alone cannot tell a lamp toggle from
	 * a curtain opening.
	 */
	public static final byte EAR_CODE_CM2_LIGHT_LAMP_TOGGLE        	= 0x01;   
	public static final byte EAR_CODE_CM2_CURTAIN_OPEN             	= 0x01;   
	public static final byte EAR_CODE_CM2_CURTAIN_CLOSE            	= 0x02;   
	public static final byte EAR_CODE_CM2_CURTAIN_STOP             	= 0x03; 

	/****************************************************** 
	 *        Light Lamp 1~15
	 *******************************************************/
	public static final byte EAR_CODE_LIGHT_LAMP_1                 	= 0x01;   
	/**
	 * Lamp n is code n for n from 1 to 15; for example, lamp 12 is 0x0C. LAMP_ALL, 0xA0 (160
	 * unsigned, -96 as a signed byte), lies outside that 1..15 range.
	 */
	public static final byte EAR_CODE_LIGHT_LAMP_2                 	= 0x02;   
	public static final byte EAR_CODE_LIGHT_LAMP_3                 	= 0x03;   
	public static final byte EAR_CODE_LIGHT_LAMP_4                 	= 0x04;   
	public static final byte EAR_CODE_LIGHT_LAMP_5                 	= 0x05;   
	public static final byte EAR_CODE_LIGHT_LAMP_6                 	= 0x06;   
	public static final byte EAR_CODE_LIGHT_LAMP_7                 	= 0x07;
	public static final byte EAR_CODE_LIGHT_LAMP_8                 	= 0x08;   
	public static final byte EAR_CODE_LIGHT_LAMP_9                 	= 0x09;  
	public static final byte EAR_CODE_LIGHT_LAMP_10                	= 0x0A;   
	public static final byte EAR_CODE_LIGHT_LAMP_11                	= 0x0B;   
	public static final byte EAR_CODE_LIGHT_LAMP_12                	= 0x0C;  
	public static final byte EAR_CODE_LIGHT_LAMP_13                	= 0x0D;   
	public static final byte EAR_CODE_LIGHT_LAMP_14                	= 0x0E;    
	public static final byte EAR_CODE_LIGHT_LAMP_15                	= 0x0F; 

	/****************************************************** 
	 *                ST665 STB Key Name Define
	 *******************************************************/                      
	public static final byte EAR_DCODE_STB_POWER           		= 0x01;   
	/**
	 * STB key bytes run 0x01 to 0x39, and no constant here uses 0x05, 0x06, 0x08 or 0x09. They
	 * overlap the TV bytes further down: for instance, 0x31 is both STB SCANUP and TV KEY6, so a
	 * byte has meaning only together with its device type.
	 */
	public static final byte EAR_DCODE_STB_CHUP            		= 0x02;     
	public static final byte EAR_DCODE_STB_CHDOWN          		= 0x03;   
	public static final byte EAR_DCODE_STB_VOLUP           		= 0x04;   
	/**
	 * VOL_DOWN jumps from 0x04 to 0x07, and MUTE then jumps to 0x0A. From MUTE on, the values rise
	 * by one per key up to REC, which is why the index-to-code offset stays at 4 from there. KEY0
	 * (0x25) follows KEY9, matching index 33 + 4 = 37.
	 */
	public static final byte EAR_DCODE_STB_VOLDOWN         		= 0x07;   
	public static final byte EAR_DCODE_STB_MUTE            		= 0x0A;   
	public static final byte EAR_DCODE_STB_MENU            		= 0x0B;   
	public static final byte EAR_DCODE_STB_INFO            	= 0x0C;   
	public static final byte EAR_DCODE_STB_GUIDE           	= 0x0D;   
	public static final byte EAR_DCODE_STB_EXIT            	= 0x0E;   
	public static final byte EAR_DCODE_STB_OK              	= 0x0F;   
	public static final byte EAR_DCODE_STB_LEFT            	= 0x10;   
	public static final byte EAR_DCODE_STB_RIGHT           	= 0x11;   
	public static final byte EAR_DCODE_STB_UP              	= 0x12;   
	public static final byte EAR_DCODE_STB_DOWN            	= 0x13;   
	public static final byte EAR_DCODE_STB_PAGE1           	= 0x14;   
	public static final byte EAR_DCODE_STB_PAGE2           	= 0x15;   
	public static final byte EAR_DCODE_STB_DAY1            	= 0x16;   
	public static final byte EAR_DCODE_STB_DAY2            	= 0x17;   
	public static final byte EAR_DCODE_STB_A               		= 0x18;   
	public static final byte EAR_DCODE_STB_B               		= 0x19;   
	public static final byte EAR_DCODE_STB_C               		= 0x1A;   
	public static final byte EAR_DCODE_STB_D               		= 0x1B;   
	public static final byte EAR_DCODE_STB_KEY1           		= 0x1C;   
	public static final byte EAR_DCODE_STB_KEY2           		= 0x1D;   
	public static final byte EAR_DCODE_STB_KEY3           		= 0x1E;   
	public static final byte EAR_DCODE_STB_KEY4           		= 0x1F;   
	public static final byte EAR_DCODE_STB_KEY5           		= 0x20;
	public static final byte EAR_DCODE_STB_KEY6           		= 0x21;
	public static final byte EAR_DCODE_STB_KEY7           		= 0x22;
	public static final byte EAR_DCODE_STB_KEY8           		= 0x23;
	public static final byte EAR_DCODE_STB_KEY9           		= 0x24;
	public static final byte EAR_DCODE_STB_KEY0          		= 0x25;
	/**
	 * The keys from SCANUP (0x31) to KBS2 have no EAR_IDX_STB_* entry.
	 */
	public static final byte EAR_DCODE_STB_KEY100            = 0x26;     
	public static final byte EAR_DCODE_STB_LASTCH          	= 0x27;
	public static final byte EAR_DCODE_STB_REPLAY          	= 0x28;
	public static final byte EAR_DCODE_STB_LIST            	= 0x29;
	public static final byte EAR_DCODE_STB_LIVE            	= 0x2A;
	public static final byte EAR_DCODE_STB_REWIND          	= 0x2B;
	public static final byte EAR_DCODE_STB_PLAY            	= 0x2C;
	public static final byte EAR_DCODE_STB_FWD               = 0x2D;  
	public static final byte EAR_DCODE_STB_STOP            	= 0x2E; 
	public static final byte EAR_DCODE_STB_PAUSE           	= 0x2F;  
	public static final byte EAR_DCODE_STB_REC            	= 0x30;
	public static final byte EAR_DCODE_STB_SCANUP          	= 0x31;
	public static final byte EAR_DCODE_STB_SCANDOWN       	= 0x32; 
	public static final byte EAR_DCODE_STB_STOPSCAN       	= 0x33;
	public static final byte EAR_DCODE_STB_FAVUP           	= 0x34;    
	public static final byte EAR_DCODE_STB_FAVDOWN         	= 0x35;   
	public static final byte EAR_DCODE_STB_MBC             	= 0x36;       
	public static final byte EAR_DCODE_STB_SBS              = 0x37; 	
	public static final byte EAR_DCODE_STB_KBS  	        = 0x38;
	public static final byte EAR_DCODE_STB_KBS2  	        = 0x39;








	/****************************************************** 
	 *             TV Key Name Define                     *
	 *******************************************************/
	public static final byte EAR_DCODE_TV_POWER            = 0x01;
	/**
	 * TV key bytes start sparse: POWER is 0x01 and CHUP 0x03, with later jumps to 0x09, 0x19 and
	 * 0x2C. From KEY1 (0x2C) to KBS2 (0x45) each value is used exactly once, with MENU (0x37)
	 * falling between KEY100 and INFO.
	 */
	public static final byte EAR_DCODE_TV_CHUP		       = 0x03;
	public static final byte EAR_DCODE_TV_CHDOWN           = 0x04;
	public static final byte EAR_DCODE_TV_MUTE            	= 0x05;
	public static final byte EAR_DCODE_TV_VOLUP            = 0x06;
	public static final byte EAR_DCODE_TV_VOLDOWN          = 0x09;
	public static final byte EAR_DCODE_TV_AVINPUT          = 0x19;
	public static final byte EAR_DCODE_TV_LASTCH           = 0x1A;
	public static final byte EAR_DCODE_TV_KEY1            	= 0x2C;
	public static final byte EAR_DCODE_TV_KEY2             = 0x2D;
	public static final byte EAR_DCODE_TV_KEY3             = 0x2E;
	public static final byte EAR_DCODE_TV_KEY4          	= 0x2F;
	public static final byte EAR_DCODE_TV_KEY5           	= 0x30;
	public static final byte EAR_DCODE_TV_KEY6           	= 0x31;
	public static final byte EAR_DCODE_TV_KEY7           	= 0x32;
	public static final byte EAR_DCODE_TV_KEY8          	= 0x33;
	public static final byte EAR_DCODE_TV_KEY9           	= 0x34;
	public static final byte EAR_DCODE_TV_KEY0           	= 0x35;
	public static final byte EAR_DCODE_TV_KEY100           = 0x36;
	public static final byte EAR_DCODE_TV_INFO             = 0x38;
	public static final byte EAR_DCODE_TV_EXIT             = 0x39;
	/**
	 * MENU takes 0x37 even though it is declared after INFO and EXIT. Its index, 51, lies outside
	 * the digit and INFO–PIP blocks, so it pairs with this byte only by name.
	 */
	public static final byte EAR_DCODE_TV_MENU             = 0x37;
	public static final byte EAR_DCODE_TV_SLEEP            = 0x3A;
	public static final byte EAR_DCODE_TV_FAV              = 0x3B;
	public static final byte EAR_DCODE_TV_PIP              = 0x3C;
	/**
	 * SCANUP through KBS2 (0x3D–0x45) have no EAR_IDX_TV_* entry, because the TV index table ends
	 * at PIP (69) and the next index, 71, is DVD POWER.
	 */
	public static final byte EAR_DCODE_TV_SCANUP           = 0x3D;
	public static final byte EAR_DCODE_TV_SCANDOWN        	= 0x3E;
	public static final byte EAR_DCODE_TV_SCANSTOP        	= 0x3F;
	public static final byte EAR_DCODE_TV_FAVUP           	= 0x40;
	public static final byte EAR_DCODE_TV_FAVDOWN         	= 0x41;
	public static final byte EAR_DCODE_TV_MBC              = 0x42;
	public static final byte EAR_DCODE_TV_SBS              = 0x43;
	public static final byte EAR_DCODE_TV_KBS             	= 0x44;
	public static final byte EAR_DCODE_TV_KBS2            	= 0x45;

}
