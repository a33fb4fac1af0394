/*
 * Wraps the app's private "hbs" preferences file with string and boolean getters and setters.
 */
package com.yz.hbs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    private static final String FILE_NAME = "hbs";
    private SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        // Going through the application context means the helper never holds an activity; every
        // getDefault call makes a new wrapper, but all of them read the same file.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getDefault(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public void putStringValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key gives "" here and false in getBooleanValue.
        return sp.getString(key, "");
    }

    public void putBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return sp.getBoolean(key, false);
    }
}
