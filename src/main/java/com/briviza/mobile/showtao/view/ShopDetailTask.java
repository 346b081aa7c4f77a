/*
 * Shop detail callbacks: the ShopListData, a follow notice, and an order notice given the order
 * button View.
 */
package com.briviza.mobile.showtao.view;

import android.view.View;

import com.briviza.mobile.showtao.model.ShopListData;

public interface ShopDetailTask extends BaseView{

    void updateShopListData(ShopListData shopListData);

    void callBackFollowTask();

    void callBackOrderTask(View orderButton);

}
