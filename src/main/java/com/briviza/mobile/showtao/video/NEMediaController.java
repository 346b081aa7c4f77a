/*
 * Draws a translucent bar with one text button and links it to the NEVideoView that adopts it
 * through setMediaPlayer. The bar's visibility is its only show/hide state, and a single posted
 * Runnable is the hide timer. show and hide fire the listeners only when visibility actually
 * changes, and every show restarts the timer. The button toggles the player and then calls show,
 * so the label is refreshed and the bar stays up for another 3 seconds.
 */
package com.briviza.mobile.showtao.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;

/**
 * 播放控制栏
 *
 * A bar with a play/pause button for the NEVideoView it is given to. It starts hidden; a tap on
 * the video shows it and it hides again after 3 seconds without use. The shown and hidden
 * listeners hear each change.
 */
public class NEMediaController extends FrameLayout {

    /**
     * Delay in milliseconds before an unused bar hides itself.
     */
    private static final int HIDE_DELAY_MS = 3000;

    private final TextView mPlayButton;
    private NEVideoView mPlayer;
    private OnShownListener mOnShownListener;
    private OnHiddenListener mOnHiddenListener;

    /**
     * One shared Runnable instance, so removeCallbacks can cancel the timer that is pending.
     */
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public NEMediaController(Context context) {
        this(context, null);
    }

    public NEMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB color: alpha 0x99 (153 of 255, about 60 percent) over black.
        setBackgroundColor(0x99000000);
        // 12dp converted to pixels. With a density of 2.0 this is 24px of side padding and 12px
        // above and below.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mPlayButton = new TextView(context);
        mPlayButton.setTextColor(Color.WHITE);
        mPlayButton.setPadding(padding, padding / 2, padding, padding / 2);
        mPlayButton.setText(R.string.string_media_controller_play_text);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(mPlayButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        // The bar starts hidden; only show makes it visible.
        setVisibility(GONE);
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mOnHiddenListener = listener;
    }

    /**
     * Package-private: NEVideoView calls this when it adopts the controller, and the button label
     * is synced at once.
     */
    void setMediaPlayer(NEVideoView player) {
        mPlayer = player;
        updatePausePlay();
    }

    boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the bar and (re)starts the 3 second hide timer.
     */
    void show() {
        // Cancels any pending hide before posting a new one, so only one timer runs at a time.
        removeCallbacks(mHideTask);
        updatePausePlay();
        if (!isShowing()) {
            setVisibility(VISIBLE);
            if (mOnShownListener != null) {
                mOnShownListener.onShown();
            }
        }
        // Posted on every show, even when the bar was already visible, which extends its time on
        // screen.
        postDelayed(mHideTask, HIDE_DELAY_MS);
    }

    void hide() {
        removeCallbacks(mHideTask);
        if (isShowing()) {
            setVisibility(GONE);
            if (mOnHiddenListener != null) {
                mOnHiddenListener.onHidden();
            }
        }
    }

    /**
     * The button offers "Pause" while the video plays and "Play" otherwise.
     */
    void updatePausePlay() {
        // A null player counts as not playing, so the button then offers Play.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPlayButton.setText(playing ? R.string.string_media_controller_pause_text
                : R.string.string_media_controller_play_text);
    }

    private void togglePlay() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        // Refreshes the label and restarts the hide timer after each toggle.
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending hide so it does not run after the view leaves the window.
        removeCallbacks(mHideTask);
        super.onDetachedFromWindow();
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
