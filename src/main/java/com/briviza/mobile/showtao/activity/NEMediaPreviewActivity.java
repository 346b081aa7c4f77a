/*
 * Host side of a live stream. onCreate reads LiveVideoData from the "liveData" extra, sets up the
 * push controller on the surface view, shows NEMediaPreviewFragment as the prepare step, and
 * builds the chat list, presenters, bottom bar and goods window. callBackLivePrepareTask starts
 * the chat and preview presenters, sets mLiveRunning, flips the switcher, starts pushing and
 * schedules screenshots; GetScreenShotTask re-posts itself to make a timed chain. Chat callbacks
 * update the message list, the header and the flower banner. Back handling ends the stream, posts
 * a leaveRoom event and, only once the live has started, opens the finish screen.
 */
package com.briviza.mobile.showtao.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.ChatMessageAdapter;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.fragment.NEMediaPreviewFragment;
import com.briviza.mobile.showtao.model.EventData;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.MessageData;
import com.briviza.mobile.showtao.model.ShareData;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatMessageTask;
import com.briviza.mobile.showtao.nim.ChatRoomManager;
import com.briviza.mobile.showtao.nim.FlowerAttachment;
import com.briviza.mobile.showtao.nim.GoodsAttachment;
import com.briviza.mobile.showtao.nim.MessageAttachment;
import com.briviza.mobile.showtao.nim.MessageTypeEnum;
import com.briviza.mobile.showtao.popup.GoodsListWindow;
import com.briviza.mobile.showtao.presenter.IMChatPresenter;
import com.briviza.mobile.showtao.presenter.NELivePreviewPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.video.LiveSurfaceView;
import com.briviza.mobile.showtao.video.VideoController;
import com.briviza.mobile.showtao.view.NELivePreviewTask;
import com.briviza.mobile.showtao.view.NEPreviewViewTask;
import com.briviza.mobile.showtao.widget.UIVideoHeaderView;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.darkeet.android.log.DebugLog;

/**
 * 直播预览界面
 */

public class NEMediaPreviewActivity extends BaseActivity implements NELivePreviewTask, NEPreviewViewTask {

    // 截屏间隔
    private static final int SCREEN_SHOT_INTERVAL = 60 * 1000;
    // 直播操作ViewSwitcher
    @Bind(R.id.id_live_switcher)
    ViewSwitcher mLiveSwitcher;
    // 网易云播放器 SurfaceView
    @Bind(R.id.videoview)
    LiveSurfaceView mVideoView;
    // 主播头像 昵称 关注粉丝数
    @Bind(R.id.id_live_avatar_imageView)
    ImageView mAvatarImageView;
    @Bind(R.id.id_live_nickname_textView)
    TextView mNickNameTextView;
    @Bind(R.id.id_live_follow_textView)
    TextView mFollowTextView;
    // IM聊天消息列表
    @Bind(R.id.id_listview)
    ListView mListView;
    // 送花信息
    @Bind(R.id.id_live_flower_view)
    TextView mFlowerTextView;
    // 直播底部ViewStub
    @Bind(R.id.id_media_living_bottom_view)
    ViewStub mViewStub;
    // 直播顶部Header
    @Bind(R.id.id_live_header_view)
    UIVideoHeaderView mLiveHeaderView;

