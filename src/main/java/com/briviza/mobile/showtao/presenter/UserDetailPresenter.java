/*
 * Sends profile edits to the server: a photo upload, the face URL, the nickname and the shop
 * description. Each edit is a request tagged with its own task name, and onSuccess routes the
 * reply by that name. A photo change takes two requests: the upload's reply supplies an image URL,
 * which onSuccess feeds into updateUserFace, and only that second reply notifies the view. The
 * edit calls read the auth token from the stored user data, so a user must already be set in
 * mAppModule.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.UserDetailViewTask;

import java.io.File;

import me.darkeet.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * User detail presenter
 */
public class UserDetailPresenter extends ManagePresenter<UserDetailViewTask> {
    /* update photo task */
    private static final String START_PHOTO_UPLOAD_TASK = "START_PHOTO_UPLOAD_TASK";
    /* update face task */
    private static final String UPDATE_USER_PHOTO_TASK = "UPDATE_USER_PHOTO_TASK";
    /* update nickname task */
    private static final String UPDATE_NICKNAME_TASK = "UPDATE_NICKNAME_TASK";
    /* update store remark task */
    private static final String UPDATE_SHOP_DESC_TASK = "UPDATE_SHOP_DESC_TASK";

    public UserDetailPresenter(Context context, UserDetailViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    /**
     * update user photo
     *
     * @param imagePath
     */
    public void updatePhoto(String imagePath) {
        RequestParams params = new RequestParams();
        params.addParam("type", "face");
        File destFile = new File(imagePath);
        // The file is wrapped as the request body with the multipart/form-data media type; OkHttp
        // reads its bytes only when the request is written.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), destFile);
        executeTask(mService.upload(fileBody, params.query()), START_PHOTO_UPLOAD_TASK);
    }

    /**
     * update user face
     */
    public void updateUserFace(String userFace) {
        RequestParams params = new RequestParams();
        params.addField("user_face", userFace);
        // The auth token goes in the query string while the edited value goes in the form fields,
        // the same split used by the nickname and shop description calls.
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.updateUserFace(params.fields(), params.query()), UPDATE_USER_PHOTO_TASK);
    }

    /**
     * update nickname
     */
    public void updateNickname(String nickName) {
        RequestParams params = new RequestParams();
        params.addField("nickname", nickName);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.updateNickname(params.fields(), params.query()), UPDATE_NICKNAME_TASK);
    }

    /**
     * update store remark
     *
     * @param desc
     */
    public void updateShopDesc(String desc) {
        RequestParams params = new RequestParams();
        params.addField("desc", desc);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.updateShopDesc(params.fields(), params.query()), UPDATE_SHOP_DESC_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        // The base handler runs first, before any task-specific routing below.
        super.onSuccess(taskName, result);
        if (result.isOk()) {
            if (taskName.equals(START_PHOTO_UPLOAD_TASK)) {
                // Chains the second step of a photo change: the uploaded image's URL becomes the
                // new face value, and its reply arrives here again as UPDATE_USER_PHOTO_TASK.
                updateUserFace(result.getImageUrl());
            }
            else if (taskName.equals(UPDATE_USER_PHOTO_TASK)) {
                mBaseView.callBackUpdateFaceTask();
            }
            else if (taskName.equals(UPDATE_NICKNAME_TASK)) {
                mBaseView.callBackUpdateNicknameTask();
            }
            else if(taskName.equals(UPDATE_SHOP_DESC_TASK)) {
                mBaseView.callBackUpdateStoreRemarkTask();
            }
        }
        else {
            // A not-ok reply for any of the four tasks shows the server message, and no view
            // callback is made.
            Toaster.show(mContext, result.getMsg());
        }
    }
}
