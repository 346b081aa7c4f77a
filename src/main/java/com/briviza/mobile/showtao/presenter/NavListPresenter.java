/*
 * Loads the navigation list when started and passes it to the NavListViewTask view. The request is
 * built from an empty RequestParams, so it carries no parameters. A reply that is not ok is shown
 * as a toast of its message.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.NavListViewTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class NavListPresenter extends ManagePresenter<NavListViewTask> {

    private static final String GET_NAVLIST_TASK = "GET_NAVLIST_TASK";


    public NavListPresenter(Context context, NavListViewTask task) {
        super(context, task);
    }

    @Override
    public void start() {
        obtainNavListData();
    }

    public void obtainNavListData() {
        RequestParams params = new RequestParams();
        executeTask(mService.obtainNavListData(params.query()), GET_NAVLIST_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_NAVLIST_TASK)) {
                // The data is cast to a raw List, so its element type is whatever the service
                // returned.
                mBaseView.updateNavListData((List) result.getData());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }

    }
}
