// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the SDK's start options.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public com.netease.nimlib.sdk.mixpush.MixPushConfig mixPushConfig;
    public String appKey;
    /** Team notifications count as unread. */
    public boolean teamNotificationMessageMarkUnread;
    public boolean useXLog;
    public boolean asyncInitSDK;
}
