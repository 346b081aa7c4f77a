/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

/**
 * Part of the stand-in for the NetEase IM SDK (not served): a future whose result is known when it
 * is made. Setting a callback posts the result to it on the main thread.
 */
class ResultFuture<T> implements AbortableFuture<T> {

    private final boolean mSuccess;
    private final T mResult;
    private final int mCode;

    private ResultFuture(boolean success, T result, int code) {
        mSuccess = success;
        mResult = result;
        mCode = code;
    }

    static <T> ResultFuture<T> success(T result) {
        return new ResultFuture<>(true, result, NIMClient.CODE_SUCCESS);
    }

    static <T> ResultFuture<T> failed(int code) {
        return new ResultFuture<>(false, null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NIMClient.post(new Runnable() {
            @Override
            public void run() {
                if (mSuccess) {
                    callback.onSuccess(mResult);
                } else {
                    callback.onFailed(mCode);
                }
            }
        });
    }
}
