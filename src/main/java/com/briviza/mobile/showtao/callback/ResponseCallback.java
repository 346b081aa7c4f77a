package com.briviza.mobile.showtao.callback;

import com.briviza.mobile.showtao.model.HttpResult;

import rx.Subscriber;

/**
 * Subscriber of one request: hands its result, or its error, to the listener under the request's
 * task name.
 */
public class ResponseCallback extends Subscriber<HttpResult> {

    private final String mTaskName;
    private final TaskListener mListener;

    public ResponseCallback(String taskName, TaskListener listener) {
        mTaskName = taskName;
        mListener = listener;
    }

    /**
     * Nothing to do here, because onNext has already passed the result on.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failure ends the stream, so the listener hears of it once, under the same task name as
        // a success would use.
        mListener.onFailure(mTaskName, e);
    }

    @Override
    public void onNext(HttpResult result) {
        mListener.onSuccess(mTaskName, result);
    }
}
