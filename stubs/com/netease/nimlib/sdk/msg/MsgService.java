// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the V1 message service: recent sessions, unread counts, last message.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.List;

public interface MsgService {
    int getTotalUnreadCount(boolean notifyOnly);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    InvocationFuture<Void> clearUnreadCount(String account, SessionTypeEnum sessionType);

    InvocationFuture<Void> deleteRecentContact(String account, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck);

    IMMessage queryLastMessage(String account, SessionTypeEnum sessionType);
}
