package com.cyvatro.ydg.ui.IM;

/**
 * A finished chat upload: the message's client id and the URL of the uploaded file.
 */
public class HandlerMsgWhatBean {

    private String messageId;
    private String url;

    public HandlerMsgWhatBean(String messageId, String url) {
        this.messageId = messageId;
        this.url = url;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUrl() {
        return url;
    }
}
