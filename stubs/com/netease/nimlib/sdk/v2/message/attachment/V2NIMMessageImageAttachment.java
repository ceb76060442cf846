// Stand-in for the NetEase IM SDK and its cloud (not to be had here): an image file with its size.
package com.netease.nimlib.sdk.v2.message.attachment;

public class V2NIMMessageImageAttachment extends V2NIMMessageFileAttachment {

    private final int width;
    private final int height;

    public V2NIMMessageImageAttachment(String path, String name, int width, int height) {
        super(path, name);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
