/*
 * Fetches pages of the user's orders filtered by a type string and hands each page to the
 * OrderManageTask view as a list. start does nothing, so the view must call waitOrder itself, once
 * per page. Non-ok replies become a toast of their message.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.OrderManageTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class OrderPresenter extends ManagePresenter<OrderManageTask> {

    private static final String WAIT_RECEIVE_TASK = "WAIT_RECEIVE_TASK";
    private static final String WAIT_COMMENT_TASK = "WAIT_COMMENT_TASK";
    private static final String WAIT_PAYMENT_TASK = "WAIT_PAYMENT_TASK";
    private static final String WAIT_ORDER_TASK = "WAIT_ORDER_TASK";


    public OrderPresenter(Context context, OrderManageTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {

    }

    /**
     * pageNo is sent as its decimal string, so 2 becomes "2"; type is sent unchanged. Every reply
     * comes back under the single WAIT_ORDER_TASK name, whatever the type.
     */
    public void waitOrder(int pageNo, String type) {
        RequestParams params = new RequestParams();
        params.addParam("page", pageNo + "");
        params.addParam("type", type);
        params.addParam("auth", mAppModule.getUserData().getAuth());
        executeTask(mService.waitOrder(params.query()), WAIT_ORDER_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            // All four task names lead to the same updateListData call, with the reply data cast
            // to a raw List.
            if (taskName.equals(WAIT_ORDER_TASK)) {
                mBaseView.updateListData((List)result.getData());
            }else if (taskName.equals(WAIT_RECEIVE_TASK)){
                mBaseView.updateListData((List)result.getData());
            }else if (taskName.equals(WAIT_COMMENT_TASK)){
                mBaseView.updateListData((List)result.getData());
            }else if (taskName.equals(WAIT_PAYMENT_TASK)){
                mBaseView.updateListData((List)result.getData());
            }


        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
