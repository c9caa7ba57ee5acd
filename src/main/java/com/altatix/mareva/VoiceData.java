package com.altatix.mareva;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds voice phrases per device category, keyed by the spoken text, loaded in one of three
 * languages. The constructor fills only the command map. The device maps stay empty until
 * loadAllData is called.
 */
public class VoiceData {
    private static final String TAG = "VoiceData";

    private HashMap<String, Integer> mCommandMap;
    private static VoiceData mThis = null;

    private HashMap<String, Integer> mNumber;
    private HashMap<String, VoiceDBRowData> mVoiceModeMap;
    private HashMap<String, VoiceDBRowData> mTVMap;
    private HashMap<String, VoiceDBRowData> mSTBMap;
    private HashMap<String, VoiceDBRowData> mDVDMap;

    private HashMap<String, VoiceDBRowData> mAUDIOMap;
    private HashMap<String, VoiceDBRowData> mAirconMap;

    private Context mContext = null;
    private String mLanguage = "";
    
    private ArrayList<VoiceDBRowData> mVolumeList;
    
    
    private HashMap<String, VoiceDBRowData> mRemoconCommon;
    
    private HashMap<String, VoiceDBRowData> mCurtain;
    private HashMap<String, VoiceDBRowData> mLight;
    
    private HashMap<String, VoiceDBRowData> mChannel;
    private HashMap<String, VoiceDBRowData> mChannelCustom;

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
     * Only the first context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static VoiceData getInstance(Context context) {
        if (mThis == null) {
            mThis = new VoiceData(context);
        }
        return mThis;
    }

    /**
     * The parameter shadows the field, so the assignment needs this. Anything other than en, ko or
     * zh is stored as "en".
     */
    private void setLanguage(String mLanguage) {
        if (mLanguage.equals("en")
                || mLanguage.equals("ko")
                || mLanguage.equals("zh")) {
            this.mLanguage = mLanguage;
        } else {
            this.mLanguage = "en";
            Log.e(TAG, "[setLanguage] Unknown language is " + mLanguage);
        }
        Log.d(TAG, "[setLanguage] Language is " + this.mLanguage);
    }

