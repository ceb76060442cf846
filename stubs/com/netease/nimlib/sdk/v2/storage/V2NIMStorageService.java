// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the cloud's file storage.
package com.netease.nimlib.sdk.v2.storage;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;

public interface V2NIMStorageService {
    /** Copies the file at the URL to filePath (progress), then answers the path. */
    void downloadFile(String url, String filePath, V2NIMSuccessCallback<String> success, V2NIMFailureCallback failure,
                      V2NIMProgressCallback progress);
}
