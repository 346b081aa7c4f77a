/*
 * View callbacks: a no-argument notice after a sale task, and the GoodsData sale list.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsData;

import java.util.List;

public interface GoodsSaleViewTask extends BaseView {

    void callBackSaleGoodsTask();

    void updateSaleListTask(List<GoodsData> list);

}
