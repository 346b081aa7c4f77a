package com.briviza.mobile.showtao.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.netease.neliveplayer.NELivePlayer;

/**
 * 网易云播放器视频界面
 *
 * Plays a URL through NELivePlayer. setVideoPath opens it (the buffer prompt shows until the
 * player is prepared); start plays, at once or as soon as the player is prepared. A tap shows or
 * hides the media controller. The decoder settings (buffer strategy, scaling mode, media type,
 * hardware decoding, pausing in background, log level) are kept for the player; the view itself
 * is a black area.
 */
public class NEVideoView extends View {

    private NELivePlayer mPlayer;
    private String mVideoPath;
    private View mBufferPrompt;
    private NEMediaController mMediaController;
    private NELivePlayer.OnPreparedListener mOnPreparedListener;
    private NELivePlayer.OnCompletionListener mOnCompletionListener;

    private int mBufferStrategy;
    private int mVideoScalingMode;
    private String mMediaType;
    private boolean mHardwareDecoder;
    private boolean mPauseInBackground;
    private int mLogLevel;

    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mPaused;

    /**
     * The player calls this when prepareAsync finishes. The outer listener runs before a start
     * that was asked for early, so it sees the player prepared but not yet started.
     */
    private final NELivePlayer.OnPreparedListener mPreparedListener = new NELivePlayer.OnPreparedListener() {
        @Override
        public void onPrepared(NELivePlayer player) {
            mPrepared = true;
            showBufferPrompt(false);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(player);
            }
            // The flag is cleared before start so a deferred start runs once only.
            if (mStartWhenPrepared) {
                mStartWhenPrepared = false;
                player.start();
            }
            updateController();
        }
    };

    private final NELivePlayer.OnCompletionListener mCompletionListener = new NELivePlayer.OnCompletionListener() {
        @Override
        public void onCompletion(NELivePlayer player) {
            // A start still waiting is dropped at the end, so it cannot fire later.
            mStartWhenPrepared = false;
            updateController();
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(player);
            }
        }
    };

    public NEVideoView(Context context) {
        this(context, null);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    public void setVideoScalingMode(int videoScalingMode) {
        mVideoScalingMode = videoScalingMode;
    }

    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        mHardwareDecoder = hardwareDecoder;
    }

    public void setPauseInBackground(boolean pauseInBackground) {
        mPauseInBackground = pauseInBackground;
    }

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    /**
     * The view shown while the video is being opened, hidden once it is prepared.
     */
    public void setBufferPrompt(View bufferPrompt) {
        mBufferPrompt = bufferPrompt;
    }

    public void setMediaController(NEMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setOnPreparedListener(NELivePlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(NELivePlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * Opens the URL in a new player, dropping the one before.
     */
    public void setVideoPath(String path) {
        // The path is stored even when null; a null path leaves the view with no player.
        mVideoPath = path;
        // releasePlayer also clears mPrepared, so a start() made before the new player is prepared
        // waits for onPrepared instead of calling it too early.
        releasePlayer();
        if (path == null) {
            return;
        }
        mPlayer = new NELivePlayer();
        mPlayer.setOnPreparedListener(mPreparedListener);
        mPlayer.setOnCompletionListener(mCompletionListener);
        mPlayer.setDataSource(path);
        // prepareAsync returns at once; mPreparedListener runs when the player is ready.
        mPlayer.prepareAsync();
        showBufferPrompt(true);
    }

    public void start() {
        // Cleared at once, even when playback itself has to wait for prepare.
        mPaused = false;
        // With no player, or one not yet prepared, start is remembered and carried out by
        // onPrepared.
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        } else {
            mStartWhenPrepared = true;
        }
        updateController();
    }

    public void pause() {
        // A pause before prepare cancels a start that was waiting.
        mStartWhenPrepared = false;
        if (mPlayer != null) {
            mPlayer.pause();
        }
        mPaused = true;
        updateController();
    }

    public boolean isPlaying() {
        // An unprepared player is never asked whether it plays.
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /**
     * True after pause, until the next start or stop.
     */
    public boolean isPaused() {
        return mPaused;
    }

    /**
     * Stops and drops the player; setVideoPath opens the video again.
     */
    public void stopPlayback() {
        releasePlayer();
        mStartWhenPrepared = false;
        mPaused = false;
        showBufferPrompt(false);
        updateController();
    }

    /**
     * Stops playing and lets the player and the video path go.
     */
    public void release_resource() {
        stopPlayback();
        mVideoPath = null;
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a controller, touches are handled as in a plain View.
        if (mMediaController == null) {
            return super.onTouchEvent(event);
        }
        // Only the lift of the finger counts as a tap. Returning true for the down keeps the rest
        // of the gesture coming here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The super call runs any click listener and sends the accessibility click event.
        super.performClick();
        if (mMediaController != null) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return true;
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Cleared even when there was no player, so start always waits for a new prepare.
        mPrepared = false;
    }

    private void showBufferPrompt(boolean show) {
        if (mBufferPrompt != null) {
            // GONE, so a hidden prompt takes no room in its layout.
            mBufferPrompt.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void updateController() {
        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }
    }
}
