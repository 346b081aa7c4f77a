/*
 * Drives a live-video screen for one shop. It builds requests carrying the shop id and the user's
 * auth value and hands each one to executeTask under a task-name constant. onSuccess then routes
 * each reply back to the NELivePlayerTask view by that name. setmShopId must be called before
 * start, which sends the video, flower-count and shop-brief requests in that order. The flower and
 * follow actions send nothing unless the user is logged in. Any reply whose isOk is false,
 * whatever its task, is shown only as a toast of its message.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.VideoData;
import com.briviza.mobile.showtao.view.NELivePlayerTask;

import me.darkeet.android.util.Toaster;

public class NELiveVideoPresenter extends ManagePresenter<NELivePlayerTask> {

    /**
     * Each constant is the name passed to executeTask and compared in onSuccess, so a request and
     * its reply branch are tied only by this string; giving two tasks the same value would merge
     * their handling.
     */
    private static final String GET_LIVE_DATA = "GET_LIVE_DATA";
    private static final String GET_FLOWER_COUNT = "GET_FLOWER_COUNT";
    private static final String ADD_FLOWER_COUNT = "ADD_FLOWER_COUNT";
    private static final String FOLLOW_SHOP_TASK = "FOLLOW_SHOP_TASK";
    private static final String SEND_FLOWER_TASK = "SEND_FLOWER_TASK";
    private static final String GET_BRIEF_TASK = "GET_BRIEF_TASK";
    private static final String HANDLE_REMIND_TASK = "HANDLE_REMIND_TASK";

    /**
     * Shop id sent as shop_id by every shop request here; it stays null until setmShopId is
     * called.
     */
    private String mShopId;

    public void setmShopId(String mShopId) {
        this.mShopId = mShopId;
    }


    public NELiveVideoPresenter(Context context, NELivePlayerTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {
        // A null id fails here before any request is sent; an empty string passes this check.
        if (mShopId == null) {
            throw new IllegalArgumentException("商家ShopId必须不能为空");
        }
        obtainVideoData();
        obtainFlowerCount();
        obtainBriefData();
    }


    public void obtainVideoData() {
        RequestParams params = new RequestParams();
        params.addParam("shop_id", mShopId);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.obtainShopLiveData(params.query()), GET_LIVE_DATA);
    }

    /**
     * When logged out, no request is made and no callback follows, so the view keeps whatever
     * count it already shows.
     */
    public void obtainFlowerCount() {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.obtainFlowerCount(params.query()), GET_FLOWER_COUNT);
        }
    }

    public void addFlowerCount() {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.addFlowerCount(params.query()), ADD_FLOWER_COUNT);
        }
    }

    public void sendFlowerToUser() {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("shop_id", mShopId);
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.sendFlowerToUser(params.query()), SEND_FLOWER_TASK);
        }
    }

    public void followLiveShop() {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("shop_id", mShopId);
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.followShopData(params.query()), FOLLOW_SHOP_TASK);
        }
    }


    public void obtainBriefData() {
        RequestParams params = new RequestParams();
        params.addParam("shop_id", mShopId);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.obtainBriefData(params.query()), GET_BRIEF_TASK);
    }


    public void handleShopRemind() {
        RequestParams params = new RequestParams();
        params.addParam("shop_id", mShopId);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.shopRemind(params.query()), HANDLE_REMIND_TASK);
    }


    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_LIVE_DATA)) {
                mBaseView.updateLiveVideoData((VideoData) response.getData());

            } else if (taskName.equals(GET_FLOWER_COUNT)) {
                // The second argument is true only for the ADD_FLOWER_COUNT reply; the fetch and
                // send replies pass false, each with the flower count taken from its own reply.
                mBaseView.updateFlowerCount(response.getFlowerCount(), false);

            } else if (taskName.equals(ADD_FLOWER_COUNT)) {
                mBaseView.updateFlowerCount(response.getFlowerCount(), true);

            } else if (taskName.equals(SEND_FLOWER_TASK)) {
                mBaseView.updateFlowerCount(response.getFlowerCount(), false);

            } else if (taskName.equals(FOLLOW_SHOP_TASK)) {
                mBaseView.callBackFollowTask();

            } else if (taskName.equals(GET_BRIEF_TASK)) {
                mBaseView.updateShopRemarkData((ShopData) response.getData());

            } else if (taskName.equals(HANDLE_REMIND_TASK)) {

            }
        } else {
            // Failures are not split by task: every non-ok reply ends in this toast, and the view
            // gets no call.
            Toaster.show(mContext, response.getMsg());
        }
    }
}
