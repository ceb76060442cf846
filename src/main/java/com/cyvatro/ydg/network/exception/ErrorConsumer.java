/*
 * Maps any error to an ApiException and passes it to error. A server ApiException passes through
 * unchanged, an IOException becomes code -1 with a network-failure message, and anything else
 * becomes -2 with a data-error message.
 */
package com.cyvatro.ydg.network.exception;

import java.io.IOException;

import io.reactivex.functions.Consumer;

/**
 * Error side of every call: hands the failure on as an ApiException.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ApiException) {
            error((ApiException) throwable);
        } else if (throwable instanceof IOException) {
            error(new ApiException(-1, "网络连接失败，请稍后重试"));
        } else {
            error(new ApiException(-2, "数据异常，请稍后重试"));
        }
    }

    protected abstract void error(ApiException e);
}
