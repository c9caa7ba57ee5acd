/*
 * Stores and reads the remote's persisted settings in one private SharedPreferences file: an IR
 * extender MAC address, a device name, a network status flag, per-device added-button item and x/y
 * strings, per-area lamp and curtain counts, and comma-joined lamp button names per area. Every
 * persistent getter and setter goes through the typed helpers near the end, and each write opens
 * its own editor and commits synchronously, so the value is on disk when the setter returns.
 * Besides the file, each object holds the display taken at construction for rotation queries, two
 * static play toggles shared by all instances, and an unpersisted option flag. The area counts
 * live in public fields that only change when getLampAreaPreferences or getCurtainAreaPreferences
 * reloads them.
 */
package com.altatix.remocon.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

/**
 * Process-wide access point for the app's SharedPreferences file "ALTATIX_REMOTE_REMOCON_CH_TABLET",
 * plus a few runtime flags that are not persisted. Callers normally reach it through getInstance;
 * the public constructor builds a separate object over the same file.
 */
public class Preference {

    private static final String TAG = "Preference";

    /**
     * Shared instance, created lazily by getInstance. The public constructor never assigns it, so
     * an object built with new is separate from it, though both use the same file and the same
     * static toggles.
     */
    private static Preference mThis = null;

    private String mPackageName = null;

    /**
     * Always the application context, set in initPreference, so the cached object does not hold
     * the activity that passed ctx.
     */
    private Context mContext = null;

    /**
     * Backing store for every persisted value; the constructor sets it through initPreference
     * before any getter can run.
     */
    private SharedPreferences mPreferences;

    /**
     * Lamp area counts, filled only by getLampAreaPreferences. Until then they are 0, the Java
     * default, even for the living room whose stored default is 1.
     */
    public int countLivingRoom;

    public int countBedroom;

    public int countInnerRoom;

    public int countStudy;

    public int countKitchen;

    public int countLobby;

    public int countBalcony;

    public int countCorridor;

    /**
     * Curtain area counts, filled only by getCurtainAreaPreferences; they stay 0 until it runs,
     * just like the lamp counts.
     */
    public int countLivingroomCurtain;

    public int countBedroomCurtain;

    public int countInnerRoomCurtain;

    public int countStudyCurtain;

    public int countKitchenCurtain;

    public int countBalconyCurtain;

    /**
     * Static, so this toggle is shared by every Preference object and never written to the file:
     * it starts false in each new process.
     */
    private static boolean isPlaySTB;

    private static boolean isPlayDVD;

    /**
     * Per object and never persisted, so it is false again whenever a new Preference is built or
     * the process restarts.
     */
    private boolean isOptionSaved;

    /**
     * Taken from the constructing context's WindowManager; getRotation asks it for the current
     * rotation on each call.
     */
    private Display mDisplay;

    /**
     * Builds an independent object over the same file. Stored values and the static toggles are
     * shared with the getInstance object, but its count fields and isOptionSaved are not.
     */
    public Preference(Context ctx) {
        initPreference(ctx);
    }

    /**
     * Only the first call's context is used; later calls return the cached object and ignore ctx.
     */
    public static Preference getInstance(Context ctx) {
        if (mThis == null) {
            mThis = new Preference(ctx);
            Log.e(TAG, "Preference instantiated !!!!!");
        }

        return mThis;
    }

    public void initPreference(Context ctx) {
        // The application context is kept instead of ctx, yet the display below is still looked up
        // through ctx itself.
        mContext = ctx.getApplicationContext();
        mPackageName = mContext.getPackageName();
        // MODE_PRIVATE limits the file to this app; every Preference object opens the same named
        // file, so they all see the same stored values.
        mPreferences = mContext.getSharedPreferences("ALTATIX_REMOTE_REMOCON_CH_TABLET",
                android.content.Context.MODE_PRIVATE);

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        this.mDisplay = wm.getDefaultDisplay();
    }

    public Context getContext() {
        return mContext;
    }

    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Returns one of the Surface.ROTATION_ constants, read live, so it follows device turns made
     * after construction.
     */
    public int getRotation() {
        return mDisplay.getRotation();
    }

    /**
     * Returns null until setMacAddress has stored a value.
     */
    public String getMacAddress() {
        return getString("com.altatix.remocon_ch_tablet.ir.extender.mac", null);
    }

