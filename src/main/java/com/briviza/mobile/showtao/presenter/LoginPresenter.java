/*
 * Drives phone-number login. obtainPhoneCode requests a verification code for the number, and
 * mobileLogin then submits the number and the code. A successful login stores the returned
 * UserData in ApplicationModule and signs in to the NetEase IM service with its account id and
 * token. Only after that is the LoginViewTask notified. A failing result shows the server message
 * as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.view.LoginViewTask;

import me.darkeet.android.util.Toaster;

public class LoginPresenter extends ManagePresenter<LoginViewTask> {

    private static final String GET_PHONE_CODE_TASK = "GET_PHONE_CODE_TASK";

    private static final String GET_PHONE_LOGIN_TASK = "GET_PHONE_LOGIN_TASK";

    public LoginPresenter(Context context, LoginViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    public void obtainPhoneCode(String mobilePhone) {
        RequestParams params = new RequestParams();
        params.addParam("phone", mobilePhone);
        params.addParam("type", "login");
        executeTask(mService.sendPhoneCode(params.query()), GET_PHONE_CODE_TASK);
    }

    public void mobileLogin(String mobilePhone, String phoneCode) {
        RequestParams params = new RequestParams();
        // The phone and code go through addField and fields rather than the query map. No auth is
        // sent, because the user has none yet.
        params.addField("phone", mobilePhone);
        params.addField("verify", phoneCode);
        executeTask(mService.mobileLogin(params.fields(), params.query()), GET_PHONE_LOGIN_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_PHONE_LOGIN_TASK)) {
                UserData data = (UserData) result.getData();
                // Stored before the view callback, so that code running after login can read the
                // auth token through getUserData.
                mAppModule.setUserData(data);
                ChatPresenter.userLogin(new LoginInfo(data.getAccid(), data.getToken()));
                mBaseView.callBackLoginTask(data);
            } else if (taskName.equals(GET_PHONE_CODE_TASK)) {
                mBaseView.callBackPhoneCodeTask();
            }

        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
