package com.briviza.mobile.showtao.view;

import android.view.View;

import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.VideoData;
import com.briviza.mobile.showtao.nim.FlowerAttachment;

/**
 * Live player view adding flowers, shop info, toolbar and follow actions to chat and live
 * callbacks.
 */
public interface NELivePlayerTask extends NELiveVideoTask{

    void updateLiveVideoData(VideoData videoData);

    void showFlowerMessage(FlowerAttachment attachment);

    void showLiveToolBarView(boolean show);

    void updateShopRemarkData(ShopData shopData);

    void showLiveShopWindow();

    void showLiveChatWindow();

    void sendFlowerToLiveUser();

    /**
     * Updates the shown flower count; skipAdd is true for the result of an add, which schedules no
     * further add.
     */
    void updateFlowerCount(int flowerCount, boolean skipAdd);

    /**
     * The popup window is anchored to the given view.
     */
    void showFlowerWindow(View targetView);

    void startFollowUserTask();

}
