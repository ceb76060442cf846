// Stand-in for the NetEase IM SDK and its cloud (not to be had here): what the cloud tells this client about messages.
package com.netease.nimlib.sdk.v2.message;

import java.util.List;

public interface V2NIMMessageListener {
    /** Messages that other accounts sent to this account's teams. */
    void onReceiveMessages(List<V2NIMMessage> messages);

    void onReceiveP2PMessageReadReceipts(List<V2NIMP2PMessageReadReceipt> readReceipts);

    void onReceiveTeamMessageReadReceipts(List<V2NIMTeamMessageReadReceipt> readReceipts);

    void onMessageRevokeNotifications(List<V2NIMMessageRevokeNotification> revokeNotifications);

    void onMessagePinNotification(V2NIMMessagePinNotification pinNotification);

    void onMessageQuickCommentNotification(V2NIMMessageQuickCommentNotification quickCommentNotification);

    void onMessageDeletedNotifications(List<V2NIMMessageDeletedNotification> messageDeletedNotifications);

    void onClearHistoryNotifications(List<V2NIMClearHistoryNotification> clearHistoryNotifications);

    /** A message this account sent, once the cloud has it. */
    void onSendMessage(V2NIMMessage message);

    void onReceiveMessagesModified(List<V2NIMMessage> messages);
}
