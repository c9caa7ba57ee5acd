/*
 * Turns recognised voice phrases into command ids, with one phrase map per device group. The
 * constructor fills only the fixed command-name table. The phrase maps stay empty until
 * loadAllData picks a language from the default locale and asks VoiceDBDataManager for that
 * language's rows. Each row's "command" text is looked up in the command-name table to set its
 * voice id, rows are keyed by their "voice" text, and volume up/down rows are also gathered into
 * one list. Static helpers turn a digit 0–9 into a TV or STB key code from UI.
 */
package com.altatix.mareva;

import android.content.Context;
import android.util.Log;

import com.altatix.protocol.UI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VoiceData {
    private static final String TAG = "VoiceData";

    /**
     * Fixed table from the command names stored in database rows to Voice ids. Built once by the
     * constructor and never cleared, so it does not depend on the loaded language.
     */
    private HashMap<String, Integer> mCommandMap;
    /**
     * Shared instance handed out by getInstance; it keeps the Context of whichever call created
     * it.
     */
    private static VoiceData mThis = null;

    /**
     * Digit strings "0" to "9" mapped to their int values, filled by loadNumber.
     */
    private HashMap<String, Integer> mNumber;
    /**
     * The phrase maps are keyed by a row's "voice" text, and a phrase seen twice keeps only the
     * row put last. They are cleared and refilled in place on every loadAllData, so references
     * already handed out by the getters stay valid and see the new contents.
     */
    private HashMap<String, VoiceDBRowData> mVoiceModeMap;
    private HashMap<String, VoiceDBRowData> mTVMap;
    private HashMap<String, VoiceDBRowData> mSTBMap;
    private HashMap<String, VoiceDBRowData> mDVDMap;

    private HashMap<String, VoiceDBRowData> mAUDIOMap;
    private HashMap<String, VoiceDBRowData> mAirconMap;

    /**
     * Every database query needs it; if it is null, the update methods log and leave the maps as
     * they were.
     */
    private Context mContext = null;
    /**
     * Empty until loadAllData runs; after that it is always "en", "ko" or "zh", and it is the
     * language argument of every database query.
     */
    private String mLanguage = "";
    
    /**
     * Rows whose resolved voice id is volume up or volume down, gathered from every group that
     * updateVoiceData loads; emptied only at the start of loadAllData.
     */
    private ArrayList<VoiceDBRowData> mVolumeList;
    
    
    private HashMap<String, VoiceDBRowData> mRemoconCommon;
    
    private HashMap<String, VoiceDBRowData> mCurtain;
    private HashMap<String, VoiceDBRowData> mLight;
    
    private HashMap<String, VoiceDBRowData> mChannel;
    /**
     * Filled from custom channel rows only; unlike the other phrase maps, its rows get no
     * command-id lookup and never join the volume list.
     */
    private HashMap<String, VoiceDBRowData> mChannelCustom;

    /**
     * Creates every map empty and fills only the command-name table, so the getters return empty
     * phrase maps until loadAllData is called.
     */
    public VoiceData(Context context) {
        mContext = context;
        mCommandMap = new HashMap<String, Integer>();

        mNumber = new HashMap<String, Integer>();
        mVoiceModeMap = new HashMap<String, VoiceDBRowData>();
        mTVMap = new HashMap<String, VoiceDBRowData>();
        mSTBMap = new HashMap<String, VoiceDBRowData>();
        mDVDMap = new HashMap<String, VoiceDBRowData>();
        mAUDIOMap = new HashMap<String, VoiceDBRowData>();
        mAirconMap = new HashMap<String, VoiceDBRowData>();
        mRemoconCommon = new HashMap<String, VoiceDBRowData>();
        mCurtain = new HashMap<String, VoiceDBRowData>();
        mChannel = new HashMap<String, VoiceDBRowData>();
        mLight = new HashMap<String, VoiceDBRowData>();
        mChannelCustom = new HashMap<String, VoiceDBRowData>();
        
        mVolumeList = new ArrayList<VoiceDBRowData>();


        loadVoiceCommandMap();
    }

    /**
     * Creates the shared instance on the first call only; the context passed on any later call is
     * ignored.
     */
    public static VoiceData getInstance(Context context) {
        if (mThis == null) {
            mThis = new VoiceData(context);
        }
        return mThis;
    }

    /**
     * Anything other than en, ko or zh is stored as "en".
     */
    private void setLanguage(String language) {
        if (language.equals("en")
                || language.equals("ko")
                || language.equals("zh")) {
            this.mLanguage = language;
        } else {
            this.mLanguage = "en";
            Log.e(TAG, "[setLanguage] Unknown language is " + language);
        }
        Log.d(TAG, "[setLanguage] Language is " + mLanguage);
    }

    /**
     * Matches the whole Locale by equality with Locale.KOREA, US and CHINA, so only ko_KR, en_US
     * and zh_CN match. For example, Locale("ko") with no country, or en_GB, yields "en". These are
     * the same rules loadAllData uses, which isLocaleChanged relies on.
     */
    public String getCurrentLanguage(Locale locale) {
        String currentLanguage = "";
        if (locale.equals(Locale.KOREA)) {
            currentLanguage = "ko";
        } else if (locale.equals(Locale.US)) {
            currentLanguage = "en";
        } else if (locale.equals(Locale.CHINA)) {
            currentLanguage = "zh";
        } else {
            currentLanguage = "en";
        }
        return currentLanguage;
    }

    /**
     * Before the first loadAllData, mLanguage is "", so this returns true for every locale. A true
     * result means the phrase maps still hold rows for another language.
     */
    public boolean isLocaleChanged(Locale locale) {
        boolean bChanged = false;
        String currentLanguage = getCurrentLanguage(locale);
        if (!mLanguage.equals(currentLanguage)) {
            Log.e(TAG, "[isLocaleChanged] Locale changed !!!!!");
            bChanged = true;
        }
        return bChanged;
    }

    /**
     * Reloads every phrase map for the current default locale; the language is set first because
     * every query below reads mLanguage.
     */
    public void loadAllData() {
        Locale locale = Locale.getDefault();
        if (locale.equals(Locale.KOREA)) {
            setLanguage("ko");
        } else if (locale.equals(Locale.US)) {
            setLanguage("en");
        } else if (locale.equals(Locale.CHINA)) {
            setLanguage("zh");
        } else {
            Log.e(TAG, "[loadAllData] Unknown language");
            setLanguage("en");
        }
        
        // updateVoiceData only appends to this list, so without this clear each reload would add
        // the same volume rows again.
        mVolumeList.clear();

        // Each group is independent of the others; the order only decides the sequence in which
        // volume rows appear in mVolumeList.
        loadCustomVoice();
        loadVoiceMode();
        loadRemoconCommon();
        loadTV();
        loadSTB();
        loadDVD();
        loadAUDIO();
        loadAircon();
        loadCurtain();
        loadLight();
        loadChannel();
        loadNumber();
        loadChannelCustom();
        
    }
    
    /**
     * Returns the live list, not a copy; it is emptied and rebuilt by the next loadAllData.
     */
    public ArrayList<VoiceDBRowData> getVolumeList(){
        return this.mVolumeList;
    }

    /**
     * Like the phrase-map getters below, this hands out the internal map itself, so a caller's
     * changes are seen by this class.
     */
    public HashMap<String, Integer> getCommandMap() {
        return mCommandMap;
    }

    public HashMap<String, VoiceDBRowData> getVoiceMode() {
        return mVoiceModeMap;
    }
    
    public HashMap<String, VoiceDBRowData> getRemoconCommon() {
        return mRemoconCommon;
    }
    
    public HashMap<String, VoiceDBRowData> getTVMap() {
        return mTVMap;
    }

    public HashMap<String, VoiceDBRowData> getSTBMap() {
        return mSTBMap;
    }

    public HashMap<String, VoiceDBRowData> getDVDMap() {
        return mDVDMap;
    }

    public HashMap<String, VoiceDBRowData> getAUDIOMap() {
        return mAUDIOMap;
    }

    public HashMap<String, VoiceDBRowData> getAirconMap() {
        return mAirconMap;
    }
    
    public HashMap<String, VoiceDBRowData> getCurtainMap() {
        return mCurtain;
    }
    
    public HashMap<String, VoiceDBRowData> getLightMap() {
        return mLight;
    }
    
    public HashMap<String, VoiceDBRowData> getChannelMap() {
        return mChannel;
    }
    
    public HashMap<String, VoiceDBRowData> getChannelCustom() {
        return mChannelCustom;
    }

    public HashMap<String, Integer> getNumberMap() {
        return mNumber;
    }

    /**
     * Rebuilds voiceMap from custom channel rows for the current language, keyed by each row's
     * "voice" text. The null checks run before the clear, so a failed check leaves the old
     * contents in place.
     */
    private void updateCustomChannelVoiceData(HashMap<String, VoiceDBRowData> voiceMap) {
        if (voiceMap == null) {
            Log.e(TAG, "[updateVoiceData] voiceMap is NULL");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "[updateVoiceData] mContext is NULL");
            return;
        }
        
        voiceMap.clear();
        VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
        ArrayList<VoiceDBRowData> dataArray;
        dataArray = vdm.queryCustomChannel(mLanguage);
        
        // Null rows are skipped; a repeated phrase keeps the row that comes later in the query
        // result.
        for (VoiceDBRowData rowData : dataArray) {
            if (rowData != null) {
                voiceMap.put(rowData.getData("voice"), rowData);
            }
        }
        
        
    }

    /**
     * Rebuilds voiceMap for one device group: built-in rows for deviceMode and mLanguage are
     * queried first, and the custom rows for the same group are appended after them.
     */
    private void updateVoiceData(String deviceMode, HashMap<String, VoiceDBRowData> voiceMap) {
        if (voiceMap == null) {
            Log.e(TAG, "[updateVoiceData] voiceMap is NULL");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "[updateVoiceData] mContext is NULL");
            return;
        }
        String condition = null;
        // The map is emptied only after both null checks pass, so an early return keeps the
        // previous rows.
        voiceMap.clear();
        VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
        ArrayList<VoiceDBRowData> dataArray;
        dataArray = vdm.queryByDevice(deviceMode, mLanguage, condition);
        
        ArrayList<VoiceDBRowData> customArray;
        customArray = vdm.queryCustomByDevice(deviceMode, mLanguage);
        
        // Custom rows come later in the loop, so a custom row with the same "voice" text as a
        // built-in row replaces it in the map.
        dataArray.addAll(customArray);

        for (VoiceDBRowData rowData : dataArray) {
            if (rowData != null) {
                // Resolves the row's command name through mCommandMap; for example, a row with
                // command "VOL_UP" gets Voice.VOICE_VOLUP. A name missing from the table is only
                // logged: the row keeps whatever voice id it already had and is still put in the
                // map.
                Integer cmd = mCommandMap.get(rowData.getData("command"));
                if (cmd == null) {
                    Log.d(TAG, "[updateVoiceData] Not reserved Voice Command: " + rowData.getData("command"));
                } else {
                    rowData.setVoiceId(cmd);
                }
                voiceMap.put(rowData.getData("voice"), rowData);
                
                // volume up / volume down commands
                if(rowData.getVoiceId().intValue() == Voice.VOICE_VOLUP || rowData.getVoiceId().intValue() == Voice.VOICE_VOLDOWN) {
                    // The list holds the same row objects as the phrase maps and collects them
                    // across every group loaded, so volume rows from, say, "TV" and "COMMON" both
                    // end up here.
                    mVolumeList.add(rowData);
                }
            }
        }
    }
    
    private void loadCustomVoice() {
    }

    /**
     * Each loader passes the device name that selects its rows in the database; the light group is
     * queried as "LAMP".
     */
    private void loadVoiceMode() {
        if (mVoiceModeMap != null) {
            updateVoiceData("MODE", mVoiceModeMap);
        }
    }
    
    private void loadRemoconCommon() {
        if (mRemoconCommon != null) {
            updateVoiceData("COMMON", mRemoconCommon);
        }
    }

    private void loadTV() {
        if (mTVMap != null) {
            updateVoiceData("TV", mTVMap);
        }
    }

    private void loadSTB() {
        if (mSTBMap != null) {
            updateVoiceData("STB", mSTBMap);
        }
    }

    private void loadDVD() {
        if (mDVDMap != null) {
            updateVoiceData("DVD", mDVDMap);
        }
    }

    private void loadAUDIO() {
        if (mAUDIOMap != null) {
            updateVoiceData("AUDIO", mAUDIOMap);
        }
    }

    private void loadAircon() {
        if (mAirconMap != null) {
            updateVoiceData("AIRCON", mAirconMap);
        }
    }
    
    private void loadCurtain() {
        if (mCurtain != null) {
            updateVoiceData("CURTAIN", mCurtain);
        }
    }
    
    private void loadLight() {
        if (mLight != null) {
            updateVoiceData("LAMP", mLight);
        }
    }

    private void loadChannel() {
        if (mChannel != null) {
            updateVoiceData("CHANNEL", mChannel);
        }
    }
    
    private void loadChannelCustom() {
        if (mChannelCustom != null) {
            updateCustomChannelVoiceData(mChannelCustom);
        }
    }

    /**
     * Does not clear first; it rewrites the same ten keys, so running it on every loadAllData
     * leaves exactly these entries.
     */
    private void loadNumber() {
        if (mNumber != null) {
            mNumber.put("0", 0);
            mNumber.put("1", 1);
            mNumber.put("2", 2);
            mNumber.put("3", 3);
            mNumber.put("4", 4);
            mNumber.put("5", 5);
            mNumber.put("6", 6);
            mNumber.put("7", 7);
            mNumber.put("8", 8);
            mNumber.put("9", 9);
        }
    }

    /**
     * For example, 7 gives UI.EAR_DCODE_TV_KEY7, while 10 or -1 fall to the default and give 0.
     * The switch unboxes the argument, so it must not be null.
     */
    public static byte getTVNumberCode(Integer number) {
        byte code = 0;
        switch (number) {
            case 0:
                code = UI.EAR_DCODE_TV_KEY0;
                break;
            case 1:
                code = UI.EAR_DCODE_TV_KEY1;
                break;
            case 2:
                code = UI.EAR_DCODE_TV_KEY2;
                break;
            case 3:
                code = UI.EAR_DCODE_TV_KEY3;
                break;
            case 4:
                code = UI.EAR_DCODE_TV_KEY4;
                break;
            case 5:
                code = UI.EAR_DCODE_TV_KEY5;
                break;
            case 6:
                code = UI.EAR_DCODE_TV_KEY6;
                break;
            case 7:
                code = UI.EAR_DCODE_TV_KEY7;
                break;
            case 8:
                code = UI.EAR_DCODE_TV_KEY8;
                break;
            case 9:
                code = UI.EAR_DCODE_TV_KEY9;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    /**
     * Same mapping as getTVNumberCode but with the STB key codes; values outside 0–9 give 0.
     */
    public static byte getSTBNumberCode(Integer number) {
        byte code = 0;
        switch (number) {
            case 0:
                code = UI.EAR_DCODE_STB_KEY0;
                break;
            case 1:
                code = UI.EAR_DCODE_STB_KEY1;
                break;
            case 2:
                code = UI.EAR_DCODE_STB_KEY2;
                break;
            case 3:
                code = UI.EAR_DCODE_STB_KEY3;
                break;
            case 4:
                code = UI.EAR_DCODE_STB_KEY4;
                break;
            case 5:
                code = UI.EAR_DCODE_STB_KEY5;
                break;
            case 6:
                code = UI.EAR_DCODE_STB_KEY6;
                break;
            case 7:
                code = UI.EAR_DCODE_STB_KEY7;
                break;
            case 8:
                code = UI.EAR_DCODE_STB_KEY8;
                break;
            case 9:
                code = UI.EAR_DCODE_STB_KEY9;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    /**
     * Keys must match the "command" text of database rows exactly, because updateVoiceData looks
     * them up unchanged. Several names share one id, so different rows can resolve to the same
     * action.
     */
    private void loadVoiceCommandMap() {
        if (mCommandMap != null) {
            
            mCommandMap.put("MODE_TV", Voice.VOICE_MODE_TV);
            mCommandMap.put("MODE_STB", Voice.VOICE_MODE_STB);
            
            // ON and OFF resolve to one power id for TV, STB and DVD, so a row with either name
            // gets the same voice id. Audio and air conditioner have separate on and off ids.
            mCommandMap.put("TV_POWER_ON", Voice.VOICE_TV_POWER);
            mCommandMap.put("TV_POWER_OFF", Voice.VOICE_TV_POWER);
            
            mCommandMap.put("STB_POWER_ON", Voice.VOICE_STB_POWER);
            mCommandMap.put("STB_POWER_OFF", Voice.VOICE_STB_POWER);

            // Rows whose command is VOL_UP or VOL_DOWN get the ids that updateVoiceData checks
            // when filling mVolumeList.
            mCommandMap.put("CH_UP", Voice.VOICE_CHUP);
            mCommandMap.put("CH_DOWN", Voice.VOICE_CHDOWN);
            mCommandMap.put("VOL_UP", Voice.VOICE_VOLUP);
            mCommandMap.put("VOL_DOWN", Voice.VOICE_VOLDOWN);
            mCommandMap.put("MUTE", Voice.VOICE_MUTE);
            mCommandMap.put("EXTERNAL_INPUT", Voice.VOICE_AVINPUT);
            mCommandMap.put("CH_LAST", Voice.VOICE_CHLAST);
            mCommandMap.put("CH_SCANUP", Voice.VOICE_SCANUP);
            mCommandMap.put("CH_SCAN_DOWN", Voice.VOICE_SCANDOWN);
            mCommandMap.put("CH_SCAN_STOP", Voice.VOICE_SCANSTOP);
            mCommandMap.put("CH_FAV_UP", Voice.VOICE_FAVUP);
            mCommandMap.put("CH_FAV_DOWN", Voice.VOICE_FAVDOWN);

            mCommandMap.put("INFO", Voice.VOICE_INFO);
            mCommandMap.put("CH_FAV", Voice.VOICE_FAV);
            mCommandMap.put("EXIT", Voice.VOICE_EXIT);
            mCommandMap.put("MENU", Voice.VOICE_MENU);
            mCommandMap.put("SLEEP", Voice.VOICE_SLEEP);
            mCommandMap.put("PIP", Voice.VOICE_PIP);
            
            mCommandMap.put("DVD_POWER_ON", Voice.VOICE_DVD_POWER);
            mCommandMap.put("DVD_POWER_OFF", Voice.VOICE_DVD_POWER);
            mCommandMap.put("DVD_PLAY", Voice.VOICE_DVD_PLAY);
            mCommandMap.put("DVD_PAUSE", Voice.VOICE_DVD_PAUSE);
            mCommandMap.put("DVD_FF", Voice.VOICE_DVD_FF);
            mCommandMap.put("DVD_REW", Voice.VOICE_DVD_REW);
            mCommandMap.put("DVD_REC", Voice.VOICE_DVD_REC);
            mCommandMap.put("DVD_NEXT", Voice.VOICE_DVD_NEXT);
            mCommandMap.put("DVD_PREV", Voice.VOICE_DVD_PREV);
            mCommandMap.put("DVD_EJECT", Voice.VOICE_DVD_EJECT);
            mCommandMap.put("DVD_MENU", Voice.VOICE_DVD_MENU);
            mCommandMap.put("DVD_SETUP", Voice.VOICE_DVD_SETUP);
            mCommandMap.put("DVD_LANG", Voice.VOICE_DVD_LANG);
            mCommandMap.put("DVD_SUBTITLE", Voice.VOICE_DVD_SUBTITLE);
            
            mCommandMap.put("AUDIO_POWER_ON", Voice.VOICE_AUDIO_POWER_ON);
            mCommandMap.put("AUDIO_POWER_OFF", Voice.VOICE_AUDIO_POWER_OFF);
            mCommandMap.put("AUDIO_VOL_UP", Voice.VOICE_AUDIO_VOL_UP);
            mCommandMap.put("AUDIO_VOL_DOWN", Voice.VOICE_AUDIO_VOL_DOWN);
            mCommandMap.put("AUDIO_CH_UP", Voice.VOICE_AUDIO_CH_UP);
            mCommandMap.put("AUDIO_CH_DOWN", Voice.VOICE_AUDIO_CH_DOWN);
            mCommandMap.put("AUDIO_NEXT", Voice.VOICE_AUDIO_NEXT);
            mCommandMap.put("AUDIO_PREV", Voice.VOICE_AUDIO_PREV);
            mCommandMap.put("AUDIO_MUTE", Voice.VOICE_AUDIO_MUTE);
            mCommandMap.put("AUDIO_PLAY", Voice.VOICE_AUDIO_PLAY);
            mCommandMap.put("AUDIO_PAUSE", Voice.VOICE_AUDIO_PAUSE);
            mCommandMap.put("AUDIO_REC", Voice.VOICE_AUDIO_REC);
            
            mCommandMap.put("AIRCON_POWER_ON", Voice.VOICE_AIRCON_POWER_ON);
            mCommandMap.put("AIRCON_POWER_OFF", Voice.VOICE_AIRCON_POWER_OFF);
            mCommandMap.put("AIRCON_TEMP_UP", Voice.VOICE_AIRCON_TEMP_UP);
            mCommandMap.put("AIRCON_TEMP_DOWN", Voice.VOICE_AIRCON_TEMP_DOWN);
            mCommandMap.put("AIRCON_WIND_UP", Voice.VOICE_AIRCON_WIND_UP);
            mCommandMap.put("AIRCON_WIND_DOWN", Voice.VOICE_AIRCON_WIND_DOWN);
            
            
            mCommandMap.put("CURTAIN_BEDROOM_OPEN", Voice.VOICE_BEDROOM_CURTAIN_OPEN);
            mCommandMap.put("CURTAIN_BEDROOM_CLOSE", Voice.VOICE_BEDROOM_CURTAIN_CLOSE);
            mCommandMap.put("CURTAIN_BEDROOM_STOP", Voice.VOICE_BEDROOM_CURTAIN_STOP);
            
            mCommandMap.put("CURTAIN_LIVING_OPEN", Voice.VOICE_LIVINTROOM_CURTAIN_OPEN);
            mCommandMap.put("CURTAIN_LIVING_CLOSE", Voice.VOICE_LIVINTROOM_CURTAIN_CLOSE);
            mCommandMap.put("CURTAIN_LIVING_STOP", Voice.VOICE_LIVINTROOM_CURTAIN_STOP);
            
            mCommandMap.put("CURTAIN_KITCHEN_OPEN", Voice.VOICE_KITCHEN_CURTAIN_OPEN);
            mCommandMap.put("CURTAIN_KITCHEN_CLOSE", Voice.VOICE_KITCHEN_CURTAIN_CLOSE);
            mCommandMap.put("CURTAIN_KITCHEN_STOP", Voice.VOICE_KITCHEN_CURTAIN_STOP);
            
            
            mCommandMap.put("LAMP_ALL_ON", Voice.VOICE_ALL_LIGHT_ON);
            mCommandMap.put("LAMP_ALL_OFF", Voice.VOICE_ALL_LIGHT_OFF);

            mCommandMap.put("LAMP_BEDROOM_ON", Voice.VOICE_BEDROOM_LIGHT_ON);
            mCommandMap.put("LAMP_BEDROOM_OFF", Voice.VOICE_BEDROOM_LIGHT_OFF);

            mCommandMap.put("LAMP_INNER_ON", Voice.VOICE_INNER_ROOM_LIGHT_ON);
            mCommandMap.put("LAMP_INNER_OFF", Voice.VOICE_INNER_ROOM_LIGHT_OFF);

            mCommandMap.put("LAMP_KITCHEN_ON", Voice.VOICE_KITCHEN_LIGHT_ON);
            mCommandMap.put("LAMP_KITCHEN_OFF", Voice.VOICE_KITCHEN_LIGHT_OFF);

            mCommandMap.put("LAMP_LIVING_ON", Voice.VOICE_LIVINGROOM_LIGHT_ON);
            mCommandMap.put("LAMP_LIVING_OFF", Voice.VOICE_LIVINGROOM_LIGHT_OFF);

            mCommandMap.put("LAMP_STUDY_ON", Voice.VOICE_STUDY_LIGHT_ON);
            mCommandMap.put("LAMP_STUDY_OFF", Voice.VOICE_STUDY_LIGHT_OFF);

            mCommandMap.put("LAMP_LOBBY_ON", Voice.VOICE_LOBBY_LIGHT_ON);
            mCommandMap.put("LAMP_LOBBY_OFF", Voice.VOICE_LOBBY_LIGHT_OFF);

            mCommandMap.put("LAMP_BALCONY_ON", Voice.VOICE_BALCONY_LIGHT_ON);
            mCommandMap.put("LAMP_BALCONY_OFF", Voice.VOICE_BALCONY_LIGHT_OFF);

            mCommandMap.put("LAMP_CORRIDOR_ON", Voice.VOICE_CORRIDOR_LIGHT_ON);
            mCommandMap.put("LAMP_CORRIDOR_OFF", Voice.VOICE_CORRIDOR_LIGHT_OFF);

            mCommandMap.put("LAMP_WALLLAMP_ON", Voice.VOICE_WALLLAMP_LIGHT_ON);
            mCommandMap.put("LAMP_WALLLAMP_OFF", Voice.VOICE_WALLLAMP_LIGHT_OFF);

            mCommandMap.put("LAMP_LAMP_ON", Voice.VOICE_LAMP_LIGHT_ON);
            mCommandMap.put("LAMP_LAMP_OFF", Voice.VOICE_LAMP_LIGHT_OFF);

            mCommandMap.put("LAMP_SPOTLIGHT_ON", Voice.VOICE_SPOTLIGHT_LIGHT_ON);
            mCommandMap.put("LAMP_SPOTLIGHT_OFF", Voice.VOICE_SPOTLIGHT_LIGHT_OFF);

            mCommandMap.put("LAMP_STANDLIGHT_ON", Voice.VOICE_STAND_LIGHT_ON);
            mCommandMap.put("LAMP_STANDLIGHT_OFF", Voice.VOICE_STAND_LIGHT_OFF);

            mCommandMap.put("LAMP_FLOORSTAND_ON", Voice.VOICE_FLOORSTAND_LIGHT_ON);
            mCommandMap.put("LAMP_FLOORSTAND_OFF", Voice.VOICE_FLOORSTAND_LIGHT_OFF);


            mCommandMap.put("CHANNEL", Voice.VOICE_CHANNEL);
        }
    }
}
