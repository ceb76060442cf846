// Stand-in for the NetEase IM SDK and its cloud (not to be had here): what a team notification tells.
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageNotificationType {
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_INVITE, V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_KICK,
    V2NIM_MESSAGE_NOTIFICATION_TYPE_TEAM_DISMISS
}
