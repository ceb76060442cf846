// Stand-in for the NetEase IM SDK and its cloud (not to be had here): builds V1 messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.cloud.V1Message;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    /** A message with no content, naming a session (as notifications hand it to the app). */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new V1Message(sessionId, sessionType, null);
    }
}
