/*
 * Plays a shop's live stream with a chat list, flower gifts and shop details laid over it.
 * onCreate binds views, configures the video view and starts the video presenter, which answers
 * through the NELivePlayerTask callbacks. updateLiveVideoData then either closes the screen if the
 * shop is not live or starts the chat presenter and playback. updateFlowerCount restarts a
 * once-a-second countdown that asks the presenter for a flower every TIME_DURATION ticks until the
 * flower window is full. Leaving posts a leaveRoom event, and onDestroy releases the player and,
 * after the scale button, reopens the stream in a video service.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.netease.neliveplayer.NELivePlayer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.ChatMessageAdapter;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.fragment.LiveChatFragment;
import com.briviza.mobile.showtao.model.EventData;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.MediaDecode;
import com.briviza.mobile.showtao.model.MediaType;
import com.briviza.mobile.showtao.model.MessageData;
import com.briviza.mobile.showtao.model.ShareData;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.VideoData;
import com.briviza.mobile.showtao.nim.FlowerAttachment;
import com.briviza.mobile.showtao.nim.GoodsAttachment;
import com.briviza.mobile.showtao.nim.MessageAttachment;
import com.briviza.mobile.showtao.nim.MessageTypeEnum;
import com.briviza.mobile.showtao.popup.ShopDetailWindow;
import com.briviza.mobile.showtao.popup.ShowFlowerWindow;
import com.briviza.mobile.showtao.presenter.IMChatPresenter;
import com.briviza.mobile.showtao.presenter.NELiveVideoPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.video.NEVideoView;
import com.briviza.mobile.showtao.view.NELivePlayerTask;
import com.briviza.mobile.showtao.widget.BadgeView;
import com.briviza.mobile.showtao.widget.UIVideoHeaderView;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.darkeet.android.log.DebugLog;

public class NEMediaVideoActivity extends BaseActivity implements NELivePlayerTask {

    /**
     * Ticks in one flower countdown: AddFlowerTask runs once a second, so 2 * 60 = 120 ticks make
     * two minutes per added flower.
     */
    private static final int TIME_DURATION = 2 * 60;

    @Bind(R.id.video_view)
    NEVideoView mVideoView;

    @Bind(R.id.buffering_prompt)
    View mBufferView;

    @Bind(R.id.id_listview)
    ListView mListView;

    @Bind(R.id.id_live_flower_view)
    TextView mFlowerTextView;

    /**
     * Bottom tool bar placeholder. initPopupWindow inflates it once into mBottomView, and after
     * that showLiveToolBarView toggles the inflated bar through the stub's visibility.
     */
    @Bind(R.id.id_media_video_bottom_view)
    ViewStub mViewStub;

    private ExtendBottomView mBottomView;

    private AddFlowerTask mAddFlowerTask;

    @Bind(R.id.id_live_header_view)
    UIVideoHeaderView mLiveHeaderView;

    @Bind(R.id.id_live_profile_view)
    View mLiveProfileView;

    @Bind(R.id.id_live_avatar_imageView)
    ImageView mAvatarImageView;

    @Bind(R.id.id_live_nickname_textView)
    TextView mNickNameTextView;

    @Bind(R.id.id_live_follow_textView)
    TextView mFollowTextView;

    @Bind(R.id.id_follow_button)
    TextView mFollowButton;

    /**
     * Passed to the video view and also checked in onPause and onResume, which pause and restart
     * playback around backgrounding.
     */
    private boolean pauseInBackground = true;

    /**
     * Set only by the scale button; when true, onDestroy hands the stream off to the shop page and
     * the video service.
     */
    private boolean isScaleVideoWindow;

    private Handler mHandler;

    private ShopData mShopData;

    private ShareData mShareData;

    private ShowFlowerWindow mFlowerWindow;

    private ShopDetailWindow mShopDetailWindow;

    /**
     * A single hide task is reused for every flower banner, so removeCallbacks can find and cancel
     * the pending one.
     */
    private final ShowFlowerTask mFlowerTask = new ShowFlowerTask();

    /**
     * Flowers this user sent during the session, reported to the finish screen by
     * stopLivestreamAction.
     */
    private int mGiveFlowerCount;

    /**
     * Set when playback starts; it stays 0 if the stream never started, which makes the reported
     * watch time 0.
     */
    private long mLivingStartTime;

    private String mShopId;

    private String mRoomId;

    private boolean isFollow;

    /**
     * Stream URL chosen in updateVideoData, also handed to the video service in
     * showSmallVideoView.
     */
    private String mVideoPath;

    private MediaType mMediaType;

    private MediaDecode mDecodeType;

    private ChatMessageAdapter mListAdapter;

    private NELiveVideoPresenter mVideoPresenter;

    private IMChatPresenter mChatPresenter;

    /**
     * Order matters here. Views must be bound before the adapter and video view are touched, and
     * the presenters, handler and flower task must exist before initPopupWindow starts the video
     * presenter. The media type is fixed to a live stream with software decoding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mMediaType = MediaType.LIVE_STREAM;
        mDecodeType = MediaDecode.SOFTWARE;
        mShopId = intent.getStringExtra("shopId");
        mChatPresenter = new IMChatPresenter(this, this);
        mVideoPresenter = new NELiveVideoPresenter(this, this);
        mVideoPresenter.setmShopId(mShopId);
        mHandler = new Handler();
        mAddFlowerTask = new AddFlowerTask(TIME_DURATION);
        mListAdapter = new ChatMessageAdapter(this);
        mListView.setAdapter(mListAdapter);
        initializeView();
        initPopupWindow();

    }

    /**
     * Runs last in onCreate, and the presenter starts only after mBottomView and both popup
     * windows exist, so callbacks such as updateFlowerCount find them created.
     */
    private void initPopupWindow() {
        mBottomView = new ExtendBottomView(mViewStub.inflate());
        mFlowerWindow = new ShowFlowerWindow(this);
        mFlowerWindow.setmVideoTask(this);
        mShopDetailWindow = new ShopDetailWindow(this);
        mShopDetailWindow.setmVideoTask(this);
        mVideoPresenter.start();
    }

    /**
     * With the type fixed to LIVE_STREAM in onCreate, buffer strategy 0 is chosen and hardware
     * decoding stays off; the LOCAL_AUDIO branch only forces software decoding.
     */
    private void initializeView() {
        if (mMediaType.equals(MediaType.LOCAL_AUDIO)) {
            mDecodeType = MediaDecode.SOFTWARE;
        }
        if (mMediaType.equals(MediaType.LIVE_STREAM)) {
            mVideoView.setBufferStrategy(0);
        } else {
            mVideoView.setBufferStrategy(1);
        }
        mVideoView.setVideoScalingMode(3);
        mVideoView.setMediaType(mMediaType.toString());
        mVideoView.setHardwareDecoder(mDecodeType == MediaDecode.HARDWARE);
        mVideoView.setPauseInBackground(pauseInBackground);
        mVideoView.setOnCompletionListener(new NELivePlayer.OnCompletionListener() {

            @Override
            public void onCompletion(NELivePlayer neLivePlayer) {
                // When the stream ends, the screen closes through the same path as a shop that is
                // not live.
                stopLivestreamAction();
            }
        });

        mVideoView.requestFocus();
    }

    /**
     * Room, shop and share data are stored before the branch, and isFollow starts from the server
     * value here, which callBackFollowTask later flips.
     */
    @Override
    public void updateLiveVideoData(VideoData mLiveData) {
        LiveVideoData mVideoData = mLiveData.getVideo();
        mRoomId = mVideoData.getRoom_id();
        mShopData = mLiveData.getShop_info();
        mShareData = mLiveData.getShare();
        isFollow = mShopData.isFollow();
        if (!mShopData.is_live()) {
            stopLivestreamAction();
        } else {
            updateVideoData(mVideoData);
        }
    }

    /**
     * Picks the first non-empty pull URL in the order RTMP, HLS, HTTP; for example, an empty RTMP
     * URL with a set HLS URL plays the HLS one. If all three are empty, mVideoPath keeps its
     * earlier value, null on first use.
     */
    private void updateVideoData(LiveVideoData mVideoData) {
        mChatPresenter.setmRoomId(mVideoData.getRoom_id());
        mChatPresenter.start();
        updateLiveUserTask(mShopData);
        mLiveHeaderView.setImChatPresenter(mChatPresenter);

        if (!TextUtils.isEmpty(mVideoData.getRtmp_pull_url())) {
            mVideoPath = mVideoData.getRtmp_pull_url();
        } else if (!TextUtils.isEmpty(mVideoData.getHls_pull_url())) {
            mVideoPath = mVideoData.getHls_pull_url();
        } else if (!TextUtils.isEmpty(mVideoData.getHttp_pull_url())) {
            mVideoPath = mVideoData.getHttp_pull_url();
        }
        DebugLog.d("video path is " + mVideoPath);
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.start();
        // Start time for the watch duration that stopLivestreamAction reports.
        mLivingStartTime = System.currentTimeMillis();
    }

    private void updateLiveUserTask(ShopData shopData) {
        mNickNameTextView.setText(shopData.getName());
        UIUtils.loadAvatar(this, shopData.getLogo(), mAvatarImageView);
        // The follow button shows only while the shop is not followed.
        mFollowButton.setVisibility(shopData.isFollow() ? View.GONE : View.VISIBLE);
        if (shopData != null) {
            mFollowTextView.setText(getString(R.string.string_live_follow_count_text, shopData.getFollow_count()));
        }
    }

    @Override
    public void updateChatRoomInfoTask(ChatRoomInfo chatRoomInfo) {
        if (chatRoomInfo != null) {
            DebugLog.d("聊天室在线人数：" + chatRoomInfo.getOnlineUserCount());
            mLiveHeaderView.updateMemberCountTextView(chatRoomInfo.getOnlineUserCount());
        }
    }

    @Override
    public void updateFlowerCount(int flowerCount, boolean skipAdd) {
        mFlowerWindow.setFlowerCount(flowerCount);
        mBottomView.updateBadgeCount(flowerCount);
        if (!skipAdd) {
            mHandler.removeCallbacks(mAddFlowerTask);
            mHandler.postDelayed(mAddFlowerTask, 1 * 1000);
        }
    }

    @Override
    public void updateShopRemarkData(ShopData shopData) {
        mShopDetailWindow.setShopData(shopData);
    }

    @Override
    public void updateChatCustomMsgData(MsgAttachment msgAttachment) {
        DebugLog.d("自定义消息：" + msgAttachment);
        // Expects a MessageAttachment; only FLOWER ones reach showFlowerMessage, and other types
        // are dropped.
        MessageAttachment attachment = (MessageAttachment) msgAttachment;
        MessageTypeEnum messageTypeEnum = attachment.getType();
        if (messageTypeEnum.equals(MessageTypeEnum.FLOWER)) {
            showFlowerMessage((FlowerAttachment) attachment);
        }
    }

    @Override
    public void updateChatMessageData(MessageData messageData) {
        mListAdapter.addDataList(messageData);
        mListAdapter.notifyDataSetChanged();
        // Scrolls to the last row so the newest message stays in view.
        mListView.setSelection(mListView.getCount() - 1);
    }

    @Override
    public void updateChatRoomMembers(List<ChatRoomMember> chatRoomMembers) {
        if (chatRoomMembers != null) {
            DebugLog.d("聊天室成员：" + chatRoomMembers.size());
            mLiveHeaderView.updateChatMembers(chatRoomMembers);
        }
    }

    @Override
    public void sendFlowerToLiveUser() {
        // Counts the gift locally for the finish screen before asking the presenter to send it.
        mGiveFlowerCount++;
        mVideoPresenter.sendFlowerToUser();
    }

    @Override
    public void callBackFollowTask() {
        // Flips the local flag rather than reading a server value, so each callback stands for one
        // follow change; the detail window and follow button then take the new state.
        isFollow = !isFollow;
        mShopDetailWindow.updateFollowState(isFollow);
        mFollowButton.setVisibility(isFollow ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showLiveToolBarView(boolean isShown) {
        // Hidden views use INVISIBLE, so they keep their space in the layout while the chat
        // fragment is shown.
        int visibility = isShown ? View.VISIBLE : View.INVISIBLE;
        mViewStub.setVisibility(visibility);
        mLiveHeaderView.setVisibility(visibility);
        mLiveProfileView.setVisibility(visibility);
    }

    @OnClick(R.id.id_follow_button)
    @Override
    public void startFollowUserTask() {
        // A user who is not logged in is sent to login instead of following.
        if (mModule.isLogin()) {
            mVideoPresenter.followLiveShop();
        } else {
            JumpUtils.startLoginAction(this);
        }
    }

    @Override
    public void startLiveRemindTask() {
        mVideoPresenter.handleShopRemind();
    }

    @Override
    public void showFlowerMessage(FlowerAttachment attachment) {
        String userName = attachment.getUser();
        String message = getResources().getString(R.string.string_live_video_flower_message_text, userName);
        // Highlights the sender's name in red inside the formatted message.
        mFlowerTextView.setText(UIUtils.formatText(message, userName, R.color.color_red));
        mFlowerTextView.setVisibility(View.VISIBLE);
        // One hide task is reused and moved on, so a newer message shows its full 3 seconds.
        mFlowerTextView.removeCallbacks(mFlowerTask);
        mFlowerTextView.postDelayed(mFlowerTask, 3 * 1000);
    }

    @OnClick(R.id.id_live_avatar_imageView)
    @Override
    public void showLiveShopWindow() {
        View anchorView = getWindow().getDecorView();
        mShopDetailWindow.showPopupWindow(anchorView);
    }

    @Override
    public void showLiveChatWindow() {
        if (!mModule.isLogin()) {
            JumpUtils.startLoginAction(this);
        } else {
            // Hides the tool bars before opening the chat fragment for the current room; mRoomId
            // is null if the video data has not arrived yet.
            showLiveToolBarView(false);
            LiveChatFragment mChatFragment = new LiveChatFragment();
            mChatFragment.setmVideoTask(this);
            mChatFragment.setmSessionId(mRoomId);
            mChatFragment.showFragment(getSupportFragmentManager());
        }
    }

    @Override
    public void showFlowerWindow(View view) {
        if (!mModule.isLogin()) {
            JumpUtils.startLoginAction(this);
        } else {
            mFlowerWindow.showPopupWindow(view);
        }
    }

    /**
     * Reports watch time in milliseconds (start at 10000 and now at 70000 gives 60000), then
     * leaves through onBackPressed so the leaveRoom event is still posted.
     */
    private void stopLivestreamAction() {
        long liveTime = 0;
        if (mLivingStartTime > 0) {
            liveTime = System.currentTimeMillis() - mLivingStartTime;
        }
        JumpUtils.startVideoFinishAction(this, mShopId, liveTime, mGiveFlowerCount);
        onBackPressed();
    }

    /**
     * Only after the scale button: opens the shop page and a video service given the same stream
     * URL.
     */
    private void showSmallVideoView() {
        if (isScaleVideoWindow) {
            JumpUtils.startShopDetailAction(this, mShopId);
            JumpUtils.startVideoService(this, mVideoPath, mShopId);
        }
    }

    @OnItemClick(R.id.id_listview)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose adapter entry carries a goods attachment open the goods page; other taps
        // do nothing.
        GoodsAttachment attachment = mListAdapter.getGoodsAttachment(position);
        if (attachment != null) {
            JumpUtils.startGoodsDetailAction(this, attachment.getId());
        }
    }

    @Override
    protected void onPause() {
        if (pauseInBackground) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the video that onPause paused.
        if (pauseInBackground && mVideoView.isPaused()) {
            mVideoView.start();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Every exit in this class goes through here, so leaveRoom is posted with the room id
        // before finishing.
        EventBus.getDefault().post(new EventData("leaveRoom", mRoomId));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mVideoView.release_resource();
        mVideoPresenter.release();
        // Removes every pending handler post, which stops the flower countdown, before the
        // hand-off in showSmallVideoView.
        mHandler.removeCallbacksAndMessages(null);
        showSmallVideoView();
        super.onDestroy();
    }

    @OnClick(R.id.id_live_exit_view)
    public void onBackVideoTask() {
        onBackPressed();
    }

    /**
     * Hides the flower banner when its 3 second delay ends.
     */
    class ShowFlowerTask implements Runnable {

        @Override
        public void run() {
            mFlowerTextView.setVisibility(View.INVISIBLE);
            mFlowerTextView.removeCallbacks(this);
        }
    }

    /**
     * Countdown state lives in timeInterval and is not reset on restart, so a new post continues
     * from where the last one stopped.
     */
    class AddFlowerTask implements Runnable {

        private int timeInterval = 0;

        public AddFlowerTask(int maxInterval) {
            this.timeInterval = maxInterval;
        }

        @Override
        public void run() {
            // When the window is full the countdown stops and its time label is hidden; a later
            // updateFlowerCount without skipAdd starts it again.
            if (mFlowerWindow.isFlowerFill()) {
                mHandler.removeCallbacks(this);
                mFlowerWindow.hiddenTimeTextView();
                DebugLog.d("鲜花已满，停止增加。");
            } else {
                // Counts down one tick per run; at 0 it resets to TIME_DURATION and asks for a
                // flower, so on a fresh task the 120th run calls addFlowerCount.
                timeInterval--;
                if (timeInterval == 0) {
                    timeInterval = TIME_DURATION;
                    mVideoPresenter.addFlowerCount();
                    DebugLog.d("增加鲜花数量: " + timeInterval);
                }
                // Remaining time is passed in milliseconds, so 119 ticks left becomes 119000.
                mFlowerWindow.updateFlowerTime(timeInterval * 1000);
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Holds the bottom tool bar inflated from the stub and routes its four buttons through
     * onClickEvent.
     */
    class ExtendBottomView {

        @Bind(R.id.id_player_flower_view)
        ImageView mFlowerImageView;

        private BadgeView mBadgeView;

        public ExtendBottomView(View itemView) {
            ButterKnife.bind(this, itemView);
            // 鲜花数量角标
            mBadgeView = new BadgeView(itemView.getContext());
            mBadgeView.setTargetView(mFlowerImageView);
        }

        public void updateBadgeCount(int count) {
            mBadgeView.setBadgeCount(count);
        }

        @OnClick({R.id.id_player_share_view, R.id.id_player_flower_view, R.id.id_chat_edittext_view, R.id.id_player_scale_view})
        public void onClickEvent(View view) {
            switch (view.getId()) {
                case R.id.id_player_share_view:
                    UIUtils.startShare(NEMediaVideoActivity.this, mShareData);
                    break;
                case R.id.id_player_flower_view:
                    showFlowerWindow(view);
                    break;
                case R.id.id_chat_edittext_view:
                    showLiveChatWindow();
                    break;
                case R.id.id_player_scale_view:
                    // Marks the hand-off so onDestroy starts the video service with this stream,
                    // then leaves the screen.
                    isScaleVideoWindow = true;
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

}
