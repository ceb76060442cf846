// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the app's handler of vendor notification taps.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;
import java.util.Map;

public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    boolean cleanMixPushNotifications(int pushType);
}
