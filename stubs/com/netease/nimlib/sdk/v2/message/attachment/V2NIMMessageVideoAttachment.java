// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a video file with its length (ms) and size.
package com.netease.nimlib.sdk.v2.message.attachment;

public class V2NIMMessageVideoAttachment extends V2NIMMessageFileAttachment {

    private final int duration;
    private final int width;
    private final int height;

    public V2NIMMessageVideoAttachment(String path, String name, int duration, int width, int height) {
        super(path, name);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
