package com.cyvatro.ydg.data;

/**
 * One push-message type with its unread count.
 */
public class MessageBean {

    private int unreadCount;

    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
}
