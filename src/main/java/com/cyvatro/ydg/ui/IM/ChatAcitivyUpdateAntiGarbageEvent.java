package com.cyvatro.ydg.ui.IM;

/**
 * The server flagged a message of a team as violating.
 */
public class ChatAcitivyUpdateAntiGarbageEvent {

    public String teamId;
    private String messageId;

    public ChatAcitivyUpdateAntiGarbageEvent(String teamId, String messageId) {
        this.teamId = teamId;
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
