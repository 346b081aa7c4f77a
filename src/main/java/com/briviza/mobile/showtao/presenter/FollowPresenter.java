/*
 * Requests one page of the user's followed list and passes the raw list to the view, and non-ok
 * responses become a toast. start does nothing, so loading begins only when obtainFollowListData
 * is called.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.FollowViewTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class FollowPresenter extends ManagePresenter<FollowViewTask> {

    public FollowPresenter(Context context, FollowViewTask globalView) {
        super(context, globalView);
    }

    @Override
    public void start() {

    }

    /**
     * 获取关注列表
     */
    public void obtainFollowListData(int pageNo) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("page", pageNo + "");

        // This empty task name is never checked, so onSuccess treats every ok response as the
        // follow list.
        executeTask(mService.obtainFollowListData(params.query()), "");
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            mBaseView.updateFollowListTask((List) response.getData());
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
