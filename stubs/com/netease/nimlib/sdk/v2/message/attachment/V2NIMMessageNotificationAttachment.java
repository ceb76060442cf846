// Stand-in for the NetEase IM SDK and its cloud (not to be had here): what a team notification tells.
package com.netease.nimlib.sdk.v2.message.attachment;

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageNotificationType;

public class V2NIMMessageNotificationAttachment extends V2NIMMessageAttachment {

    private final V2NIMMessageNotificationType type;
    private final String serverExtension;

    public V2NIMMessageNotificationAttachment(V2NIMMessageNotificationType type, String serverExtension) {
        super(null);
        this.type = type;
        this.serverExtension = serverExtension;
    }

    public V2NIMMessageNotificationType getType() {
        return type;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
