/*
 * Singleton that reads and writes string values in the private "config" preferences file.
 */
package com.android.project.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.project.App;

/**
 * The app's saved settings, as strings under their keys.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;

    /**
     * Fetched from the app context on each call, so App.onCreate must have run first.
     */
    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public String getValue(String key) {
        // A missing key gives an empty string, not null.
        return preferences().getString(key, "");
    }

    public void setValue(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once.
        preferences().edit().putString(key, value).apply();
    }
}
