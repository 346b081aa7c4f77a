/*
 * Loads paged goods lists for a category with a sort order, as well as paged lists of the user's
 * collected goods. Each request has its own task name, so onSuccess can pass the category result
 * to the view as a GoodsListData object and the collection result as a raw list. Non-ok responses
 * are shown as toasts, and start does nothing.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.GoodsListData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.GoodsListViewTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class GoodsListPresenter extends ManagePresenter<GoodsListViewTask> {

    private static final String GET_GOODS_LIST_TASK = "GET_GOODS_LIST_TASK";
    private static final String GET_COLLECT_LIST_TASK = "GET_COLLECT_LIST_TASK";

    public GoodsListPresenter(Context context, GoodsListViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    /**
     * 获取商品列表  nav_id：分类id，orderBy：排序
     */
    public void obtainGoodsListData(int nav_id, String orderBy, int pageNo) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("nav_id", nav_id + "");
        // orderBy is passed unchanged as the order value, while the category id and page go out as
        // decimal strings; for example, page 2 becomes "2".
        params.addParam("order", orderBy);
        params.addParam("page", pageNo + "");

        executeTask(mService.obtainGoodsListData(params.query()), GET_GOODS_LIST_TASK);
    }

    /**
     * 获取收藏列表
     */
    public void collectGoodsListData(int pageNo) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // Only auth and page are sent, so the collection returned depends on the user's token.
        params.addParam("page", pageNo + "");

        executeTask(mService.collectGoodsList(params.query()), GET_COLLECT_LIST_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_GOODS_LIST_TASK)) {         // 获取商品列表
                mBaseView.updateGoodsListData((GoodsListData) response.getData());
            } else if (taskName.equals(GET_COLLECT_LIST_TASK)) {   // 获取收藏列表
                // Collected goods arrive as a plain List, unlike the category request, which
                // yields a GoodsListData wrapper.
                mBaseView.updateCollectListData((List) response.getData());
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
