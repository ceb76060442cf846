/*
 * Pairs a push-message type's name with its unread count; the count starts at 0, and nothing here
 * caps or checks it.
 */
package com.cyvatro.ydg.data;

/**
 * One push-message type with its unread count.
 */
public class MessageBean {

    private String name;
    private int unreadCount;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
}
