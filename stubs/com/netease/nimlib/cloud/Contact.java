// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a team session in an
// account's recent list, as it stood when asked for.
package com.netease.nimlib.cloud;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

class Contact implements RecentContact {

    private final String contactId;
    private final int unreadCount;
    private final long time;
    private final String content;
    private final MsgTypeEnum msgType;

    Contact(String contactId, int unreadCount, V2NIMMessage last) {
        this.contactId = contactId;
        this.unreadCount = unreadCount;
        this.time = last.getCreateTime();
        switch (last.getMessageType()) {
            case V2NIM_MESSAGE_TYPE_TEXT:
                content = last.getText();
                msgType = MsgTypeEnum.text;
                break;
            case V2NIM_MESSAGE_TYPE_IMAGE:
                content = "[图片]";
                msgType = MsgTypeEnum.image;
                break;
            case V2NIM_MESSAGE_TYPE_VIDEO:
                content = "[视频]";
                msgType = MsgTypeEnum.video;
                break;
            case V2NIM_MESSAGE_TYPE_NOTIFICATION:
                content = "[通知消息]";
                msgType = MsgTypeEnum.notification;
                break;
            default:
                content = "[自定义消息]";
                msgType = MsgTypeEnum.custom;
        }
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Always Team, since this cloud keeps only team sessions, whereas the SDK's recent
        // contacts also include one-to-one (P2P) sessions.
        return SessionTypeEnum.Team;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }
}
