/*
 * No-argument callbacks for live prepare, camera switch and exit.
 */
package com.briviza.mobile.showtao.view;

public interface NEPreviewViewTask extends BaseView{

    void callBackLivePrepareTask();
    
    void callBackSwitchCameraTask();

    void callBackLiveExitTask();

}
