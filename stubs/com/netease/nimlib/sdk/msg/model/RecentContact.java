// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a session in the recent list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    int getUnreadCount();

    /** Time of the last message, ms. */
    long getTime();

    /** The last message as text: its text, or a label such as [图片]. */
    String getContent();

    MsgTypeEnum getMsgType();
}
