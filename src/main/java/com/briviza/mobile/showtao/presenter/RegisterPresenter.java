/*
 * Runs phone sign-up: send a code, check it, upload a head image and register. Each step is a
 * request named by a task constant, and its ok reply calls back into the RegisterViewTask view.
 * Registration is the only step that changes shared state. It stores the returned user in
 * mAppModule and logs that user into chat through ChatPresenter, using the account id and token
 * from the reply. Any non-ok reply is shown as a toast of its message.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.view.RegisterViewTask;

import java.io.File;

import me.darkeet.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends ManagePresenter<RegisterViewTask> {
    private static final String SEND_CODE_TASK = "SEND_CODE_TASK";
    private static final String CONFIRM_CODE_TASK = "CONFIRM_CODE_TASK";
    private static final String REGISTER_FINISH_TASK = "REGISTER_FINISH_TASK";
    private static final String RESET_FINISH_TASK = "RESET_FINISH_TASK";
    private static final String START_PHOTO_UPLOAD_TASK = "START_PHOTO_UPLOAD_TASK";

    public RegisterPresenter(Context context, RegisterViewTask viewTask) {
        super(context, viewTask);
    }

    @Override
    public void start() {

    }


    public void obtainPhoneCode(String mobilePhone) {
        RequestParams params = new RequestParams();
        params.addParam("phone", mobilePhone);
        params.addParam("type", "register");
        executeTask(mService.sendPhoneCode(params.query()), SEND_CODE_TASK);
    }

    public void checkPhoneCode(String mobilePhone, String phoneCode) {
        RequestParams params = new RequestParams();
        params.addParam("phone", mobilePhone);
        params.addParam("verify", phoneCode);
        params.addParam("type", "register");
        executeTask(mService.checkPhoneCode(params.query()), CONFIRM_CODE_TASK);
    }

    public void mobileRegister(String mobilePhone, String nickName, String phoneCode, String headImagePath) {
        RequestParams params = new RequestParams();
        // Registration data goes as form fields, and the query part is left empty; user_face
        // carries whatever string is passed as headImagePath.
        params.addField("phone", mobilePhone);
        params.addField("nick_name", nickName);
        params.addField("verify", phoneCode);
        params.addField("user_face", headImagePath);
        executeTask(mService.mobileRegister(params.fields(), params.query()), REGISTER_FINISH_TASK);
    }

    public void updatePhoto(String imagePath) {
        RequestParams params = new RequestParams();
        // Uploads under type=face and reports back through START_PHOTO_UPLOAD_TASK, whose reply
        // gives the image URL to the view.
        params.addParam("type", "face");
        File destFile = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), destFile);
        executeTask(mService.upload(fileBody, params.query()), START_PHOTO_UPLOAD_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        // The base class handles the reply before any branch here runs.
        super.onSuccess(taskName, result);
        if (result.isOk()) {
            if (taskName.equals(SEND_CODE_TASK)) {
                mBaseView.callBackPhoneCodeTask();
            } else if (taskName.equals(CONFIRM_CODE_TASK)) {
                mBaseView.callBackCheckCodeTask();
            } else if (taskName.equals(REGISTER_FINISH_TASK)) {
                UserData user = (UserData) result.getData();
                // The user is stored first, so mAppModule already holds the new user when the chat
                // login runs and the view is told registration finished.
                mAppModule.setUserData(user);
                // Chat login uses the accid and token from the registration reply.
                ChatPresenter.userLogin(new LoginInfo(user.getAccid(), user.getToken()));
                mBaseView.callBackRegisterTask(user);
            } else if (taskName.equals(START_PHOTO_UPLOAD_TASK)) {
                mBaseView.callBackUploadImageTask(result.getImageUrl());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
