// Stand-in for the NetEase IM SDK and its cloud (not to be had here): conversation ids.
package com.netease.nimlib.sdk.v2.utils;

import com.netease.nimlib.cloud.Client;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;

public class V2NIMConversationIdUtil {

    /** "<own account>|<type>|<target>", e.g. "12|2|team1". */
    public static String conversationId(String targetId, V2NIMConversationType type) {
        return Client.get().account() + "|" + type.getValue() + "|" + targetId;
    }
}
