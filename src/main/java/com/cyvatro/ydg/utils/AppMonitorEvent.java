package com.cyvatro.ydg.utils;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports user actions to the analytics service.
 */
public class AppMonitorEvent {

    /** A click on the named item of the named page. */
    public static void onClickEvent(String event, String page) {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
        } catch (JSONException e) {
            return;
        }
        AppLog.onEventV3(event, params);
    }
}
