/*
 * Pairs an integer progress value with the client-side id of the message it refers to. Both fields
 * are set by the constructor and can be read or replaced later through the accessors.
 */
package com.cyvatro.ydg.ui.IM;

public class MessageProgressEvent {
    private int progress;
    private String messageClientId;

    public String getMessageClientId() {
        return messageClientId;
    }

    public void setMessageClientId(String messageClientId) {
        this.messageClientId = messageClientId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public MessageProgressEvent(int progress, String messageClientId) {
        this.progress = progress;
        this.messageClientId = messageClientId;
    }
}
