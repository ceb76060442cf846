// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the vendor push channel. A tap on the
// notification of a delivered message hands its payload to the registered handler; where that does not
// handle it, the click intent that the payload carries starts, as a vendor notification does. The payload is
// read as plain JSON (Android's org.json), as a push service reads it.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.cloud.IMCloud;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NIMPushClient {

    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    /** The device's side: the user taps the notification of this message; false when nothing opens. */
    public static boolean tapNotification(Context context, V2NIMMessage message) throws URISyntaxException, JSONException {
        if (!IMCloud.get().delivered(message) || message.getPushConfig() == null || message.getPushConfig().getPushPayload() == null) {
            return false;
        }
        JSONObject json = new JSONObject(message.getPushConfig().getPushPayload());
        Map<String, String> payload = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            payload.put(key, json.isNull(key) ? null : json.get(key).toString());
        }
        if (handler != null && handler.onNotificationClicked(context, payload)) {
            return true;
        }
        JSONObject field = json.optJSONObject("hwField");
        JSONObject click = field == null ? null : field.optJSONObject("click_action");
        if (click == null || click.optString("intent", null) == null) {
            return false;
        }
        Intent intent = Intent.parseUri(click.getString("intent"), Intent.URI_INTENT_SCHEME);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
