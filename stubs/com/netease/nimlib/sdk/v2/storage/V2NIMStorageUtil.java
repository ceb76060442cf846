// Stand-in for the NetEase IM SDK and its cloud (not to be had here): URLs of stored files.
package com.netease.nimlib.sdk.v2.storage;

public class V2NIMStorageUtil {

    /** The cover of a stored video: the video itself, whose frame the image loader takes. */
    public static String videoCoverUrl(String url, int offsetSeconds) {
        return url;
    }
}
