/*
 * Backs the live preview screen. start loads the goods list, and a screenshot is published through
 * two chained requests. updatePhoto uploads the image file, and its success handler passes the
 * returned image URL to handleScreenShot. That call sends the URL together with the auth token.
 * Success of this final step is not reported to the view. A failure at any step shows the server
 * message as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.NELivePreviewTask;

import java.io.File;
import java.util.List;

import me.darkeet.android.log.DebugLog;
import me.darkeet.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NELivePreviewPresenter extends ManagePresenter<NELivePreviewTask> {

    private static final String GET_LIVE_GOODS_TASK = "GET_LIVE_GOODS_TASK";

    private static final String START_PHOTO_UPLOAD_TASK = "START_PHOTO_UPLOAD_TASK";

    private static final String HANDLE_IMAGE_TASK = "HANDLE_IMAGE_TASK";


    public NELivePreviewPresenter(Context context, NELivePreviewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {
        this.obtainLiveGoods();
    }

    private void obtainLiveGoods() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.obtainLiveGoods(params.query()), GET_LIVE_GOODS_TASK);
    }

    public void updatePhoto(String imagePath) {
        RequestParams params = new RequestParams();
        // The upload carries only the "video" type and no auth token.
        params.addParam("type", "video");
        File destFile = new File(imagePath);
        // The path is not checked first; okhttp reads the file only when it writes the request
        // body.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), destFile);
        executeTask(mService.upload(fileBody, params.query()), START_PHOTO_UPLOAD_TASK);
    }

    public void handleScreenShot(String uriString) {
        RequestParams params = new RequestParams();
        params.addParam("img", uriString);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.handleScreenShot(params.query()), HANDLE_IMAGE_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_LIVE_GOODS_TASK)) {
                mBaseView.updateLivePreviewGoods((List) response.getData());
            } else if (taskName.equals(START_PHOTO_UPLOAD_TASK)) {
                // Called from the result handler, so the second request starts only after a
                // successful upload.
                this.handleScreenShot(response.getImageUrl());
                DebugLog.d("screen shot urlString : " + response.getImageUrl());
            } else if (taskName.equals(HANDLE_IMAGE_TASK)) {
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
