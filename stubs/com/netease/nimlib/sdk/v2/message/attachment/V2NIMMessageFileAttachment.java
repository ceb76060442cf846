// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a file: its local path and, once uploaded, its URL.
package com.netease.nimlib.sdk.v2.message.attachment;

public class V2NIMMessageFileAttachment extends V2NIMMessageAttachment {

    private final String path;
    private final String name;
    private String url;

    public V2NIMMessageFileAttachment(String path, String name) {
        super(null);
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
