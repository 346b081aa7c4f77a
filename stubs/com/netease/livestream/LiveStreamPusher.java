/* Stand-in for the NetEase live stream SDK (not served; it drives the camera and pushes through native code): a plain camera and stream pusher. */
package com.netease.livestream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the NetEase live stream SDK: the host's camera and stream pusher. There is no
 * camera here, so a camera frame is a generated picture of one solid colour, one colour for each
 * camera; the preview paints it into the SurfaceView whenever its surface is there. Pushing
 * sends nothing anywhere; stopping a push ends the stream for the players of this process (see
 * {@link StreamRegistry}).
 */
public class LiveStreamPusher {

    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;
    private static final int FRONT_CAMERA_COLOR = 0xFF8D6E63;
    private static final int BACK_CAMERA_COLOR = 0xFF546E7A;

    private SurfaceView mPreviewView;
    private boolean mFrontCamera = true;
    private String mPushUrl;

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            drawPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            drawPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Shows the camera in this view, instead of any view it showed before.
     */
    public void startPreview(SurfaceView view) {
        stopPreview();
        mPreviewView = view;
        view.getHolder().addCallback(mSurfaceCallback);
        drawPreview();
    }

    public void stopPreview() {
        if (mPreviewView != null) {
            mPreviewView.getHolder().removeCallback(mSurfaceCallback);
            mPreviewView = null;
        }
    }

    /**
     * Starts pushing to this URL, after ending a push to another one.
     */
    public void startPush(String url) {
        if (mPushUrl != null && !mPushUrl.equals(url)) {
            stopPush();
        }
        mPushUrl = url;
    }

    /**
     * Ends the stream being pushed, if any.
     */
    public void stopPush() {
        if (mPushUrl != null) {
            String url = mPushUrl;
            mPushUrl = null;
            StreamRegistry.endStream(url);
        }
    }

    /**
     * Changes between the front and the back camera.
     */
    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        drawPreview();
    }

    /**
     * The current camera frame as JPEG bytes.
     */
    public byte[] captureJpeg() {
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(cameraColor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }

    /**
     * Ends any push and the preview.
     */
    public void release() {
        stopPush();
        stopPreview();
    }

    private int cameraColor() {
        return mFrontCamera ? FRONT_CAMERA_COLOR : BACK_CAMERA_COLOR;
    }

    private void drawPreview() {
        if (mPreviewView == null) {
            return;
        }
        SurfaceHolder holder = mPreviewView.getHolder();
        Surface surface = holder.getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(cameraColor());
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
