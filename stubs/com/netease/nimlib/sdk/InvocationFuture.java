// Stand-in for the NetEase IM SDK and its cloud (not to be had here): a V1 call whose answer arrives on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
