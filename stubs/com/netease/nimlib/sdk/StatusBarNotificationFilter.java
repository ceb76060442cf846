// Stand-in for the NetEase IM SDK and its cloud (not to be had here): decides whether a message shows a notification.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface StatusBarNotificationFilter {

    enum FilterPolicy { PERMIT }

    FilterPolicy apply(IMMessage message);
}
