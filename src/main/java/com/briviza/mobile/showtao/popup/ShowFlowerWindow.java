/*
 * Shows a small popup above an anchor view with five flower icons, a countdown text and a send
 * button. The constructor inflates and binds the content, adds the icons and measures the content
 * so showPopupWindow can place it. setFlowerCount enables as many icons as the count, and
 * sendFlowerToUser closes the popup and hands the send to the NELivePlayerTask set beforehand.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.view.NELivePlayerTask;

import java.util.Locale;

public class ShowFlowerWindow {

    @Bind(R.id.id_flower_view) ViewGroup mFlowerViewGroup;
    @Bind(R.id.id_flower_time_textview) TextView mTimeTextView;
    @Bind(R.id.id_send_button) TextView mSendTextView;

    private static final int FLOWER_COUNT = 5;

    private int mPopupWidth;
    private int mPopupHeight;
    private int mFlowerCount;
    private NELivePlayerTask mVideoTask;

    private PopupWindow mPopupWindow;
    private Context context;

    public ShowFlowerWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.widget_video_flower_popup_item_view, null);
        ButterKnife.bind(this, contentView);
        // Must follow bind, since the icons are added to the bound mFlowerViewGroup.
        createFlowerList();

        // Measured with no size limit before showing, because the popup's own size is not known
        // until it is laid out; the height is needed for positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        mPopupWidth = contentView.getMeasuredWidth();
        mPopupHeight = contentView.getMeasuredHeight();

        mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setmVideoTask(NELivePlayerTask mVideoTask) {
        this.mVideoTask = mVideoTask;
    }

    private void createFlowerList() {
        for (int index = 0; index < FLOWER_COUNT; index ++) {
            ImageView viewFlower = (ImageView) LayoutInflater.from(context).
                    inflate(R.layout.widget_video_flower_list_item_view, mFlowerViewGroup, false);
            mFlowerViewGroup.addView(viewFlower);
        }
    }

    private void updateFlowerList() {
        int childSize = mFlowerViewGroup.getChildCount();
        for (int index = 0; index < childSize; index ++) {
            // The first mFlowerCount icons are enabled and the rest disabled, e.g. a count of 3
            // enables indexes 0 to 2 and disables 3 and 4; zero or less disables all.
            mFlowerViewGroup.getChildAt(index).setEnabled(index < mFlowerCount);
        }
    }

    public void showPopupWindow(View view) {
        if (!mPopupWindow.isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // The popup's left edge goes to the anchor's horizontal centre and its bottom to the
            // anchor's top, e.g. an anchor at (100, 800) that is 60 wide, under a popup 200 high,
            // gives (130, 600).
            int offsetX = location[0] + view.getWidth()/2;
            int offsetY = location[1] - mPopupHeight;
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isFlowerFill() {
        return mFlowerCount >= FLOWER_COUNT;
    }

    public void setFlowerCount(int count) {
        this.mFlowerCount = count;
        updateFlowerList();
    }

    public void updateFlowerTime(long millisecond) {
        String mText = context.getString(R.string.string_live_video_flower_count, stringForTime(millisecond));
        mTimeTextView.setText(mText);
        mTimeTextView.setVisibility(View.VISIBLE);
    }

    public void hiddenTimeTextView() {
        // The timer text is hidden only once all five flowers are filled; otherwise it stays.
        if (isFlowerFill()) {
            mTimeTextView.setVisibility(View.GONE);
        }
    }

    private String stringForTime(long timeMs) {
        // Rounds to the nearest second and drops hours, e.g. 61500 ms gives 62 s, shown as 01:02,
        // while 3600000 ms shows as 00:00.
        int totalSeconds = (int)(timeMs / 1000.0 + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @OnClick(R.id.id_send_button)
    public void sendFlowerToUser() {
        dismissPopupWindow();
        mVideoTask.sendFlowerToLiveUser();
    }
}
