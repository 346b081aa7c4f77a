/*
 * Order detail callbacks: the OrderDetail, a receive action, and a payment result string.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.OrderDetail;

public interface OrderDetailTask extends BaseView {

    void updateOrderDetail(OrderDetail orderDetail);

    void handleReceiveTask();

    void updateOrderPayTask(String orderPay);

}