    /**
     * Overwrites any earlier address; passing null removes the entry, so getMacAddress returns
     * null again.
     */
    public void setMacAddress(String addr) {
        setString("com.altatix.remocon_ch_tablet.ir.extender.mac", addr);
    }

    /**
     * Null until setEtcDeviceName has stored a name.
     */
    public String getEtcDeviceName() {
        return getString("com.altatix.remocon_ch_tablet.etc.device.name.key", null);
    }

    public void setEtcDeviceName(String name) {
        setString("com.altatix.remocon_ch_tablet.etc.device.name.key", name);
    }

    /**
     * Persisted, so the last stored status survives a restart; it is false only before the first
     * write.
     */
    public boolean getNetworkConnectionStatus() {
        return getBoolean("com.altatix.remocon_ch_tablet.network.connection.status.key", false);
    }

    public void setNetworkConnectionStatus(boolean connected) {
        setBoolean("com.altatix.remocon_ch_tablet.network.connection.status.key", connected);
    }

    public boolean isPlaySTB() {
        return isPlaySTB;
    }

    public boolean isPlayDVD() {
        return isPlayDVD;
    }

    /**
     * Flips the shared flag for every Preference object; two calls restore the original value.
     */
    public void togglePlaySTB() {
        isPlaySTB = !isPlaySTB;
    }

    public void togglePlayDVD() {
        isPlayDVD = !isPlayDVD;
    }

    public void setOptionSaved() {
        isOptionSaved = true;
    }

    public void removeOptionSaved() {
        isOptionSaved = false;
    }

    public boolean isOptionSaved() {
        return isOptionSaved;
    }

