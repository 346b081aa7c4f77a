/*
 * Fetches the system configuration for the logged-in user as soon as start runs, passes it to the
 * view and stores it on disk as system.data. onSuccess handles only the GET_SYSTEM_DATA_TASK name,
 * and a non-ok response is shown as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.constant.Constants;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.DiscoverViewTask;

import me.darkeet.android.util.Toaster;

public class DiscoverPresenter extends ManagePresenter<DiscoverViewTask> implements Constants {

    private static final String GET_SYSTEM_DATA_TASK = "GET_SYSTEM_DATA";

    public DiscoverPresenter(Context context, DiscoverViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {
        obtainSystemData();
    }

    /**
     * 获取系统参数配置接口
     */
    private void obtainSystemData() {
        RequestParams requestParams = new RequestParams();
        // The auth token is the only parameter, so the configuration returned depends on the
        // current user's token.
        requestParams.addParam("auth", mAppModule.getUserData().getAuth());

        executeTask(mService.obtainSystemData(requestParams.query()), GET_SYSTEM_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_SYSTEM_DATA_TASK)) {                    // 获取系统参数配置接口
                SystemData systemData = (SystemData) response.getData();
                mBaseView.updateSystemData(systemData);
                // The file is written after the view update under a fixed name, so any code
                // reading this configuration back must use the same key.
                UIUtils.serialize("system.data", systemData);
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
