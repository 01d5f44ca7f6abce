/*
 * Stores small app settings in one private SharedPreferences file named after the package, reached
 * through a lazily created singleton. Public accessors wrap private typed readers and writers.
 * These quietly fall back to a default when the preferences are unavailable or the key fails
 * CommonUtils.isStringDataValid. Only the full-screen ad counter is exposed publicly.
 */
package net.brarador.lasoquycoc.data;

import android.content.Context;
import android.content.SharedPreferences;

import net.brarador.lasoquycoc.MyApplication;
import net.brarador.lasoquycoc.utils.CommonUtils;

public class LocalStorage {

    private final SharedPreferences mPrefs;
    private String SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN = "ads_count_full";
    private String SHARE_PREFERENCES_KEY_IS_BOOKMARK = "is_bookmark";

    private static LocalStorage sLocalStorage = null;

    private LocalStorage(Context context) {
        super();
        // With a null context mPrefs stays null, and the typed helpers then return their defaults
        // instead of throwing.
        mPrefs = context == null ? null : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static LocalStorage getShareInstance() {
        if (sLocalStorage == null) {
            // Created on the first call; later calls return the same object.
            sLocalStorage = new LocalStorage(MyApplication.getInstance());
        }
        return sLocalStorage;
    }

    public void clearAllSharedPreferences() {
        mPrefs.edit().clear().apply();
    }

    private void saveStringData(String key, String value) {
        if (mPrefs == null) {
            return;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return;
        }

        if (value == null) {
            // A null value removes the key instead of storing null, so a later getStringData sees
            // the "" default.
            mPrefs.edit().remove(key).apply();
        } else {
            mPrefs.edit().putString(key, value).apply();
        }
    }

    private void saveIntegerData(String key, int value) {
        if (mPrefs == null) {
            return;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return;
        }

        mPrefs.edit().putInt(key, value).apply();
    }

    private void saveBooleanData(String key, boolean value) {
        if (mPrefs == null) {
            return;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return;
        }

        mPrefs.edit().putBoolean(key, value).apply();
    }

    private String getStringData(String key) {
        if (mPrefs == null) {
            return null;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return null;
        }

        // A missing key reads as "", while unavailable preferences or an invalid key read as null,
        // so callers can tell the two apart.
        return mPrefs.getString(key, "");
    }

    private boolean getBooleanData(String key) {
        if (mPrefs == null) {
            return false;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return false;
        }

        return mPrefs.getBoolean(key, false);
    }

    private int getIntegerData(String key) {
        if (mPrefs == null) {
            return -1;
        }

        if (!CommonUtils.isStringDataValid(key)) {
            return -1;
        }

        // getInt throws ClassCastException when the key holds a non-int value; that case and a
        // missing key both come back as -1.
        try {
            return mPrefs.getInt(key, -1);
        } catch (Exception e) {
            return -1;
        }
    }


    public void saveCountShowAdsFull(int count){
        saveIntegerData(SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN, count);
    }

    /**
     * Returns -1 until a count has been saved, e.g. a fresh install reads -1, then 0 after
     * saveCountShowAdsFull(0).
     */
    public int getCountShowAdsFull(){
        return getIntegerData(SHARE_PREFERENCES_KEY_COUNT_SHOW_FULL_ADS_SCREEN);
    }
}
