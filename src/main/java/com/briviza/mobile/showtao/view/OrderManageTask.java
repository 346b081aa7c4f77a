/*
 * View callback receiving an OrderData list, plus BaseView's failure and error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.OrderData;

import java.util.List;

public interface OrderManageTask extends BaseView {

    void updateListData(List<OrderData> list);

}
