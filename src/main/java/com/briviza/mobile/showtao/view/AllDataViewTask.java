/*
 * View callback receiving a GoodsData list, plus BaseView's error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsData;

import java.util.List;

public interface AllDataViewTask extends BaseView{

    void updateListTask(List<GoodsData> list);

}
