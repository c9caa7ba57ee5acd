/*
 * Holds the string constants that VoiceDBDataManager and VoiceDBHelperCustom build their SQL from:
 * table names, column names, attribute flags, language codes and device categories. It also has
 * one helper that forms a lookup key from a row's values.
 */
package com.altatix.mareva;

public class DB {
	
	
	
	// -------------------- table name definition --------------------
	public static final String T_VOICE						= 	"VOICE_TABLE";
	/**
	 * Rows in the custom phrase table are matched by device, voice, language and command, and rows
	 * in the custom channel table by number and language.
	 */
	public static final String T_VOICE_CUSTOM 				= 	"VOICE_CUSTOM_TABLE";
	public static final String T_VOICE_CUSTOM_CHANNEL_TABLE	=	"VOICE_CUSTOM_CHANNEL_TABLE";
		
	
	// -------------------- field name definition --------------------
	public static final String F_DEVICE			= 	"device";
	public static final String F_VOICE			= 	"voice";
	public static final String F_PHRASE			= 	"phrase";
	public static final String F_COMMAND		= 	"command";
	public static final String F_LANGUAGE		= 	"language";	// field ISO 639-1 code
	public static final String F_ATTRIBUTE		= 	"attribute";
	public static final String F_NUMBER			= 	"number";
	public static final String F_TV				=	"tv";
	public static final String F_STB			=	"stb";
	
	// -------------------- attribute definition --------------------
	public static final String ATTRIBUTE_ORIGIN		= "o";	// original row
	public static final String ATTRIBUTE_ADDED		= "a";	// added row	by user
	
	// -------------------- language definition --------------------
	public static final String LANGUAGE_EN			= "en";
	public static final String LANGUAGE_KO			= "ko";
	public static final String LANGUAGE_ZH			= "zh";
	
	// -------------------- device definition --------------------
	public static final String DEVICE_TV			= "TV";
	public static final String DEVICE_STB			= "STB";
	public static final String DEVICE_DVD			= "DVD";
	public static final String DEVICE_AUDIO			= "AUDIO";
	public static final String DEVICE_AIRCON		= "AIRCON";
	public static final String DEVICE_LAMP			= "LAMP";
	public static final String DEVICE_CURTAIN		= "CURTAIN";
	public static final String DEVICE_MODE			= "MODE";
	public static final String DEVICE_CHANNEL		= "CHANNEL";
	public static final String DEVICE_COMMON		= "COMMON";
	public static final String DEVICE_CHANNEL_MACRO	= "CHANNEL_MACRO";
	
	

	/**
	 * Joins device, command and language with no separator, so device "TV", command "POWER" and
	 * language "en" give "TVPOWERen". A missing field adds the text "null", as Java string
	 * concatenation does.
	 */
	public static String getRowDataKey(VoiceDBRowData rowData) {
		return rowData.getData(F_DEVICE) + rowData.getData(F_COMMAND) + rowData.getData(F_LANGUAGE);
	}
}
