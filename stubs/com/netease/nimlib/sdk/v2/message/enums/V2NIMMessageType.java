// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the kind of a message.
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageType {
    V2NIM_MESSAGE_TYPE_TEXT, V2NIM_MESSAGE_TYPE_IMAGE, V2NIM_MESSAGE_TYPE_VIDEO, V2NIM_MESSAGE_TYPE_NOTIFICATION,
    V2NIM_MESSAGE_TYPE_CUSTOM
}
