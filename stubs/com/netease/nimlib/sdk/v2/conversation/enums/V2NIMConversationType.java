// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the kind of a conversation.
package com.netease.nimlib.sdk.v2.conversation.enums;

public enum V2NIMConversationType {
    V2NIM_CONVERSATION_TYPE_TEAM(2);

    private final int value;

    V2NIMConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
