package com.sfplay.lib_commons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the sfplay platform SDK's key-value store, kept in SharedPreferences.
 */
public class DataCache {

    private static final DataCache instance = new DataCache();
    private SharedPreferences preferences;

    public static DataCache getInstance() {
        return instance;
    }

    public void initSdk(Context context) {
        preferences = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
