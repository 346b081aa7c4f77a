/*
 * Pre-live preview screen: it shows starting stream figures and an editable announcement, and it
 * collects the share platforms the user toggles. Pressing play shares to each chosen platform in
 * turn and then asks the presenter to start the live stream. Sharing runs as a chain of ShareTask
 * posts on one Handler. Each task pops one platform, and the next task is posted either at once,
 * when there is no share data, or from onResume. When the stack runs empty, the remark is checked
 * and sent to the presenter. The start callback then flips the switcher and runs a three-second
 * countdown before handing off to the host activity.
 */
package com.briviza.mobile.showtao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.ShareData;
import com.briviza.mobile.showtao.presenter.NELivePreparePresenter;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.NELivePrepareTask;
import com.briviza.mobile.showtao.view.NEPreviewViewTask;
import com.umeng.sharesdk.UMShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Stack;

import me.darkeet.android.util.Toaster;

/**
 * 媒体数据预览界面
 */
public class NEMediaPreviewFragment extends BaseFragment implements NELivePrepareTask {

    @Bind(R.id.id_prepare_time_view)
    TextView mLiveTimeTextView;
    @Bind(R.id.id_switcher_view)
    ViewSwitcher mViewSwitcher;
    @Bind(R.id.id_bitRate_textView)
    TextView mBitRateTextView;
    @Bind(R.id.id_frameRate_textView)
    TextView mFrameRateTextView;
    @Bind(R.id.id_resolution_textView)
    TextView mResolutionTextView;
    @Bind(R.id.id_live_remark_editView)
    EditText mLiveRemarkEditText;

