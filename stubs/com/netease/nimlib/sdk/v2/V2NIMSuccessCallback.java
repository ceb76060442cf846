// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V2 call's result.
package com.netease.nimlib.sdk.v2;

public interface V2NIMSuccessCallback<T> {
    void onSuccess(T result);
}
