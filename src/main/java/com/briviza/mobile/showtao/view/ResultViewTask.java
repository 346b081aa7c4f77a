/*
 * View callback receiving a GoodsData list, plus BaseView's failure and error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsData;

import java.util.List;

public interface ResultViewTask extends BaseView {

    void updateListData(List<GoodsData> list);

}
