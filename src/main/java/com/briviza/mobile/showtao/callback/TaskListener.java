/*
 * Callback pair reporting either a tagged request's result or its failure.
 */
package com.briviza.mobile.showtao.callback;

import com.briviza.mobile.showtao.model.HttpResult;

public interface TaskListener {

    void onSuccess(String tag, HttpResult httpResult);

    void onFailure(String tag, Throwable throwable);
}
