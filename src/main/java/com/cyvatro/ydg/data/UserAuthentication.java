/*
 * Holds a single contact name string with a plain getter and setter; it is null until set.
 */
package com.cyvatro.ydg.data;

/**
 * The user's real-name authentication.
 */
public class UserAuthentication {

    private String contactName;

    public String getContactName() { return contactName; }
    public void setContactName(String contactName) { this.contactName = contactName; }
}
