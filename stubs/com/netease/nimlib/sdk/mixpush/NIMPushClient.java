// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the vendor push channel; a tap on its notification goes to the registered handler.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import java.util.Map;

public class NIMPushClient {

    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    /** The device's side: the user taps a vendor notification that carries this payload. */
    public static boolean tapNotification(Context context, Map<String, String> payload) {
        return handler != null && handler.onNotificationClicked(context, payload);
    }
}
