// Stand-in for the analytics SDK's AppLog (com.bytedance.applog), which is not served: a plain
// stand-in that does nothing with the events it is given.
package com.bytedance.applog;

import org.json.JSONObject;

public class AppLog {

    public static void onEventV3(String event, JSONObject params) {
    }
}
