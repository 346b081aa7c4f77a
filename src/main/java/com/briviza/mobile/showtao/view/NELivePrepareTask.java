/*
 * Two view callbacks, each receiving a LiveVideoData: one for the prepare step and one for the
 * start step.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.LiveVideoData;

public interface NELivePrepareTask extends BaseView {

    void callBackLivePrepareTask(LiveVideoData liveVideoData);
    
    void callBackLiveStartTask(LiveVideoData liveVideoData);
}