    public String getCurrentLanguage(Locale locale) {
        String currentLanguage = "";
        // Locale.equals compares country as well as language. A bare Korean locale with no country
        // is not KOREA, so it falls through to "en".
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

    public boolean isLocaleChanged(Locale locale) {
        boolean bChanged = false;
        String currentLanguage = getCurrentLanguage(locale);
        // mLanguage stays "" until loadAllData runs, so this reports a change on every call before
        // the first load.
        if (!mLanguage.equals(currentLanguage)) {
            Log.e(TAG, "[isLocaleChanged] Locale changed !!!!!");
            bChanged = true;
        }
        return bChanged;
    }

    public void loadAllData() {
        Locale locale = Locale.getDefault();
        // This mirrors getCurrentLanguage and must run before the loads, because every query below
        // uses mLanguage.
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
        
        // updateVoiceData only ever appends to this list, so it is emptied once per reload.
        // Without this, every reload would duplicate the volume rows.
        mVolumeList.clear();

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
    
    public ArrayList<VoiceDBRowData> getVolumeList(){
        return this.mVolumeList;
    }

    /**
     * The getters return the live maps, not copies. Callers share them with later reloads.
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

    private void updateCustomChannelVoiceData(HashMap<String, VoiceDBRowData> voiceMap) {
        if (voiceMap == null) {
            Log.e(TAG, "[updateVoiceData] voiceMap is NULL");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "[updateVoiceData] mContext is NULL");
            return;
        }
        
        // The map is cleared and refilled in place, so references handed out by the getters see
        // the reloaded content. Rows with the same phrase overwrite each other, and null rows are
        // skipped. These rows get no command id and are never added to the volume list.
        voiceMap.clear();
        VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
        ArrayList<VoiceDBRowData> dataArray;
        dataArray = vdm.queryCustomChannel(mLanguage);
        
        for (VoiceDBRowData rowData : dataArray) {
            if (rowData != null) {
                voiceMap.put(rowData.getData("voice"), rowData);
            }
        }
        
        
    }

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
        voiceMap.clear();
        VoiceDBDataManager vdm = VoiceDBDataManager.getInstane(mContext);
        ArrayList<VoiceDBRowData> dataArray;
        dataArray = vdm.queryByDevice(deviceMode, mLanguage, condition);
        
        ArrayList<VoiceDBRowData> customArray;
        customArray = vdm.queryCustomByDevice(deviceMode, mLanguage);
        
        // Custom rows come after the stock rows. A custom phrase that matches a stock phrase
        // replaces the stock row in the map, because the last put wins.
        dataArray.addAll(customArray);

        for (VoiceDBRowData rowData : dataArray) {
            if (rowData != null) {
                Integer cmd = mCommandMap.get(rowData.getData("command"));
                // A command name missing from mCommandMap keeps whatever voice id the row already
                // carries, and the row is still stored under its phrase.
                if (cmd == null) {
                    Log.d(TAG, "[updateVoiceData] Not reserved Voice Command: " + rowData.getData("command"));
                } else {
                    rowData.setVoiceId(cmd);
                }
                voiceMap.put(rowData.getData("voice"), rowData);
                
                // volume up / volume down commands
                if(rowData.getVoiceId().intValue() == 302 || rowData.getVoiceId().intValue() == 303) {
                    mVolumeList.add(rowData);
                }
            }
        }
    }
    
    private void loadCustomVoice() {
    }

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
            // The device key is "LAMP", matching the LAMP_ command names, even though the map is
            // named mLight.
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
     * Maps each digit string to its value. Repeated loads overwrite the same ten keys, so the map
     * is not cleared first.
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
     * Any number outside 0 to 9 returns 0. A null argument throws when the switch unboxes it.
     */
    public static byte getTVNumberCode(Integer number) {
        byte code = 0;
        switch (number) {
            case 0:
                code = 53;
                break;
            case 1:
                code = 44;
                break;
            case 2:
                code = 45;
                break;
            case 3:
                code = 46;
                break;
            case 4:
                code = 47;
                break;
            case 5:
                code = 48;
                break;
            case 6:
                code = 49;
                break;
            case 7:
                code = 50;
                break;
            case 8:
                code = 51;
                break;
            case 9:
                code = 52;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    /**
     * Same contract as getTVNumberCode, with the set-top box table.
     */
    public static byte getSTBNumberCode(Integer number) {
        byte code = 0;
        switch (number) {
            case 0:
                code = 37;
                break;
            case 1:
                code = 28;
                break;
            case 2:
                code = 29;
                break;
            case 3:
                code = 30;
                break;
            case 4:
                code = 31;
                break;
            case 5:
                code = 32;
                break;
            case 6:
                code = 33;
                break;
            case 7:
                code = 34;
                break;
            case 8:
                code = 35;
                break;
            case 9:
                code = 36;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    /**
     * Each command name gets the id that updateVoiceData writes into matching rows. Ids are not
     * all unique: for TV, STB and DVD, power on and power off share one id. AUDIO and AIRCON keep
     * separate ids for on and off.
     */
    private void loadVoiceCommandMap() {
        if (mCommandMap != null) {
            
            // 100 and 200 are the same mode values that VoiceSetting stores and VolumeThread
            // checks.
            mCommandMap.put("MODE_TV", 100);
            mCommandMap.put("MODE_STB", 200);
            
            mCommandMap.put("TV_POWER_ON", 10);
            mCommandMap.put("TV_POWER_OFF", 10);
            
            mCommandMap.put("STB_POWER_ON", 20);
            mCommandMap.put("STB_POWER_OFF", 20);

            mCommandMap.put("CH_UP", 300);
            mCommandMap.put("CH_DOWN", 301);
            mCommandMap.put("VOL_UP", 302);
            mCommandMap.put("VOL_DOWN", 303);
            mCommandMap.put("MUTE", 304);
            mCommandMap.put("EXTERNAL_INPUT", 305);
            mCommandMap.put("CH_LAST", 306);
            mCommandMap.put("CH_SCANUP", 307);
            mCommandMap.put("CH_SCAN_DOWN", 308);
            mCommandMap.put("CH_SCAN_STOP", 309);
            mCommandMap.put("CH_FAV_UP", 310);
            mCommandMap.put("CH_FAV_DOWN", 311);

            mCommandMap.put("INFO", 320);
            mCommandMap.put("CH_FAV", 321);
            mCommandMap.put("EXIT", 322);
            mCommandMap.put("MENU", 323);
            mCommandMap.put("SLEEP", 324);
            mCommandMap.put("PIP", 325);
            
            mCommandMap.put("DVD_POWER_ON", 400);
            mCommandMap.put("DVD_POWER_OFF", 400);
            mCommandMap.put("DVD_PLAY", 402);
            mCommandMap.put("DVD_PAUSE", 403);
            mCommandMap.put("DVD_FF", 404);
            mCommandMap.put("DVD_REW", 405);
            mCommandMap.put("DVD_REC", 406);
            mCommandMap.put("DVD_NEXT", 407);
            mCommandMap.put("DVD_PREV", 408);
            mCommandMap.put("DVD_EJECT", 409);
            mCommandMap.put("DVD_MENU", 410);
            mCommandMap.put("DVD_SETUP", 411);
            mCommandMap.put("DVD_LANG", 412);
            mCommandMap.put("DVD_SUBTITLE", 413);
            
            mCommandMap.put("AUDIO_POWER_ON", 450);
            mCommandMap.put("AUDIO_POWER_OFF", 451);
            mCommandMap.put("AUDIO_VOL_UP", 452);
            mCommandMap.put("AUDIO_VOL_DOWN", 453);
            mCommandMap.put("AUDIO_CH_UP", 454);
            mCommandMap.put("AUDIO_CH_DOWN", 455);
            mCommandMap.put("AUDIO_NEXT", 456);
            mCommandMap.put("AUDIO_PREV", 457);
            mCommandMap.put("AUDIO_MUTE", 458);
            mCommandMap.put("AUDIO_PLAY", 459);
            mCommandMap.put("AUDIO_PAUSE", 460);
            mCommandMap.put("AUDIO_REC", 461);
            
            mCommandMap.put("AIRCON_POWER_ON", 500);
            mCommandMap.put("AIRCON_POWER_OFF", 501);
            mCommandMap.put("AIRCON_TEMP_UP", 502);
            mCommandMap.put("AIRCON_TEMP_DOWN", 503);
            mCommandMap.put("AIRCON_WIND_UP", 504);
            mCommandMap.put("AIRCON_WIND_DOWN", 505);
            
            
            mCommandMap.put("CURTAIN_BEDROOM_OPEN", 701);
            mCommandMap.put("CURTAIN_BEDROOM_CLOSE", 702);
            mCommandMap.put("CURTAIN_BEDROOM_STOP", 703);
            
            mCommandMap.put("CURTAIN_LIVING_OPEN", 704);
            mCommandMap.put("CURTAIN_LIVING_CLOSE", 705);
            mCommandMap.put("CURTAIN_LIVING_STOP", 706);
            
            mCommandMap.put("CURTAIN_KITCHEN_OPEN", 707);
            mCommandMap.put("CURTAIN_KITCHEN_CLOSE", 708);
            mCommandMap.put("CURTAIN_KITCHEN_STOP", 709);
            
            
            mCommandMap.put("LAMP_ALL_ON", 627);
            mCommandMap.put("LAMP_ALL_OFF", 628);

            mCommandMap.put("LAMP_BEDROOM_ON", 601);
            mCommandMap.put("LAMP_BEDROOM_OFF", 602);

            mCommandMap.put("LAMP_INNER_ON", 603);
            mCommandMap.put("LAMP_INNER_OFF", 604);

            mCommandMap.put("LAMP_KITCHEN_ON", 605);
            mCommandMap.put("LAMP_KITCHEN_OFF", 606);

            mCommandMap.put("LAMP_LIVING_ON", 607);
            mCommandMap.put("LAMP_LIVING_OFF", 608);

            mCommandMap.put("LAMP_STUDY_ON", 609);
            mCommandMap.put("LAMP_STUDY_OFF", 610);

            mCommandMap.put("LAMP_LOBBY_ON", 611);
            mCommandMap.put("LAMP_LOBBY_OFF", 612);

            mCommandMap.put("LAMP_BALCONY_ON", 613);
            mCommandMap.put("LAMP_BALCONY_OFF", 614);

            mCommandMap.put("LAMP_CORRIDOR_ON", 615);
            mCommandMap.put("LAMP_CORRIDOR_OFF", 616);

            mCommandMap.put("LAMP_WALLLAMP_ON", 617);
            mCommandMap.put("LAMP_WALLLAMP_OFF", 618);

            mCommandMap.put("LAMP_LAMP_ON", 619);
            mCommandMap.put("LAMP_LAMP_OFF", 620);

            mCommandMap.put("LAMP_SPOTLIGHT_ON", 621);
            mCommandMap.put("LAMP_SPOTLIGHT_OFF", 622);

            mCommandMap.put("LAMP_STANDLIGHT_ON", 623);
            mCommandMap.put("LAMP_STANDLIGHT_OFF", 624);

            mCommandMap.put("LAMP_FLOORSTAND_ON", 625);
            mCommandMap.put("LAMP_FLOORSTAND_OFF", 626);


            mCommandMap.put("CHANNEL", 800);
        }
    }
}
