/*
 * Defines shared string and integer constants with no state or methods. Most strings are keys
 * built from one common prefix plus a topic: per-device item, x and y keys for added buttons,
 * lamp-area name keys, and lamp or curtain count keys. The integers form two separate ranges,
 * lamp-area ids 1 to 8 and request codes 101 to 104, so a value from one set never equals a value
 * from the other.
 */
package com.altatix.remocon.common;

public class ConfigData {

	/**
	 * PREFERENCE_NAME and TAG hold the same literal but are separate constants, so editing one
	 * leaves the other unchanged.
	 */
	public static final String PREFERENCE_NAME = "ALTATIX_REMOTE_REMOCON_CH_TABLET";
	public static final String TAG = "ALTATIX_REMOTE_REMOCON_CH_TABLET";
	
	public static final String KEY_SOUND = "com.altatix.remocon_ch_tablet.sound.key";
	
	/**
	 * Each device group gets three keys, ITEM, X and Y, which differ only in the group segment and
	 * all end in .key. All seven groups (tv, stb, dvd, audio, light, aircon, etc) follow this
	 * pattern, so a new group keeps it by adding all three.
	 */
	public static final String KEY_ADD_BUTTON_TV_ITEM = "com.altatix.remocon_ch_tablet.addbutton.tv.item.key";
	public static final String KEY_ADD_BUTTON_TV_X = "com.altatix.remocon_ch_tablet.addbutton.tv.x.key";
	public static final String KEY_ADD_BUTTON_TV_Y = "com.altatix.remocon_ch_tablet.addbutton.tv.y.key";
	
	public static final String KEY_ADD_BUTTON_STB_ITEM = "com.altatix.remocon_ch_tablet.addbutton.stb.item.key";
	public static final String KEY_ADD_BUTTON_STB_X = "com.altatix.remocon_ch_tablet.addbutton.stb.x.key";
	public static final String KEY_ADD_BUTTON_STB_Y = "com.altatix.remocon_ch_tablet.addbutton.stb.y.key";
	
	public static final String KEY_ADD_BUTTON_DVD_ITEM = "com.altatix.remocon_ch_tablet.addbutton.dvd.item.key";
	public static final String KEY_ADD_BUTTON_DVD_X = "com.altatix.remocon_ch_tablet.addbutton.dvd.x.key";
	public static final String KEY_ADD_BUTTON_DVD_Y = "com.altatix.remocon_ch_tablet.addbutton.dvd.y.key";
	
	public static final String KEY_ADD_BUTTON_AUDIO_ITEM = "com.altatix.remocon_ch_tablet.addbutton.audio.item.key";
	public static final String KEY_ADD_BUTTON_AUDIO_X = "com.altatix.remocon_ch_tablet.addbutton.audio.x.key";
	public static final String KEY_ADD_BUTTON_AUDIO_Y = "com.altatix.remocon_ch_tablet.addbutton.audio.y.key";
	
	public static final String KEY_ADD_BUTTON_LIGHT_ITEM = "com.altatix.remocon_ch_tablet.addbutton.light.item.key";
	public static final String KEY_ADD_BUTTON_LIGHT_X = "com.altatix.remocon_ch_tablet.addbutton.light.x.key";
	public static final String KEY_ADD_BUTTON_LIGHT_Y = "com.altatix.remocon_ch_tablet.addbutton.light.y.key";
	
	public static final String KEY_ADD_BUTTON_AIRCON_ITEM = "com.altatix.remocon_ch_tablet.addbutton.aircon.item.key";
	public static final String KEY_ADD_BUTTON_AIRCON_X = "com.altatix.remocon_ch_tablet.addbutton.aircon.x.key";
	public static final String KEY_ADD_BUTTON_AIRCON_Y = "com.altatix.remocon_ch_tablet.addbutton.aircon.y.key";
	
	public static final String KEY_ADD_BUTTON_ETC_ITEM = "com.altatix.remocon_ch_tablet.addbutton.etc.item.key";
	public static final String KEY_ADD_BUTTON_ETC_X = "com.altatix.remocon_ch_tablet.addbutton.etc.x.key";
	public static final String KEY_ADD_BUTTON_ETC_Y = "com.altatix.remocon_ch_tablet.addbutton.etc.y.key";
	

	public static final String KEY_ETC_DEVICE_NAME = "com.altatix.remocon_ch_tablet.etc.device.name.key";
	

	/**
	 * IR_EXTENDER_MAC_ADDR is the one prefixed key here without the trailing .key segment, so it
	 * cannot be built from the pattern the other keys follow.
	 */
	public static final String KEY_CONNECTION_STATUS = "com.altatix.remocon_ch_tablet.network.connection.status.key";
	public static final String IR_EXTENDER_MAC_ADDR = "com.altatix.remocon_ch_tablet.ir.extender.mac";
	
