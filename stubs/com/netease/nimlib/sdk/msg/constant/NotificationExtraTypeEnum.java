// Stand-in for the NetEase IM SDK and its cloud (not to be had here): what a notification carries.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum { MESSAGE }
