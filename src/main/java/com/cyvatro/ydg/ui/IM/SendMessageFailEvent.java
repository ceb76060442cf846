package com.cyvatro.ydg.ui.IM;

/**
 * A message's send failed; carries its client id.
 */
public class SendMessageFailEvent {

    private String messageId;

    public SendMessageFailEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
