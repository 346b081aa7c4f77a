/*
 * Loads a seller's on-sale and off-sale goods pages and runs list, unlist and delete requests
 * through the executeTask pipeline inherited from ManagePresenter. Each request carries the
 * logged-in user's auth token as a query parameter. Each one is also tagged with a task-name
 * constant, which onSuccess uses to route the reply. A failing result is shown as a toast, and a
 * successful one goes to the GoodsSaleViewTask.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.GoodsSaleViewTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class GoodsSalePresenter extends ManagePresenter<GoodsSaleViewTask> {

    /**
     * Both list fetches use this one name, so updateSaleListTask cannot tell an on-sale page from
     * an off-sale page. The caller must remember which list it asked for.
     */
    private static final String GET_SALELIST_TASK = "GET_SALELIST_TASK";

    private static final String HANDLE_ONSALE_TASK = "HANDLE_ONSALE_TASK";

    private static final String HANDLE_OFFSALE_TASK = "HANDLE_OFFSALE_TASK";

    private static final String DELETE_GOODS_TASK = "DELETE_GOODS_TASK";

    public GoodsSalePresenter(Context context, GoodsSaleViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    public void obtainOnSaleList(int pageNo) {
        RequestParams params = new RequestParams();
        // The page number is sent as its decimal text, so page 2 travels as "2".
        params.addParam("page", pageNo + "");
        // There is no isLogin check here, unlike in MainPresenter. Stored user data must already
        // exist before any of these methods is called.
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.obtainOnSaleList(params.query()), GET_SALELIST_TASK);
    }

    public void obtainOffSaleList(int pageNo) {
        RequestParams params = new RequestParams();
        params.addParam("page", pageNo + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.obtainOffSaleList(params.query()), GET_SALELIST_TASK);
    }

    public void handleOnSaleTask(int id) {
        RequestParams params = new RequestParams();
        params.addParam("id", id + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.handleOnSaleTask(params.query()), HANDLE_ONSALE_TASK);
    }

    public void handleOffSaleTask(int id) {
        RequestParams params = new RequestParams();
        params.addParam("id", id + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.handleOffSaleTask(params.query()), HANDLE_OFFSALE_TASK);
    }

    public void deleteGoodsTask(int id) {
        RequestParams params = new RequestParams();
        params.addParam("id", id + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.deleteGoodsTask(params.query()), DELETE_GOODS_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            // The list reply's data is raw-cast to List. All three mutating tasks end in the same
            // callBackSaleGoodsTask. An ok reply under any other task name is ignored.
            if (taskName.equals(GET_SALELIST_TASK)) {
                mBaseView.updateSaleListTask((List) result.getData());
            } else if (taskName.equals(HANDLE_ONSALE_TASK)) {
                mBaseView.callBackSaleGoodsTask();
            } else if (taskName.equals(HANDLE_OFFSALE_TASK)) {
                mBaseView.callBackSaleGoodsTask();
            } else if (taskName.equals(DELETE_GOODS_TASK)) {
                mBaseView.callBackSaleGoodsTask();
            }

        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
