/*
 * View callbacks receiving either a GoodsListData object or a GoodsData list for collected goods.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.GoodsListData;

import java.util.List;

public interface GoodsListViewTask extends BaseView {

    void updateGoodsListData(GoodsListData goodsListData);

    void updateCollectListData(List<GoodsData> list);
}
