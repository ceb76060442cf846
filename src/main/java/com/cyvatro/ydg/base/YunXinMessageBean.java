package com.cyvatro.ydg.base;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;

/**
 * One row of the team chat: a message (none for a time row), its row type, its upload progress,
 * the time a time row shows and the text of a transfer row.
 */
public class YunXinMessageBean {

    private V2NIMMessage message;
    private int type;
    private int progress;
    private long time;
    private String text;

    public V2NIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2NIMMessage message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
