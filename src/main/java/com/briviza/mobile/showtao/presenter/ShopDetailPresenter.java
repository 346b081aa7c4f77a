/*
 * Loads a shop's goods list page by page with a sort order and navigation filter, and lets a
 * logged-in user follow the shop. Replies are routed to the ShopDetailTask view by task name. A
 * non-ok reply goes to the view's onError and is also shown as a toast. start does nothing, so the
 * view triggers each request itself.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.ShopListData;
import com.briviza.mobile.showtao.view.ShopDetailTask;

import me.darkeet.android.util.Toaster;

public class ShopDetailPresenter extends ManagePresenter<ShopDetailTask> {

    private static final String GET_SHOP_DETAIL_TASK = "GET_SHOP_DETAIL_TASK";
    /**
     * Has the same string value as the follow task in NELiveVideoPresenter, but each presenter
     * only compares names it sends itself.
     */
    private static final String FOLLOW_SHOP_TASK = "FOLLOW_SHOP_TASK";

    public ShopDetailPresenter(Context context, ShopDetailTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    /**
     * navId and pageNum are sent as decimal strings, so navId 5 and page 1 become "5" and "1". The
     * shop id is taken as an argument and is not stored.
     */
    public void obtainShopDetailData(String shop_Id, String orderBy, int navId, int pageNum) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("shop_id", shop_Id);
        params.addParam("order", orderBy);
        params.addParam("nav_id", navId + "");
        params.addParam("page", pageNum + "");
        executeTask(mService.obtainShopListData(params.query()), GET_SHOP_DETAIL_TASK);
    }


    public void followLiveShop(String mShopId) {
        // When logged out, nothing is sent and the view gets no callback.
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("shop_id", mShopId);
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.followShopData(params.query()), FOLLOW_SHOP_TASK);
        }
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_SHOP_DETAIL_TASK)) {
                mBaseView.updateShopListData((ShopListData) result.getData());
            } else if (taskName.equals(FOLLOW_SHOP_TASK)) {
                mBaseView.callBackFollowTask();
            }
        } else {
            mBaseView.onError(taskName, result);
            Toaster.show(mContext, result.getMsg());
        }
    }
}