    /**
     * Number of one-second countdown ticks; CountTask shows 3, 2, 1 and then hands off.
     */
    private static final int START_TIME_COUNT = 3;
    private NEPreviewViewTask mPreviewViewTask;
    private Handler mHandler;
    /**
     * Tells onResume whether a share chain is in progress; it is cleared when the platform stack
     * runs empty.
     */
    private boolean isStartShare;
    private LiveVideoData mVideoData;
    private NELivePreparePresenter mPresenter;
    private UMShareHelper mShareHelper;
    /**
     * Holds the checked platforms in checking order; ShareTask pops from the top, so the last
     * platform checked is shared first.
     */
    private Stack<SHARE_MEDIA> mPlatforms;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement NEPreviewViewTask: the switch, back and countdown-end paths all
        // call through this field.
        if (activity instanceof NEPreviewViewTask) {
            mPreviewViewTask = (NEPreviewViewTask) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mPlatforms = new Stack<>();
        mPresenter = new NELivePreparePresenter(mActivity, this);
        mShareHelper = UMShareHelper.newFactory(getActivity());
        // The fragment needs arguments holding a LiveVideoData under "liveData"; onViewCreated and
        // shareContent read it directly.
        mVideoData = getArguments().getParcelable("liveData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_preview, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 设置默认的公告信息
        mLiveRemarkEditText.setText(mVideoData.getAnnoucement());
        // 初始化直播的数据文本
        updateNetInfoTextView(mFrameRateTextView, R.string.string_live_video_start_framerate, "1000");
        // Fixed starting values are filled into the frame-rate and resolution formats; the
        // bit-rate label keeps its layout text.
        updateNetInfoTextView(mResolutionTextView, R.string.string_live_video_start_resolution, "960 x 720");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断当前是否已经开始分享过，如果已经完成分享，则启动开播任务
        if (isStartShare) mHandler.post(new ShareTask());
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so a countdown tick or a queued
        // ShareTask cannot run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void updateNetInfoTextView(TextView view, @StringRes int format, String value) {
        // The value fills the format's argument, and the same value goes to UIUtils.formatText
        // with a white colour resource to build the text that is set.
        String text = getResources().getString(format, value);
        view.setText(UIUtils.formatText(text, String.valueOf(value), R.color.color_white));
    }

    @OnCheckedChanged({ R.id.id_wechat_imageView, R.id.id_wechat_circle_imageView,
        R.id.id_qq_imageView, R.id.id_qzone_imageView, R.id.id_weibo_imageView })
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.id_wechat_imageView:
                updateSharePlatform(SHARE_MEDIA.WEIXIN, isChecked);
                break;
            case R.id.id_wechat_circle_imageView:
                updateSharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, isChecked);
                break;
            case R.id.id_qq_imageView:
                updateSharePlatform(SHARE_MEDIA.QQ, isChecked);
                break;
            case R.id.id_qzone_imageView:
                updateSharePlatform(SHARE_MEDIA.QZONE, isChecked);
                break;
            case R.id.id_weibo_imageView:
                updateSharePlatform(SHARE_MEDIA.SINA, isChecked);
                break;
            default:
                break;
        }
    }

    private void updateSharePlatform(SHARE_MEDIA platform, boolean isChecked) {
        // Stack.remove drops the first matching entry. Checking WEIXIN and then QQ gives [WEIXIN,
        // QQ], and unchecking WEIXIN then leaves [QQ].
        if (isChecked) mPlatforms.add(platform);
        else mPlatforms.remove(platform);
    }

    /**
     * If the video has no share data, the platform has already been popped, so it is skipped
     * without a share and the next task is posted at once.
     */
    private void shareContent(SHARE_MEDIA platform) {
        ShareData shareData = mVideoData.getShare();
        if (shareData == null) {
            mHandler.post(new ShareTask());
            return;
        }
        mShareHelper.setShareContent(shareData.getTitle(), shareData.getBreif(),
                shareData.getUrl(), shareData.getImg(), R.drawable.ic_share_logo);
        // No listener is passed, so nothing here continues the chain; it goes on only when
        // onResume finds isStartShare set.
        mShareHelper.directShare(platform, null);
    }

    /**
     * A blank remark, spaces only included, stops the live start with a toast. The text sent on is
     * trimmed.
     */
    private void startLiveStreamTask() {
        CharSequence remark = mLiveRemarkEditText.getText();
        if (TextUtils.isEmpty(remark.toString().trim())) {
            Toaster.show(mActivity, R.string.string_live_video_start_dest_text);
        } else {
            // The presenter receives the trimmed remark, so input "  hi " is sent as "hi".
            mPresenter.obtainStartLiveData(remark.toString().trim());
        }
    }

    @Override
    public void callBackLivePrepareTask(LiveVideoData video) {
        // no-op
    }

    @Override
    public void callBackLiveStartTask(LiveVideoData video) {
        mViewSwitcher.showNext();
        mHandler.post(new CountTask());
    }

    @OnClick({ R.id.id_live_playBtn, R.id.id_live_backBtn, R.id.id_live_switchBtn })
    void onClickEvent(View target) {
        switch (target.getId()) {
            case R.id.id_live_playBtn:
                // Starts the share chain; if no platform is checked, the first ShareTask goes
                // straight to the remark check and the live start.
                mHandler.post(new ShareTask());
                break;
            case R.id.id_live_switchBtn:
                mPreviewViewTask.callBackSwitchCameraTask();
                break;
            case R.id.id_live_backBtn:
                mPreviewViewTask.callBackLiveExitTask();
                break;
            default:
                break;
        }
    }

    class CountTask implements Runnable {
        private long count = START_TIME_COUNT;

        @Override
        public void run() {
            // Traced from 3: the runs at 0 s, 1 s and 2 s show 3, 2 and 1, and the run at 3 s
            // finds count 0 and calls the host. Each CountTask keeps its own count, so a new
            // instance starts again from 3.
            if (count > 0L) {
                mLiveTimeTextView.setText(count + "");
                mLiveTimeTextView.setVisibility(View.VISIBLE);
                --count;
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(this);
                mPreviewViewTask.callBackLivePrepareTask();
            }
        }
    }

    class ShareTask implements Runnable {
        @Override
        public void run() {
            if (!mPlatforms.isEmpty()) {
                // While set, each onResume (back from a share) posts the next ShareTask.
                isStartShare = true;
                // Popping removes the platform for good, so the toggles stay checked while the
                // stack drains. With [WEIXIN, QQ], the first run shares to QQ, the second to
                // WEIXIN, and the third starts the live stream.
                shareContent(mPlatforms.pop());
            } else {
                // Clearing the flag stops later onResume calls from restarting the chain;
                // removeCallbacks then drops only pending posts of this instance.
                isStartShare = false;
                startLiveStreamTask();
                mHandler.removeCallbacks(this);
            }
        }
    }
}
