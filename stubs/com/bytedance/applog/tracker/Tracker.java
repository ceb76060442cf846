// Stand-in for the ByteDance AppLog analytics service: there is no analytics service here, so a tracked
// click is recorded nowhere.
package com.bytedance.applog.tracker;

import android.view.View;

public class Tracker {

    public static void onClick(View view) {
    }
}
