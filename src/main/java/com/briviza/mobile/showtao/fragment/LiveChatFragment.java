/*
 * A bottom-anchored dialog for typing live-room chat, with a pageable emoji panel. Callers set the
 * session id and player task, then show it through showFragment. Sending passes the text to
 * ChatRoomManager, echoes it to the player task and dismisses. Any dismissal asks the player task
 * to show its toolbar again. Emoji picks arrive as String events on the EventBus and are appended
 * to the text. The emoji button toggles the panel, sizing the pager to 24-icon pages each time it
 * opens.
 */
package com.briviza.mobile.showtao.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.constant.IntentConstants;
import com.briviza.mobile.showtao.emojicon.EmojiconHandler;
import com.briviza.mobile.showtao.nim.ChatMessageTask;
import com.briviza.mobile.showtao.nim.ChatRoomManager;
import com.briviza.mobile.showtao.view.NELivePlayerTask;
import com.briviza.mobile.showtao.widget.PageIndicator;

import de.greenrobot.event.EventBus;

import me.darkeet.android.util.Utils;

/**
 * 直播间聊天输入框界面<br/>
 */
public class LiveChatFragment extends DialogFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = "liveChat";
    /**
     * Icons per emoji page, used to derive the page count.
     */
    private static final int EMOJI_SIZE = 24;

    @Bind(R.id.id_viewPager)
    ViewPager mViewPager;

    @Bind(R.id.id_pageIndicator)
    PageIndicator mPageIndicator;

    @Bind(R.id.id_post_chat_editview)
    EditText mContentEditText;

    private String mSessionId;
    /**
     * Must be set before the dialog is dismissed or a message is sent, since onDismiss and
     * postChatContent call it without a null check.
     */
    private NELivePlayerTask mVideoTask;

    /**
     * Whether the emoji panel is open; flipped by each emoji button tap.
     */
    private boolean mShowIcon;

    private EmojiconPagerAdapter mPagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's size is ignored; onActivityCreated sizes
        // the dialog window instead.
        View contentView = inflater.inflate(R.layout.fragment_video_chat, null);
        ButterKnife.bind(this, contentView);
        mViewPager.addOnPageChangeListener(this);
        // The child fragment manager makes the emoji page fragments belong to this dialog.
        mPagerAdapter = new EmojiconPagerAdapter(this.getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        return contentView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog exists by now, so its window is made transparent and undimmed, full width at
        // the screen bottom, with height fitted to content.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    /**
     * 显示输入框
     */
    public void showFragment(FragmentManager fm) {
        show(fm, TAG);
    }


    public void setmSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setmVideoTask(NELivePlayerTask mVideoTask) {
        this.mVideoTask = mVideoTask;
    }

    @OnClick({R.id.id_post_chat_emoji, R.id.id_post_chat_send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_post_chat_emoji:
                // Opening recomputes the page count and refreshes the pager; closing only hides
                // the panel.
                if (!mShowIcon) {
                    mShowIcon = true;
                    initEmojiconView();
                } else {
                    mShowIcon = false;
                    showEmojiconView(false);
                }
                break;

            case R.id.id_post_chat_send_btn:
                postChatContent();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one after sending.
        mVideoTask.showLiveToolBarView(true);
    }

    /**
     * 显示Emojicon表情界面
     */
    private void showEmojiconView(boolean isShown) {
        int visibility = isShown ? View.VISIBLE : View.GONE;
        mViewPager.setVisibility(visibility);
        mPageIndicator.setVisibility(visibility);
    }

    /**
     * 发送内容
     */
    private void postChatContent() {
        // Empty text is ignored and the dialog stays open.
        if (!TextUtils.isEmpty(mContentEditText.getText())) {
            String chatContent = mContentEditText.getText().toString();
            ChatRoomManager.sendMessage(mSessionId, chatContent);
            Utils.hideSoftInputFromWindow(mContentEditText);

            // The sent text is also handed to the player task as a local chat message.
            mVideoTask.updateChatMessageData(ChatMessageTask.createChatTextMessage(chatContent));
            mContentEditText.setText("");
            mContentEditText.clearFocus();
            this.dismiss();
        }
    }

    /**
     * 初始化数值
     */
    private void initEmojiconView() {
        // The keyboard is hidden so the emoji panel shows in its place.
        Utils.hideSoftInputFromWindow(mContentEditText);
        String[] emojiconList = EmojiconHandler.getEmojiIconList();

        int pageCount;
        int totalSize = emojiconList.length;
        // Ceiling division: 50 icons give 50 / 24 = 2 remainder 2, so 3 pages; 48 give 2 pages; 0
        // give 0 pages.
        if (totalSize % EMOJI_SIZE == 0) {
            pageCount = totalSize / EMOJI_SIZE;
        } else {
            pageCount = totalSize / EMOJI_SIZE + 1;
        }

        mPageIndicator.setDotCount(pageCount);
        mPagerAdapter.setmPageSize(pageCount);
        // Needed so the pager reads the new count from getCount.
        mPagerAdapter.notifyDataSetChanged();
        showEmojiconView(true);
    }

    /**
     * 监听emojiconFragment图标增加事件
     */
    public void onEvent(String emojiconTag) {
        // Every String posted to the default EventBus while registered is appended here. The
        // cursor then moves to the end of the text.
        mContentEditText.append(EmojiconHandler.buildEmojiString(emojiconTag));
        mContentEditText.setSelection(mContentEditText.getText().length());
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onCreateView, since a new pager is bound if the view is
        // recreated.
        mViewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator's active dot on the selected page.
        mPageIndicator.setActiveDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //======================================= Fragment内部类 =======================================
    static class EmojiconPagerAdapter extends FragmentStatePagerAdapter implements IntentConstants {
        /**
         * Number of emoji pages; 0 until initEmojiconView sets it, so the pager starts empty.
         */
        private int mPageSize = 0;

        public EmojiconPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setmPageSize(int mPageSize) {
            this.mPageSize = mPageSize;
        }

        @Override
        public int getCount() {
            return mPageSize;
        }

        @Override
        public Fragment getItem(int pos) {
            // Each page is a new EmojiconFragment for its index. FragmentStatePagerAdapter may
            // destroy off-screen pages and create them again here.
            return EmojiconFragment.newInstance(pos);
        }
    }
}
