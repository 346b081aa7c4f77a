/*
 * Goods detail view callbacks: detail and ProductData updates, follow state as a boolean, notices
 * for follow and for video prepare and completion, a collect update and a buy action.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.ProductData;

public interface GoodsDetailViewTask extends BaseView {

    void updateGoodsDetailView(GoodsDetailData goodsDetailData);

    void callBackFollowTask();

    void updateFollowState(boolean isSubScribe);

    void callBackVideoPrepareTask();

    void callBackVideoCompletionTask();

    void updateProductData(ProductData productData);

    void updateCollectGoods();

    void startBuyGoodsTask();

}