    // 网易云推流控制器
    private VideoController mController;
    // Fragment管理者
    private FragmentManager mManager;
    // 直播商品窗口
    private GoodsListWindow mGoodsWindow;
    // 直播分享
    private ShareData mShareData;
    // 直播数据
    private LiveVideoData mVideoData;
    // IM聊天室控制层
    private IMChatPresenter mChatPresenter;
    // 直播预览控制层
    private NELivePreviewPresenter mPreviewPresenter;
    // IM聊天室消息适配器
    private ChatMessageAdapter mListAdapter;
    // 判断直播状态
    private boolean mLiveRunning;
    // 获取截屏handler
    private Handler mHandler;
    // 获取截屏task
    private GetScreenShotTask mShotTask;
    // 隐藏送花信息task
    private final ShowFlowerTask mFlowerTask = new ShowFlowerTask();
    // IM聊天室ID
    private String mRoomId;
    // 直播间ID
    private int mLiveId;
    // 直播间人数
    private int mMemberCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化屏幕参数
        setContentView(R.layout.activity_media_preview);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // The screen cannot start without a "liveData" extra, because the next lines dereference
        // it.
        mVideoData = getIntent().getParcelableExtra("liveData");
        // 直播分享
        mShareData = mVideoData.getShare();
        mLiveId = mVideoData.getLive_id();
        mRoomId = mVideoData.getRoom_id();
        // 定时截图任务
        mHandler = new Handler();
        // A single task instance is reused, so removeCallbacks in stopScreenShotTask can cancel
        // whichever post is pending.
        mShotTask = new GetScreenShotTask();
        // 调整主界面
        mManager = getSupportFragmentManager();
        // 初始化推流控制器
        mController = new VideoController(this, this);
        // 初始化摄像头
        mController.initVideoView(mVideoView, mVideoData.getPush_url());
        // 初始化直播准备界面
        initPrepareView();
        // 直播主界面初始化
        initializeView();
    }

    /**
     * 初始化直播准备界面
     */
    private void initPrepareView() {
        // The prepare fragment gets the same LiveVideoData under the same "liveData" key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveData", mVideoData);
        FragmentTransaction transaction = mManager.beginTransaction();
        transaction.replace(R.id.id_content_main, Fragment.instantiate(this, NEMediaPreviewFragment.class.getName(), bundle));
        // commitAllowingStateLoss commits even after state has been saved, at the cost of the
        // transaction not being restored with that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 直播界面初始化
     */
    private void initializeView() {
        // 更新直播间主播信息
        updateLiveUserTask();
        // IM聊天消息界面
        mListAdapter = new ChatMessageAdapter(this);
        mListView.setAdapter(mListAdapter);
        // 初始化直播预览控制层
        mPreviewPresenter = new NELivePreviewPresenter(this, this);
        // 初始化IM聊天室
        mChatPresenter = new IMChatPresenter(this, this);
        // The room id must be set here, because start in callBackLivePrepareTask works from it.
        mChatPresenter.setmRoomId(mRoomId);
        // The header shares this chat presenter instead of creating its own.
        mLiveHeaderView.setImChatPresenter(mChatPresenter);
        // 初始化底部按钮
        new ExtendBottomView(mViewStub.inflate());
        // 直播商品橱窗
        mGoodsWindow = new GoodsListWindow(this);
        // The goods window gets this activity so it can call back into it.
        mGoodsWindow.setmPreviewTask(this);
    }

    /**
     * 更新主播及直播间信息
     */
    private void updateLiveUserTask() {
        // 更新主播信息
        UserData userData = mModule.getUserData();
        mNickNameTextView.setText(userData.getName());
        UIUtils.loadAvatar(this, userData.getUser_face(), mAvatarImageView);
        // 更新直播间信息
        ShopData shopInfo = mVideoData.getShop_info();
        // When shop_info is null, the follow text keeps whatever the layout gives it.
        if (shopInfo != null) {
            mFollowTextView.setText(getString(R.string.string_live_follow_count_text, shopInfo.getFollow_count()));
        }
    }

    // 点击聊天消息
    @OnItemClick(R.id.id_listview)
    void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows that are not goods messages yield null, so only goods messages open a detail page.
        GoodsAttachment attachment = mListAdapter.getGoodsAttachment(position);
        if (attachment != null) {
            // 数据类型为商品，启动商品详情界面
            JumpUtils.startGoodsDetailAction(this, attachment.getId());
        }
    }

    // 直播在线人数
    @Override
    public void updateChatRoomInfoTask(ChatRoomInfo chatRoomInfo) {
        // 更新当前直播间聊天室人数
        if (chatRoomInfo != null) {
            // mMemberCount keeps the latest online count, and that value is what
            // stopMediaPreviewAction hands to the finish screen. A null info leaves the previous
            // count in place.
            mMemberCount = chatRoomInfo.getOnlineUserCount();
            DebugLog.d("聊天室在线人数：" + mMemberCount);
            mLiveHeaderView.updateMemberCountTextView(mMemberCount);
        }
    }

    // 直播预览商品信息
    @Override
    public void updateLivePreviewGoods(List<GoodsData> dataList) {
        // 更新直播商品窗口
        mGoodsWindow.updateGoodsList(dataList);
    }

    // 自定义消息通知
    @Override
    public void updateChatCustomMsgData(MsgAttachment msgAttachment) {
        // 获取到自定义消息
        MessageAttachment attachment = (MessageAttachment) msgAttachment;
        // The cast assumes every custom attachment reaching this method is a MessageAttachment;
        // every type except FLOWER is ignored.
        MessageTypeEnum messageTypeEnum = attachment.getType();
        // 不同类型的消息，处理不一样
        if (messageTypeEnum.equals(MessageTypeEnum.FLOWER)) {
            // 显示送花信息
            showFlowerMessage((FlowerAttachment) attachment);
        }
    }

    // 显示聊天室消息
    @Override
    public void updateChatMessageData(MessageData messageData) {
        // 更新IM聊天室界面
        mListAdapter.addDataList(messageData);
        mListAdapter.notifyDataSetChanged();
        // Selecting the last index keeps the newest message in view.
        mListView.setSelection(mListView.getCount() - 1);
    }

    // 更新直播间在线成员
    @Override
    public void updateChatRoomMembers(List<ChatRoomMember> chatRoomMembers) {
        // 更新直播在线人员
        mLiveHeaderView.updateChatMembers(chatRoomMembers);
    }

    // 在聊天室展示商品
    @Override
    public void showGoodsMessage(GoodsData goodsData) {
        // 显示直播商品，并通知聊天室消息
        GoodsAttachment attachment = new GoodsAttachment();
        // The goods fields are copied into an attachment that is sent to the room as a custom
        // message.
        attachment.setId(goodsData.getId());
        attachment.setTitle(goodsData.getTitle());
        attachment.setImage_url(goodsData.getImg());
        attachment.setPrice(goodsData.getShop_price());
        attachment.setSales(goodsData.getMonth_sold_count());
        // 发送自定义聊天室消息
        ChatRoomMessage customMessage = ChatRoomMessageBuilder.
                createChatRoomCustomMessage(mRoomId, attachment);
        ChatRoomManager.sendMessage(customMessage);
        // 更新聊天室界面
        MessageData messageData = ChatMessageTask.createChatGoodsMessage(attachment);
        // The sent goods message is also added to the local list through the same method used for
        // incoming messages.
        updateChatMessageData(messageData);
    }

    // 显示送花
    @Override
    public void showFlowerMessage(FlowerAttachment attachment) {
        // 显示送花信息
        String userName = attachment.getUser();
        Resources resource = getResources();
        // 设置花信息
        String reportData = resource.getString(R.string.string_live_video_flower_message_text, userName);
        // formatText colours the user name red inside the formatted message.
        mFlowerTextView.setText(UIUtils.formatText(reportData, userName, R.color.color_red));
        mFlowerTextView.setVisibility(View.VISIBLE);
        // 停留3秒钟后消失
        // An earlier message's pending hide is dropped, so each message shows its full 3 seconds.
        mFlowerTextView.removeCallbacks(mFlowerTask);
        mFlowerTextView.postDelayed(mFlowerTask, 3000);
    }

    // 显示隐藏直播下面工具栏
    @Override
    public void showLiveToolBarView(boolean isShown) {
        // 是否显示
        int visibility = isShown ? View.VISIBLE : View.INVISIBLE;
        // On an inflated ViewStub, setVisibility applies to the inflated bottom bar. INVISIBLE
        // keeps the bar's layout space.
        mViewStub.setVisibility(visibility);
        mLiveHeaderView.setVisibility(visibility);
    }

    @Override
    public void obtainScreenShotByteBuffer(byte[] byteBuffer) {
        // 获取直播截图二进制
        String storePath = mController.getScreenShotByteBuffer(byteBuffer);
        DebugLog.d("截图数据：" + storePath);
        // The presenter receives the stored file path returned by the controller, not the raw
        // bytes.
        mPreviewPresenter.updatePhoto(storePath);
    }

    // 启动获取截图任务
    private void startScreenShotTask() {
        // Posts one run of the screenshot task 60000 ms from now.
        mHandler.postDelayed(mShotTask, SCREEN_SHOT_INTERVAL);
    }

    // 停止获取截图任务
    private void stopScreenShotTask() {
        // Removes pending posts of the shot task, which breaks the chain until it is posted again.
        mHandler.removeCallbacks(mShotTask);
    }

    // 停止直播
    private void stopMediaPreviewAction() {
        // Before the live has started, back leaves without showing a finish screen.
        if (mLiveRunning) {
            // 跳转到直播结束界面
            JumpUtils.startMediaFinishAction(this, mLiveId, mMemberCount);
        }
    }

    @Override
    protected void onResume() {
        // Starts again what onPause stopped, also after a pause without a stop; screenshots run
        // only once the live has begun.
        if (mLiveRunning) startScreenShotTask();
        mController.resumeLiveStreaming();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The screenshot chain stops before streaming pauses, and onResume restarts both.
        stopScreenShotTask();
        mController.pauseLiveStreaming();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Order matters: streaming ends first, then subscribers are told to leave mRoomId, then the
     * finish screen opens with the last count (a header last showing 12 yields 12), and the base
     * back handling runs last.
     */
    @Override
    public void onBackPressed() {
        // 停止直播
        mController.finishLiveStreaming();
        // 通知离开聊天室
        EventBus.getDefault().post(new EventData("leaveRoom", mRoomId));
        // 停止直播任务
        stopMediaPreviewAction();
        super.onBackPressed();
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending post on mHandler, including the shot
     * task. The flower hide task is posted on the view, so this does not clear it.
     */
    @Override
    protected void onDestroy() {
        // 释放网易云推流相关资源
        mController.release();
        // 释放直播预览控制层
        mPreviewPresenter.release();
        // 移除截图任务
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 点击退出按钮
    @Override
    @OnClick(R.id.id_live_exit_view)
    public void callBackLiveExitTask() {
        // The exit button takes the same path as the system back key.
        onBackPressed();
    }

    // 切换镜头
    @Override
    public void callBackSwitchCameraTask() {
        // Same action as the switch button in the bottom bar.
        mController.switchCamera();
    }

    // 点击直播按钮开启直播
    @Override
    public void callBackLivePrepareTask() {
        DebugLog.d("直播开始");
        // 1.开始聊天室 2.请求告知直播中 3.显示推流界面
        mChatPresenter.start();
        // Chat starts first, then the preview presenter, and only then is the live marked as
        // running.
        mPreviewPresenter.start();
        mLiveRunning = true;
        // showNext moves the switcher to its next child, once for each live start.
        mLiveSwitcher.showNext();
        // 启动推流
        mController.startLiveStreaming();
        // 设置定时截屏信息
        mHandler.postDelayed(mShotTask, 5 * 1000);
    }

    // 直播主界面底部扩展工具栏
    class ExtendBottomView {

        public ExtendBottomView(View itemView) {
            // The instance is not stored anywhere; only the click listeners set up by bind refer
            // to it.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.id_live_goods_view, R.id.id_live_share_view, R.id.id_live_switch_view})
        public void startLiveClick(View view) {
            // Any id not listed here does nothing.
            switch (view.getId()) {
                // 点击商品橱窗
                case R.id.id_live_goods_view:
                    // The popup is anchored to the window's decor view.
                    mGoodsWindow.showPopupWindow(getWindow().getDecorView());
                    break;
                // 点击分享
                case R.id.id_live_share_view:
                    UIUtils.startShare(NEMediaPreviewActivity.this, mShareData);
                    break;
                // 点击摄像头切换
                case R.id.id_live_switch_view:
                    mController.switchCamera();
                    break;
            }
        }
    }

    // 获取直播截图
    class GetScreenShotTask implements Runnable {

        @Override
        public void run() {
            DebugLog.d("开始直播截图");
            // Asks the controller for a shot, then schedules the next run 60000 ms later.
            mController.enableScreenShot();
            startScreenShotTask();
        }
    }

    /**
     * One final instance is used so that showFlowerMessage can cancel a pending hide before
     * posting a new one.
     */
    class ShowFlowerTask implements Runnable {

        @Override
        public void run() {
            mFlowerTextView.setVisibility(View.INVISIBLE);
            // Also removes any other pending post of this task from the banner view.
            mFlowerTextView.removeCallbacks(this);
        }
    }
}
