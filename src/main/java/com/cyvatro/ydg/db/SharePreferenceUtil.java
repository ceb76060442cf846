/*
 * Reads and writes string and boolean settings in the private SharedPreferences file named ydg,
 * through a lazily created singleton. Each call fetches the file anew from the application
 * instance.
 */
package com.cyvatro.ydg.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvatro.ydg.base.CustomApplication;

/**
 * The app's key-value settings, in one SharedPreferences file.
 */
public class SharePreferenceUtil {

    private static SharePreferenceUtil instance;

    /**
     * The method is synchronized, so two threads asking at once still share a single instance.
     */
    public static synchronized SharePreferenceUtil getInstance() {
        if (instance == null) {
            instance = new SharePreferenceUtil();
        }
        return instance;
    }

    /**
     * The file is looked up on every call rather than cached, so CustomApplication's instance must
     * exist before the first read or write.
     */
    private SharedPreferences preferences() {
        return CustomApplication.getInstance().getSharedPreferences("ydg", Context.MODE_PRIVATE);
    }

    public String getPrefString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void setPrefString(String key, String value) {
        // apply commits to disk in the background, while the new value is visible to the next read
        // at once.
        preferences().edit().putString(key, value).apply();
    }

    public boolean getPrefBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void setPrefBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
