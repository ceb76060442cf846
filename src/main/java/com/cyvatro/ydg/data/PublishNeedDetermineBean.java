package com.cyvatro.ydg.data;

/**
 * The server's answer whether the user may publish a demand.
 */
public class PublishNeedDetermineBean {

    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