    /**
     * Returns the stored string for one of the 21 recognised add-button keys (item, x and y for
     * stb, tv, dvd, light, audio, aircon and etc). Each branch reads exactly the key it matched,
     * so for these keys the result equals getString(key, null). Any other key returns null without
     * reading the file, and a null key throws NullPointerException from key.equals. After
     * removeAddButton the value is the empty string, not null.
     */
    public String getAddButton(String key) {

        String value = null;

        if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.stb.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.stb.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.stb.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.tv.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.tv.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.tv.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.light.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.light.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.light.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.audio.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.audio.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.audio.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.item.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.x.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.etc.x.key", null);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.y.key")) {
            value = getString("com.altatix.remocon_ch_tablet.addbutton.etc.y.key", null);

        }
        return value;
    }

    /**
     * Writes value under key only when key is one of the same 21 add-button keys; any other key is
     * silently ignored and a null key throws NullPointerException. A null value goes to putString,
     * which removes the entry.
     */
    public void setAddButton(String key, String value) {
        if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.y.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.y.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.light.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.light.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.light.y.key", value);
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.y.key", value);
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key", value);
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.x.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.x.key", value);

        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.y.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.y.key", value);
        }
    }

    /**
     * Only the seven item keys are recognised; passing an x or y key does nothing. A match blanks
     * that device's item, x and y entries to the empty string in three separate commits instead of
     * deleting them. For example, removeAddButton with the tv item key leaves all three tv keys
     * holding "", which getAddButton then returns.
     */
    public void removeAddButton(String key) {
        if (key.equals("com.altatix.remocon_ch_tablet.addbutton.stb.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.stb.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.tv.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.tv.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.dvd.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.light.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.light.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.light.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.light.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.audio.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.audio.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.aircon.y.key", "");
        } else if (key.equals("com.altatix.remocon_ch_tablet.addbutton.etc.item.key")) {
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.item.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.x.key", "");
            setString("com.altatix.remocon_ch_tablet.addbutton.etc.y.key", "");
        }
    }

    /**
     * Private, so int values are read only through the two area loaders. setInt is public, so
     * callers can still write the counts.
     */
    private int getInt(String key, int defaultInt) {
        return mPreferences.getInt(key, defaultInt);
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return mPreferences.getBoolean(key, defaultBoolean);
    }

    /**
     * Returns defaultString when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String defaultString) {
        return mPreferences.getString(key, defaultString);
    }

    /**
     * Each setter opens a fresh editor and commits it at once, so writes are never batched: three
     * setter calls mean three file writes.
     */
    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        commit(editor);
    }

    /**
     * Public writer for the area counts that the loaders read. A new count reaches the public
     * fields only after the matching loader runs again.
     */
    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        commit(editor);
    }

    private void setString(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        commit(editor);
    }

    private void commit(SharedPreferences.Editor editor) {
        // commit writes synchronously on the calling thread and returns only after the file has
        // been written.
        editor.commit();
    }

    /**
     * Reloads the eight lamp-area counts from the file into the public fields. The living room
     * defaults to 1 and every other area to 0, so on a fresh install only one living-room area is
     * counted. Call it before reading the fields, and again after any setInt on these keys.
     */
    public void getLampAreaPreferences() {
        countLivingRoom = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.living_room", 1);
        // 초기화 2
        countBedroom = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bed_room", 0);
        // 초기화 3
        countInnerRoom = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room", 0);
        // 초기화 4
        countStudy = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study", 0);
        // 초기화 5
        countKitchen = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen", 0);
        // 초기화 6
        countLobby = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.lobby", 0);
        // 초기화 7
        countBalcony = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.balconny", 0);
        // 초기화 8
        countCorridor = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.corridor", 0);
    }

    /**
     * Reloads the six curtain-area counts, and again only the living room defaults to 1. There are
     * no lobby or corridor curtain keys, and countLobby and countCorridor are left untouched.
     */
    public void getCurtainAreaPreferences() {
        countLivingroomCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.livingroom_curtain", 1);
        // 초기화 2
        countBedroomCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.bedroom_curtain", 0);
        // 초기화 3
        countInnerRoomCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.inner_room_curtain", 0);
        // 초기화 4
        countStudyCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.study_curtain", 0);
        // 초기화 5
        countKitchenCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.kitchen_curtain", 0);
        countBalconyCurtain = getInt("com.altatix.remocon_ch_tablet.lampcontroller.area.balconny_curtain", 0);
    }

    /**
     * Reads one area's comma-joined names and splits them. With nothing stored, the default gives
     * a 15-element array whose items are the literal text "null", not Java nulls. A stored "a,b,,"
     * splits to ["a","b"] because String.split drops trailing empty items, so the length can
     * shrink. A locationNum that matches no ConfigData area returns null.
     */
    public String[] getLampButtonNames(int locationNum) {

        String[] buttonNames = null;
        switch (locationNum) {
        case ConfigData.LAMP_AREA_LIVING_ROOM:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.living_room_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_BED_ROOM:
            // This key has an extra area segment that the other areas' keys lack;
            // setLampButtonNames writes the same key, so reads and writes still match.
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.area.bed_room_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_INNER_ROOM:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.inner_room_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_STUDY:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.study_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_KITCHEN:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.kitchen_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_LOBBY:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.lobby_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_BALCONY:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.balconny_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        case ConfigData.LAMP_AREA_CORRIDOR:
            buttonNames = Utils.convertStringToArray(getString("com.altatix.remocon_ch_tablet.corridor_names",
                    "null,null,null,null,null,null,null,null,null,null,null,null,null,null,null"));
            break;
        }
        return buttonNames;
    }

    /**
     * Stores an already comma-joined string, such as the output of Utils.convertArrayToString,
     * under the area's key. A locationNum that matches no ConfigData area writes nothing. A name
     * that contains a comma reads back as two items.
     */
    public void setLampButtonNames(int locationNum, String buttonNames) {

        switch (locationNum) {
        case ConfigData.LAMP_AREA_LIVING_ROOM:
            setString("com.altatix.remocon_ch_tablet.living_room_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_BED_ROOM:
            setString("com.altatix.remocon_ch_tablet.area.bed_room_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_INNER_ROOM:
            setString("com.altatix.remocon_ch_tablet.inner_room_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_STUDY:
            setString("com.altatix.remocon_ch_tablet.study_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_KITCHEN:
            setString("com.altatix.remocon_ch_tablet.kitchen_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_LOBBY:
            setString("com.altatix.remocon_ch_tablet.lobby_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_BALCONY:
            setString("com.altatix.remocon_ch_tablet.balconny_names", buttonNames);
            break;
        case ConfigData.LAMP_AREA_CORRIDOR:
            setString("com.altatix.remocon_ch_tablet.corridor_names", buttonNames);
            break;
        }
    }

}
