// Stand-in for the NetEase IM SDK and its cloud (not to be had here): sending, history and the local store of messages.
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.option.V2NIMMessageListOption;
import com.netease.nimlib.sdk.v2.message.params.V2NIMSendMessageParams;
import com.netease.nimlib.sdk.v2.message.result.V2NIMSendMessageResult;
import java.util.List;

public interface V2NIMMessageService {
    void addMessageListener(V2NIMMessageListener listener);

    void removeMessageListener(V2NIMMessageListener listener);

    /** Uploads a file attachment first (progress), then stores the message and delivers it. */
    void sendMessage(V2NIMMessage message, String conversationId, V2NIMSendMessageParams params,
                     V2NIMSuccessCallback<V2NIMSendMessageResult> success, V2NIMFailureCallback failure,
                     V2NIMProgressCallback progress);

    void getMessageList(V2NIMMessageListOption option, V2NIMSuccessCallback<List<V2NIMMessage>> success,
                        V2NIMFailureCallback failure);

    /** Keeps the message in this account's own store only (createTime 0: its own time). */
    void insertMessageToLocal(V2NIMMessage message, String conversationId, String senderId, long createTime,
                              V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure);

    /** Sets the local extension on the message object itself and in the store. */
    void updateMessageLocalExtension(V2NIMMessage message, String localExtension,
                                     V2NIMSuccessCallback<V2NIMMessage> success, V2NIMFailureCallback failure);
}
