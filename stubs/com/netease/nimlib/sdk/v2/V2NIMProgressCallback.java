// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V2 transfer's progress, 0-100.
package com.netease.nimlib.sdk.v2;

public interface V2NIMProgressCallback {
    void onProgress(int progress);
}
