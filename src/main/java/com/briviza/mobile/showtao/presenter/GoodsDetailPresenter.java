/*
 * Shows one goods item's details and lets the user collect the goods or follow its shop.
 * setmGoodsId must be called before start, which rejects id 0 and then requests the details.
 * Collect and follow send a request only when the app module reports a login, and otherwise return
 * without any callback. onSuccess dispatches on the three task names, and any non-ok response is
 * shown as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.GoodsDetailViewTask;

import me.darkeet.android.util.Toaster;

public class GoodsDetailPresenter extends ManagePresenter<GoodsDetailViewTask> {

    private static final String GET_DETAIL_TASK = "GET_DETAIL_TASK";
    private static final String COLLECT_GOODS_TASK = "COLLECT_GOODS_TASK";
    private static final String FOLLOW_SHOP_TASK = "FOLLOW_SHOP_TASK";

    private int mGoodsId;

    public GoodsDetailPresenter(Context context, GoodsDetailViewTask baseView) {
        super(context, baseView);
    }

    public void setmGoodsId(int mGoodsId) {
        this.mGoodsId = mGoodsId;
    }

    @Override
    public void start() {
        if (mGoodsId == 0) {
            throw new IllegalArgumentException("商品id不能为空");
        }
        obtainGoodsDetailData();
    }

    /**
     * 收藏商品
     */
    public void collectGoodsData() {
        // Without a login nothing is sent, and the view is never told.
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("id", mGoodsId + "");
            params.addParam("auth", mAppModule.getUserData().getAuth());

            executeTask(mService.collectGoodsData(params.query()), COLLECT_GOODS_TASK);
        }
    }

    /**
     * 商品详细页面展示
     */
    public void obtainGoodsDetailData() {
        RequestParams params = new RequestParams();
        params.addParam("id", mGoodsId + "");
        // The details request is sent whether or not the user is logged in; only collect and
        // follow check the login.
        params.addParam("auth", mAppModule.getUserData().getAuth());

        executeTask(mService.obtainGoodsDetailData(params.query()), GET_DETAIL_TASK);
    }

    /**
     * 关注商铺
     *
     * @param mShopId
     */
    public void followShopData(String mShopId) {
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            // The shop id is passed through as given, with no check for null or empty.
            params.addParam("shop_id", mShopId);
            params.addParam("auth", mAppModule.getUserData().getAuth());

            executeTask(mService.followShopData(params.query()), FOLLOW_SHOP_TASK);
        }
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_DETAIL_TASK)) {                 // 商品详细页面展示
                mBaseView.updateGoodsDetailView((GoodsDetailData) response.getData());
            } else if (taskName.equals(COLLECT_GOODS_TASK)) {       // 收藏商品
                mBaseView.updateCollectGoods();
                // The success data itself is shown as the toast text, so its string form serves as
                // the message.
                Toaster.show(mContext, response.getData().toString());
            } else if (taskName.equals(FOLLOW_SHOP_TASK)) {         // 关注商铺
                // The follow result calls back to the view with no data and no toast.
                mBaseView.callBackFollowTask();
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
