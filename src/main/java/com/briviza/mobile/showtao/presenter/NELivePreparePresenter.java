/*
 * Prepares a live broadcast. obtainPrepareData loads the setup data, and obtainStartLiveData
 * submits the entered text to start the broadcast. Both replies are cast to LiveVideoData and go
 * to separate view callbacks chosen by task name. A failing result shows the server message as a
 * toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.NELivePrepareTask;

import me.darkeet.android.util.Toaster;

public class NELivePreparePresenter extends ManagePresenter<NELivePrepareTask> {

    private static final String GET_PREPARE_TASK = "GET_PREPARE_TASK";

    private static final String START_LIVE_TASK = "START_LIVE_TASK";

    public NELivePreparePresenter(Context context, NELivePrepareTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    public void obtainPrepareData() {
        // When nobody is logged in, the call is skipped silently: nothing is sent and the view
        // gets no callback at all.
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.obtainPrepareData(params.query()), GET_PREPARE_TASK);
        }
    }


    public void obtainStartLiveData(String text) {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            // The text is added as a field, while the auth token goes into the query parameters.
            params.addField("text", text);
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.obtainStartLiveData(params.fields(), params.query()), START_LIVE_TASK);
        }
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_PREPARE_TASK)) {
                mBaseView.callBackLivePrepareTask((LiveVideoData) response.getData());
            } else if (taskName.equals(START_LIVE_TASK)) {
                mBaseView.callBackLiveStartTask((LiveVideoData) response.getData());
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
