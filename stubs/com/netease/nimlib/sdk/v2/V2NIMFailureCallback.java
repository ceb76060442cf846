// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V2 call's failure.
package com.netease.nimlib.sdk.v2;

public interface V2NIMFailureCallback {
    void onFailure(V2NIMError error);
}
