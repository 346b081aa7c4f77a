/*
 * Extends the chat callbacks with flower and goods messages, the preview goods list, toolbar
 * visibility and raw screenshot bytes.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.nim.FlowerAttachment;

import java.util.List;

public interface NELivePreviewTask extends NEChatViewTask{

    void showFlowerMessage(FlowerAttachment attachment);

    void updateLivePreviewGoods(List<GoodsData> list);

    void showLiveToolBarView(boolean show);

    void showGoodsMessage(GoodsData goodsData);

    void obtainScreenShotByteBuffer(byte[] bufferData);

}
