package com.briviza.mobile.showtao.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 直播推流摄像头预览界面
 *
 * The surface the host's camera preview is drawn into; VideoController hands it to the stream
 * pusher.
 */
public class LiveSurfaceView extends SurfaceView {

    public LiveSurfaceView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor lets the view be declared in a layout XML.
     */
    public LiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
