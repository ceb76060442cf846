// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the kind of a V1 message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum { text, image, video, notification, custom }
