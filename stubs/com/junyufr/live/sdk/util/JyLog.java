// Stand-in for the JunYu liveness SDK's log: writes to the Android log.
package com.junyufr.live.sdk.util;

import android.util.Log;

public class JyLog {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
