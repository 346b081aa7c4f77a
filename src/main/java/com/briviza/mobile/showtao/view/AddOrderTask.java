/*
 * View callbacks receiving an OrderConfig and a payment result string.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.OrderConfig;

public interface AddOrderTask extends BaseView {

    void updateOrderConfig(OrderConfig orderConfig);

    void updateOrderPayTask(String payResult);

}
