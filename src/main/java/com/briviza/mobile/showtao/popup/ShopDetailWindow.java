/*
 * Shows a shop's profile in a centred, focusable popup: name, avatar, rating, rank text, follow
 * and flower counts, description, coloured tags and a scrolling comment list. The constructor
 * inflates and binds the content once and builds the popup and adapter; setShopData then fills
 * everything from a ShopData and can be called again to refresh it. Taps on follow are handed to
 * the NELivePlayerTask set through setmVideoTask, and close dismisses the popup.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.LiveCommentAdapter;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.NELivePlayerTask;

import java.util.List;

import me.darkeet.android.util.DeviceUtils;

public class ShopDetailWindow {

    @Bind(R.id.id_recyclerView) RecyclerView recyclerView;

    @Bind(R.id.id_shop_tags_view) ViewGroup mShopTagViewLayout;
    @Bind(R.id.id_avatar_imageView) ImageView mAvatarImageView;
    @Bind(R.id.id_shop_name) TextView mShopNameTextView;
    @Bind(R.id.id_shop_follow) TextView mShopFollowTextView;
    @Bind(R.id.id_shop_flower) TextView mShopFlowerTextView;
    @Bind(R.id.id_shop_desc) TextView mShopDescTextView;
    @Bind(R.id.id_shop_rating_view) RatingBar mShopRatingBarView;
    @Bind(R.id.id_shop_sale_view) TextView mShopSaleTextView;
    @Bind(R.id.id_follow_button) TextView mShopFollowButton;

    private PopupWindow mPopupWindow;
    private Context context;
    private NELivePlayerTask mVideoTask;
    private LiveCommentAdapter mListAdapter;

    public ShopDetailWindow(Context context) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.widget_video_shop_popup_item_view, null);
        // Binding must come before anything else because the RecyclerView set up below is a bound
        // field.
        ButterKnife.bind(this, contentView);

        // Width is the screen width less 200 pixels, e.g. 1080 gives 880; height wraps the
        // content, and the last argument makes the popup focusable.
        int mPopupWidth = DeviceUtils.getScreenWidth(context) - 200;
        mPopupWindow = new PopupWindow(contentView, mPopupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        mListAdapter = new LiveCommentAdapter(context);
        recyclerView.setAdapter(mListAdapter);
    }

    public void setmVideoTask(NELivePlayerTask mVideoTask) {
        this.mVideoTask = mVideoTask;
    }

    public void showPopupWindow(View view) {
        // Guarding on isShowing keeps a second call from showing the same popup again; it is
        // centred on the window that holds the anchor view, with no offset.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setShopData(ShopData mShopData) {
        // A null ShopData changes nothing, leaving whatever an earlier call displayed.
        if (mShopData != null) {
            // The count is both the argument of the format string and the substring passed to
            // formatText, e.g. a follow count of 12 is supplied as "12" twice.
            String mFollowText = context.getString(R.string.string_goods_detail_follow_text, "" + mShopData.getFollow_count());
            mShopFollowTextView.setText(UIUtils.formatText(mFollowText, "" + mShopData.getFollow_count()));
            String mFlowerText = context.getString(R.string.string_live_video_shop_detail_flower_text, "" + mShopData.getFlower_count());
            mShopFlowerTextView.setText(UIUtils.formatText(mFlowerText, "" + mShopData.getFlower_count()));
            // An empty or null description hides the row instead of showing a blank line.
            if (!TextUtils.isEmpty(mShopData.getDesc())) {
                mShopDescTextView.setText(mShopData.getDesc());
                mShopDescTextView.setVisibility(View.VISIBLE);
            } else {
                mShopDescTextView.setVisibility(View.GONE);
            }
            mShopNameTextView.setText(mShopData.getName());
            UIUtils.loadAvatar(context, mShopData.getLogo(), 75, 75, mAvatarImageView);
            mShopRatingBarView.setRating(mShopData.getStars());
            mShopSaleTextView.setText(mShopData.getRank());
            updateFollowState(mShopData.isFollow());
            updateTagList(mShopData.getTags());
            // The comment count is given to the adapter before the list, and notifyDataSetChanged
            // then redraws the RecyclerView with both.
            mListAdapter.setmCommentSize(mShopData.getComment_list().size());
            mListAdapter.setDataList(mShopData.getComment_list());
            mListAdapter.notifyDataSetChanged();
        }
    }

    public void updateFollowState(boolean isFollow) {
        if (isFollow) {
            mShopFollowButton.setText(R.string.string_live_video_already_follow_text);
        } else {
            mShopFollowButton.setText(R.string.string_common_follow);
        }
    }

    private void updateTextDrawable(TextView textView, String bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor accepts forms such as "#FF8800" and throws IllegalArgumentException for
        // a string it cannot parse, so each tag's bgcolor must be in such a form.
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setCornerRadius(15f);
        textView.setBackgroundDrawable(drawable);
        // Padding is 3 dp converted to pixels for the device, applied on all four sides.
        int padding = (int) DeviceUtils.dp2px(context, 3f);
        textView.setPadding(padding, padding, padding, padding);
    }

    /**
     * The tags of an earlier call are replaced by this shop's.
     */
    private void updateTagList(List<ShopData.ShopTag> shopTags) {
        mShopTagViewLayout.removeAllViews();
        for (ShopData.ShopTag shopTag : shopTags) {
            // Inflating with the parent but attachToRoot false gives the tag the parent's layout
            // params without attaching it; addView below attaches it.
            TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_video_shop_popup_tag_item_view, mShopTagViewLayout, false);
            updateTextDrawable(mTextView, shopTag.getBgcolor());
            mTextView.setText(shopTag.getText());
            mShopTagViewLayout.addView(mTextView);
        }
    }

    @OnClick({R.id.id_follow_button, R.id.id_shop_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_follow_button:
                // Following is delegated to the video task; this window does not change the button
                // text itself, and updateFollowState must be called for that.
                mVideoTask.startFollowUserTask();
                break;
            case R.id.id_shop_close:
                dismissPopupWindow();
                break;
            default:
                break;
        }
    }
}
