/*
 * Fetches the summary of a finished live broadcast and hands it to the MediaFinishTask view as
 * VideoFinishData. The request sends the live id, the audience count and the auth token. A failing
 * result shows the server message as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.VideoFinishData;
import com.briviza.mobile.showtao.view.MediaFinishTask;

import me.darkeet.android.util.Toaster;

public class MediaFinishPresenter extends ManagePresenter<MediaFinishTask> {

    public MediaFinishPresenter(Context context, MediaFinishTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    public void obtainFinishLiveData(int liveid, int audienceCount) {
        RequestParams params = new RequestParams();
        params.addParam("live_id", liveid + "");
        params.addParam("audience_count", audienceCount + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // This presenter runs only one task, so an empty name is enough and onSuccess never checks
        // it.
        executeTask(mService.obtainFinishLiveData(params.query()), "");
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            mBaseView.updateFinishLiveData((VideoFinishData) result.getData());
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
