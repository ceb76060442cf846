// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a message.
package com.netease.nimlib.sdk.v2.message;

import com.netease.nimlib.cloud.Client;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.config.V2NIMMessagePushConfig;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import java.io.Serializable;
import java.util.UUID;

public class V2NIMMessage implements Serializable {

    private final String messageClientId = UUID.randomUUID().toString();
    private final V2NIMMessageType messageType;
    private final V2NIMMessageAttachment attachment;
    private String text;
    private String localExtension;
    private String senderId;
    private String receiverId;
    private long createTime = System.currentTimeMillis();
    private V2NIMMessagePushConfig pushConfig;

    /** A new message from this sender (V2NIMMessageCreator: the signed-in account). */
    public V2NIMMessage(String senderId, V2NIMMessageType messageType, String text, V2NIMMessageAttachment attachment) {
        this.senderId = senderId;
        this.messageType = messageType;
        this.text = text;
        this.attachment = attachment;
    }

    /** Puts the message in a team conversation (the cloud, when it takes the message). */
    public void route(String senderId, String teamId, long createTime) {
        this.senderId = senderId;
        this.receiverId = teamId;
        if (createTime > 0) {
            this.createTime = createTime;
        }
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    public V2NIMMessageType getMessageType() {
        return messageType;
    }

    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocalExtension() {
        return localExtension;
    }

    public void setLocalExtension(String localExtension) {
        this.localExtension = localExtension;
    }

    public String getSenderId() {
        return senderId;
    }

    /** The team id. */
    public String getReceiverId() {
        return receiverId;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The push text and payload it was sent with (the cloud keeps them with it). */
    public V2NIMMessagePushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(V2NIMMessagePushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    /** Sent by the signed-in account. */
    public boolean isSelf() {
        return senderId != null && senderId.equals(Client.get().account());
    }
}
