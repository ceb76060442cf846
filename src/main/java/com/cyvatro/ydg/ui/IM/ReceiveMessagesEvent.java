/*
 * Carries a list of received V2NIMMessage objects as a single object. The list reference is stored
 * and returned as given, with no copy or null check.
 */
package com.cyvatro.ydg.ui.IM;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

import java.util.List;

public class ReceiveMessagesEvent {
    private List<V2NIMMessage> messageList;

    public ReceiveMessagesEvent(List<V2NIMMessage> messageList) {
        this.messageList = messageList;
    }


    public List<V2NIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<V2NIMMessage> messageList) {
        this.messageList = messageList;
    }
}
