/*
 * Holds the context and the view that a presenter reports to, and requires each subclass to define
 * start as its entry point.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.view.BaseView;

public abstract class BasePresenter<T extends BaseView> {

    protected Context mContext;
    protected T mBaseView;

    public BasePresenter(Context context, T baseView) {
        mContext = context;
        mBaseView = baseView;
    }

    public abstract void start();

}
