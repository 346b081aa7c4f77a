/* Stand-in for the NetEase live player SDK (not served; it decodes in native code): a player that plays by state. */
package com.netease.neliveplayer;

import android.os.Handler;
import android.os.Looper;

import com.netease.livestream.StreamRegistry;

/**
 * Stand-in for the NetEase live player SDK. Nothing can be decoded here, so the player keeps only
 * its state: prepareAsync reports prepared on the main looper, start and pause set whether it is
 * playing. It watches the stream of its data source in {@link StreamRegistry}: when a pusher of
 * this process stops that stream, the player stops and reports completion on the main looper.
 * Other sources play until paused or released.
 */
public class NELivePlayer {

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer player);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;

    private final StreamRegistry.Watcher mStreamWatcher = new StreamRegistry.Watcher() {
        @Override
        public void onStreamEnded(String streamName) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mReleased) {
                        mPlaying = false;
                        if (mOnCompletionListener != null) {
                            mOnCompletionListener.onCompletion(NELivePlayer.this);
                        }
                    }
                }
            });
        }
    };

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setDataSource(String path) {
        mDataSource = path;
    }

    public void prepareAsync() {
        if (mDataSource == null || mReleased) {
            throw new IllegalStateException("prepareAsync needs a data source and an unreleased player");
        }
        StreamRegistry.watch(mDataSource, mStreamWatcher);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased) {
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(NELivePlayer.this);
                    }
                }
            }
        });
    }

    /**
     * Plays once prepared; before that it does nothing.
     */
    public void start() {
        if (mPrepared && !mReleased) {
            mPlaying = true;
        }
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Stops for good; no listener is called after this.
     */
    public void release() {
        mReleased = true;
        mPlaying = false;
        mMainHandler.removeCallbacksAndMessages(null);
        StreamRegistry.unwatch(mStreamWatcher);
    }
}
