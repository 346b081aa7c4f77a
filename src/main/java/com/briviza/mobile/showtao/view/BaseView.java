/*
 * Base for the view interfaces: a thrown failure or an HttpResult error, each tagged with the task
 * name.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.HttpResult;

public interface BaseView {

    void onFailure(String taskName, Throwable e);

    void onError(String taskName, HttpResult result);

}
