// Stand-in for the NetEase IM SDK and its cloud (not to be had here): the answer of a V1 call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
