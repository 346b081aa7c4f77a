/*
 * View callback receiving VideoFinishData, plus BaseView's failure and error callbacks.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.VideoFinishData;

public interface MediaFinishTask extends BaseView{

    void updateFinishLiveData(VideoFinishData liveData);
}
