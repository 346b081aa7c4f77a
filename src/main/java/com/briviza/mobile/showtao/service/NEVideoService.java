/*
 * Shows a draggable floating window that plays a video stream over other apps. Each start command
 * reads the videoPath and shopId extras, removes any earlier window, inflates the layout, adds it
 * near the bottom-right through WindowManager as a system alert window and starts playback.
 * MoveFrameLayout shares mParams through FloatViewListener, so it works on the same params object
 * that was added to the window. Tapping the image view stops the service and opens the video
 * screen for the shop. onDestroy pauses and releases the player and removes the window. Binding is
 * not supported.
 */
package com.briviza.mobile.showtao.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.constant.IntentConstants;
import com.briviza.mobile.showtao.model.MediaDecode;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.video.NEVideoView;
import com.briviza.mobile.showtao.widget.MoveFrameLayout;

import me.darkeet.android.util.DeviceUtils;

/**
 * float video stream service
 */
public class NEVideoService extends Service implements IntentConstants, View.OnClickListener {

    private MoveFrameLayout mContentView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private View mPromptView;
    private NEVideoView mVideoView;
    private ImageView mImageView;

    private String mVideoPath;
    private String mShopId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_NOT_STICKY keeps the system from recreating the service with a null intent after
     * killing it; the getExtras call below has no null check.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        mVideoPath = bundle.getString("videoPath");
        mShopId = bundle.getString("shopId");
        // Each start command replaces the earlier floating view, so one window floats at a time.
        if (mContentView != null) {
            dismissPopupWindow();
        }
        initializeView();
        return START_NOT_STICKY;
    }

    /**
     * initialize view
     */
    private void initializeView() {
        // Order matters here: the listener is set before initializeParams adds the view to the
        // window, and playback starts last.
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mContentView = (MoveFrameLayout) View.inflate(this, R.layout.widget_video_floating_item_view, null);
        mContentView.setFloatViewParamsListener(new FloatViewListener());
        initializeParams();
        mPromptView = mContentView.findViewById(R.id.id_video_prompt_view);
        mVideoView = (NEVideoView) mContentView.findViewById(R.id.id_video_view);
        mImageView = (ImageView) mContentView.findViewById(R.id.id_video_scale_view);

        mImageView.setOnClickListener(this);

        mVideoView.setBufferPrompt(mPromptView);
        mVideoView.setVideoScalingMode(0);
        mVideoView.setMediaType(MediaDecode.HARDWARE.toString());
        mVideoView.setBufferStrategy(0);
        mVideoView.setHardwareDecoder(true);
        mVideoView.setPauseInBackground(true);

        mVideoView.setVideoPath(mVideoPath);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    /**
     * initialize window params
     */
    private void initializeParams() {
        // Measuring with an unspecified spec gives the layout's natural size, which is then used
        // to place the window.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewWidth = mContentView.getMeasuredWidth();
        int viewHeight = mContentView.getMeasuredHeight();
        int viewMargin = (int) DeviceUtils.dp2px(getBaseContext(), 8f);
        int screenWidth = DeviceUtils.getScreenWidth(getBaseContext());
        int screenHeight = DeviceUtils.getScreenHeight(getBaseContext());

        // A new params object replaces the field; FloatViewListener reads mParams on each call, so
        // the layout always gets this current instance.
        mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The system alert window type needs the SYSTEM_ALERT_WINDOW permission, or addView fails.
        mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mParams.format = PixelFormat.RGBA_8888;
        // 设置初始窗口位置，默认为右下角显示
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Example: with a 1080x1920 screen, a 480x270 view and an 8dp margin of 24px, x = 1080 -
        // 480 - 24 = 576 and y = 1920 - 270 - 24*8 = 1458, which places the window near the
        // bottom-right corner.
        mParams.x = screenWidth - viewWidth - viewMargin;
        mParams.y = screenHeight - viewHeight - viewMargin * 8;
        // 显示自定义悬浮窗口
        mWindowManager.addView(mContentView, mParams);
    }

    /**
     * dismiss float window
     */
    private void dismissPopupWindow() {
        // The player is paused and released before the view is removed from the window.
        mVideoView.pause();
        mVideoView.release_resource();
        mWindowManager.removeView(mContentView);
    }

    @Override
    public void onClick(View v) {
        // stopSelf leads to onDestroy, which removes the floating window before the full video
        // screen takes over.
        stopSelf();
        JumpUtils.startMediaVideoAction(this, mShopId);
    }

    @Override
    public void onDestroy() {
        dismissPopupWindow();
        super.onDestroy();
    }

    /**
     * float view parameters listener
     */
    private class FloatViewListener implements MoveFrameLayout.FloatViewParamsListener {

        @Override
        public int getTitleHeight() {
            return 120;
        }

        @Override
        public WindowManager.LayoutParams getLayoutParams() {
            // Returning the live field lets the drag layout change x and y on the params object
            // the window was added with.
            return mParams;
        }
    }
}