	/**
	 * The menu identifiers are short bare words without the shared prefix, and any string compared
	 * against them has to match exactly.
	 */
	public static final String MENU_ADD_BUTTON = "add_button";
	public static final String MENU_CODE_SEARCH = "code_search";
	public static final String MENU_AUTO_SCAN = "auto_scan";
	public static final String MENU_LEARNING = "learning";

	public static final String ACTION_BROAD_FILTER_ACTIVITY = "com.altatix.remocon_ch_tablet.device.broad.filter";

	// 조명구역관리
	public static final int LAMP_AREA_LIVING_ROOM = 1;
	/**
	 * Area ids run 1 through 8 with no zero value. They appear in the same order as the eight
	 * _NAMES keys and the first eight LAMP_COUNT keys below, which lets a reader pair an id with
	 * its keys by position.
	 */
	public static final int LAMP_AREA_BED_ROOM = 2;
	public static final int LAMP_AREA_INNER_ROOM = 3;
	public static final int LAMP_AREA_STUDY = 4;
	public static final int LAMP_AREA_KITCHEN = 5;
	public static final int LAMP_AREA_LOBBY = 6;
	public static final int LAMP_AREA_BALCONY = 7;
	public static final int LAMP_AREA_CORRIDOR = 8;
	
	// 조명 구역명
	public static final String LAMP_AREA_LIVING_ROOM_NAMES = "com.altatix.remocon_ch_tablet.living_room_names";
	/**
	 * Only the bed-room name key carries an extra area segment, so the name keys cannot be
	 * produced from a single format string.
	 */
	public static final String LAMP_AREA_BED_ROOM_NAMES = "com.altatix.remocon_ch_tablet.area.bed_room_names";
	public static final String LAMP_AREA_INNER_ROOM_NAMES = "com.altatix.remocon_ch_tablet.inner_room_names";
	public static final String LAMP_AREA_STUDY_NAMES = "com.altatix.remocon_ch_tablet.study_names";
	public static final String LAMP_AREA_KITCHEN_NAMES = "com.altatix.remocon_ch_tablet.kitchen_names";
	public static final String LAMP_AREA_LOBBY_NAMES = "com.altatix.remocon_ch_tablet.lobby_names";
	/**
	 * Both the balcony name key and the balcony count keys use the segment balconny, so that
	 * spelling is part of their values.
	 */
	public static final String LAMP_AREA_BALCONY_NAMES = "com.altatix.remocon_ch_tablet.balconny_names";
	public static final String LAMP_AREA_CORRIDOR_NAMES = "com.altatix.remocon_ch_tablet.corridor_names";

	// 조명 구역설정
	public static final String LAMP_COUNT_AREA_LIVING_ROOM = "com.altatix.remocon_ch_tablet.lampcontroller.area.living_room";
	/**
	 * Eight lamp-count keys, one per area id, are followed by six curtain keys. The curtain keys
	 * cover living room, bed room, inner room, study, kitchen and balcony only, with no lobby or
	 * corridor counterpart.
	 */
	public static final String LAMP_COUNT_AREA_BED_ROOM = "com.altatix.remocon_ch_tablet.lampcontroller.area.bed_room";
	public static final String LAMP_COUNT_AREA_INNER_ROOM = "com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room";
	public static final String LAMP_COUNT_AREA_STUDY = "com.altatix.remocon_ch_tablet.lampcontroller.area.study";
	public static final String LAMP_COUNT_AREA_KITCHEN = "com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen";
	public static final String LAMP_COUNT_AREA_LOBBY = "com.altatix.remocon_ch_tablet.lampcontroller.area.lobby";
	public static final String LAMP_COUNT_AREA_BALCONY = "com.altatix.remocon_ch_tablet.lampcontroller.area.balconny";
	public static final String LAMP_COUNT_AREA_CORRIDOR = "com.altatix.remocon_ch_tablet.lampcontroller.area.corridor";	// 복도
	public static final String LAMP_COUNT_AREA_LIVINGROOM_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.livingroom_curtain";
	public static final String LAMP_COUNT_AREA_BEDROOM_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.bedroom_curtain";
	public static final String LAMP_COUNT_AREA_INNER_ROOM_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room_curtain";
	public static final String LAMP_COUNT_AREA_STUDY_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.study_curtain";
	public static final String LAMP_COUNT_AREA_KITCHEN_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen_curtain";
	public static final String LAMP_COUNT_AREA_BALCONY_CURTAIN = "com.altatix.remocon_ch_tablet.lampcontroller.area.balconny_curtain";
	

	/**
	 * The four request codes are distinct, so a new code needs a value not already used in this
	 * list.
	 */
	public static final int REQUEST_LAMP_AREA_SETTING = 101;
	public static final int REQUEST_CURTAIN_AREA_SETTING = 102;
	public static final int REQUEST_LAMP_COUNT_SETTING = 103;
	public static final int REQUEST_LAMP_NAME_SETTING = 104;

}
