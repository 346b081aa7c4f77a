package com.briviza.mobile.showtao.video;

import android.content.Context;

import com.briviza.mobile.showtao.constant.Constants;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.NELivePreviewTask;
import com.netease.livestream.LiveStreamPusher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 直播推流控制器
 *
 * Runs the host's camera and stream: the camera preview shows in the LiveSurfaceView given to
 * initVideoView while the screen is resumed, and is let go while it is paused; the stream is
 * pushed to the push URL from startLiveStreaming until finishLiveStreaming or release. A screen
 * shot goes to the preview task as JPEG bytes, which getScreenShotByteBuffer stores in the cache.
 */
public class VideoController {

    private final Context mContext;
    private final NELivePreviewTask mPreviewTask;
    private final LiveStreamPusher mPusher = new LiveStreamPusher();
    private LiveSurfaceView mPreviewView;
    private String mPushUrl;

    public VideoController(Context context, NELivePreviewTask previewTask) {
        mContext = context;
        mPreviewTask = previewTask;
    }

    /**
     * Keeps the view the camera preview shows in, from the screen's resume on, and the URL the
     * stream will be pushed to.
     */
    public void initVideoView(LiveSurfaceView view, String pushUrl) {
        mPreviewView = view;
        mPushUrl = pushUrl;
    }

    public void startLiveStreaming() {
        // Uses the URL from the last initVideoView; it is null until that has been called.
        mPusher.startPush(mPushUrl);
    }

    /**
     * Lets the camera go; a stream being pushed stays live.
     */
    public void pauseLiveStreaming() {
        mPusher.stopPreview();
    }

    public void resumeLiveStreaming() {
        // Before initVideoView, or after release, there is no view, so resuming shows nothing.
        if (mPreviewView != null) {
            mPusher.startPreview(mPreviewView);
        }
    }

    /**
     * Ends the stream, which ends the show for its viewers.
     */
    public void finishLiveStreaming() {
        mPusher.stopPush();
    }

    public void switchCamera() {
        mPusher.switchCamera();
    }

    /**
     * Takes the current camera frame and hands it to the preview task.
     */
    public void enableScreenShot() {
        mPreviewTask.obtainScreenShotByteBuffer(mPusher.captureJpeg());
    }

    /**
     * Stores the shot as screenShot/screenShot.jpg in the best cache folder, replacing the last one,
     * and returns its path. A failed write is only logged; the path is returned all the same.
     */
    public String getScreenShotByteBuffer(byte[] byteBuffer) {
        File dir = UIUtils.getBestCacheDir(mContext, Constants.FILE_SCREENSHOT_DIR);
        File file = new File(dir, Constants.FILE_SCREEN_NAME);
        FileOutputStream out = null;
        try {
            // Opening the file empties it, which is how the previous shot is replaced.
            out = new FileOutputStream(file);
            // A null buffer throws NullPointerException, which is not an IOException and is not
            // caught here.
            out.write(byteBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // out is null if opening failed. Otherwise it is closed even after a failed write.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is returned even after a failed write, so the file may be missing or partial.
        return file.getAbsolutePath();
    }

    /**
     * Ends the stream and the camera preview.
     */
    public void release() {
        mPusher.release();
        // After release, resumeLiveStreaming does nothing until initVideoView gives a view again.
        mPreviewView = null;
    }
}
