/*
 * Wraps a NEVideoView and its controller so a goods detail screen can play one clip, holding back
 * playback on a mobile connection until the user taps the continue link in a tip. The constructor
 * binds views and configures the player, then setVideoPath chooses between starting playback and
 * showing the tip by asking isMobileNetwork. The user's acceptance is kept in the shared
 * ApplicationModule flag isMobileRemind, so once it is set, later instances play directly on
 * mobile data. Player callbacks for prepared and completed are relayed to an optional
 * GoodsDetailViewTask given through setmDetailViewTask.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.neliveplayer.NELivePlayer;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.MediaDecode;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.video.NEMediaController;
import com.briviza.mobile.showtao.video.NEVideoView;
import com.briviza.mobile.showtao.view.GoodsDetailViewTask;

import me.darkeet.android.util.NetworkUtils;

public class GoodsVideoView implements NEMediaController.OnShownListener,
        NEMediaController.OnHiddenListener, NELivePlayer.OnCompletionListener,
        NELivePlayer.OnPreparedListener {

    @Bind(R.id.id_video_view) NEVideoView mVideoView;
    @Bind(R.id.id_progress_view) ProgressBar mProgressBarView;
    @Bind(R.id.id_video_tip_view) TextView mVideoTipTextView;
    @Bind(R.id.id_media_controller_view) NEMediaController mMediaController;

    private Context mContext;
    private GoodsDetailViewTask mDetailViewTask;

    public GoodsVideoView(View view, String videoPath) {
        this.mContext = view.getContext();
        // Binding must come first, since initializeVideoView dereferences every bound field.
        ButterKnife.bind(this, view);
        initializeVideoView(videoPath);
    }

    void initializeVideoView(final String mVideoPath) {
        mVideoView.setBufferPrompt(mProgressBarView);
        mVideoView.setVideoScalingMode(1);
        mVideoView.setMediaType(MediaDecode.HARDWARE.toString());
        mVideoView.setMediaController(mMediaController);
        mVideoView.setLogLevel(8);
        mVideoView.setBufferStrategy(1);
        mVideoView.setHardwareDecoder(true);
        mVideoView.setPauseInBackground(true);
        mVideoView.requestFocus();
        // Either starts playback now or leaves the tip visible for the user to accept mobile data.
        setVideoPath(mVideoPath);

        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mMediaController.setOnShownListener(this);
        mMediaController.setOnHiddenListener(this);

        String mVideoText = mContext.getString(R.string.string_goods_detail_mobile_video_tip_text);
        String mContinueText = mContext.getString(R.string.string_goods_detail_mobile_video_continue_text);
        // The continue text becomes a link; tapping it restarts the clip from the path, hides the
        // tip and records the acceptance globally.
        mVideoTipTextView.setText(UIUtils.formatLinkText(mVideoText, mContinueText, R.color.color_yellow, new Runnable() {
            @Override
            public void run() {
                startVideoTask(mVideoPath);
                mVideoTipTextView.setVisibility(View.GONE);
                ApplicationModule.getInstance().isMobileRemind = true;
            }
        }));
        // Without LinkMovementMethod the TextView would not route taps to the link in its text.
        mVideoTipTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onShown(){
    }

    @Override
    public void onHidden(){
    }

    public void startVideoTask(String mVideoPath) {
        // Stopping first means a call during playback restarts the clip from the beginning rather
        // than continuing it.
        mVideoView.stopPlayback();
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.start();
    }

    public void stopVideoTask() {
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    public void pauseVideoTask() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void resumeVideoTask() {
        // Only a player reporting isPaused is started again; any other state is left alone.
        if (mVideoView.isPaused()) {
            mVideoView.start();
        }
    }

    public void releaseVideoTask() {
        mVideoView.release_resource();
    }

    @OnClick(R.id.id_video_play_view)
    public void onClick(View v) {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    /**
     * Returns true only when a network is up, it is not WiFi and the user has not accepted mobile
     * playback, and in that case it also shows the tip; with no network at all it returns false.
     */
    public boolean isMobileNetwork() {
        boolean isMobile = false;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (!NetworkUtils.isWiFiConnected(mContext) && !ApplicationModule.getInstance().isMobileRemind) {
                mVideoTipTextView.setVisibility(View.VISIBLE);
                isMobile = true;
            }
        }
        return isMobile;
    }

    public void setVideoPath(String mVideoPath) {
        if (isMobileNetwork()) {
            // The tip stays visible here; pause takes effect only if a clip is already playing.
            pauseVideoTask();
        } else {
            startVideoTask(mVideoPath);
            mVideoTipTextView.setVisibility(View.GONE);
        }
    }

    public void setmDetailViewTask(GoodsDetailViewTask mDetailViewTask) {
        this.mDetailViewTask = mDetailViewTask;
    }

    public NEVideoView getLivePlayer() {
        return mVideoView;
    }

    @Override
    public void onCompletion(NELivePlayer neLivePlayer) {
        // Completion is reported only while a network is available.
        if (mDetailViewTask != null && NetworkUtils.isNetworkAvailable(mContext)) {
            mDetailViewTask.callBackVideoCompletionTask();
        }
    }

    @Override
    public void onPrepared(NELivePlayer neLivePlayer) {
        if (mDetailViewTask != null) {
            mDetailViewTask.callBackVideoPrepareTask();
        }
    }
}
