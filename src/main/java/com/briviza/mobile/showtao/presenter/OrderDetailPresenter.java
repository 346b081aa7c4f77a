/*
 * Shows one order. After setmOrderId, start fetches the order detail, and the view can then
 * confirm receipt or request payment data for the same order. Each request sends the user's auth
 * value and the order id as a decimal string. onSuccess routes ok replies to the OrderDetailTask
 * view by task name, and failures become a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.OrderDetail;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.OrderDetailTask;

import me.darkeet.android.util.Toaster;

public class OrderDetailPresenter extends ManagePresenter<OrderDetailTask> {

    private static final String CONFIRM_RECEIVE_TASK = "CONFIRM_RECEIVE_TASK";
    private static final String GET_ORDER_PAY_TASK = "GET_ORDER_PAY_TASK";
    private static final String GET_ORDER_DETAIL_TASK = "GET_ORDER_DETAIL_TASK";

    public void setmOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    /**
     * Zero, which is also the int default before setmOrderId, counts as unset in start. The id is
     * sent as text, so 42 becomes "42".
     */
    private int mOrderId;

    public OrderDetailPresenter(Context context, OrderDetailTask viewTask) {
        super(context, viewTask);
    }

    @Override
    public void start() {
        if (mOrderId == 0) {
            throw new IllegalArgumentException("订单ID不能为空");
        }
        obtainOrderDetail();
    }

    private void obtainOrderDetail() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("order_id", mOrderId + "");
        executeTask(mService.obtainOrderDetail(params.query()), GET_ORDER_DETAIL_TASK);
    }

    /**
     * Reads mOrderId at call time, so it acts on whichever order was last given to setmOrderId.
     */
    public void confirmReceive() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("order_id", mOrderId + "");
        executeTask(mService.confirmReceive(params.query()), CONFIRM_RECEIVE_TASK);
    }

    public void obtainOrderPayData(){
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("order_id", mOrderId + "");
        executeTask(mService.obtainOrderPayData(params.query()), GET_ORDER_PAY_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_ORDER_DETAIL_TASK)) {
                mBaseView.updateOrderDetail((OrderDetail) result.getData());
            } else if (taskName.equals(CONFIRM_RECEIVE_TASK)) {
                mBaseView.handleReceiveTask();
            } else if (taskName.equals(GET_ORDER_PAY_TASK)) {
                // The payment data is passed on as the toString of the reply data rather than as a
                // typed object.
                mBaseView.updateOrderPayTask(result.getData().toString());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
