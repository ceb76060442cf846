/*
 * Both methods write under the tag "ydg", and String.valueOf turns a null message into the text
 * "null".
 */
package com.cyvatro.ydg.utils.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "ydg";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
