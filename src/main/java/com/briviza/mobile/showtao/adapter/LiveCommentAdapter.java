/*
 * Shows chat comments in a RecyclerView, with an optional header row first and an optional footer
 * row last. The header and footer flags shift positions: getItemCount adds one row for each flag
 * that is on, getItemViewType picks header or footer by position, and getItem subtracts one when
 * the header is shown, so adapter positions map to list indexes. Callers set the count and flags
 * through the setters, and the next count, type or bind call reads them.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.CommentData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class LiveCommentAdapter extends BaseRecyclerAdapter<CommentData, RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    /**
     * Set apart from the data list; only the header text reads it.
     */
    private int mCommentSize = 0;
    private boolean mShowHeader = true;
    private boolean mShowFooter = false;

    public LiveCommentAdapter(Context context) {
        super(context);
    }

    public void setmCommentSize(int mCommentSize) {
        this.mCommentSize = mCommentSize;
    }

    public void setmShowHeader(boolean mShowHeader) {
        this.mShowHeader = mShowHeader;
    }

    public void setmShowFooter(boolean mShowFooter) {
        this.mShowFooter = mShowFooter;
    }

    /**
     * With the header shown, position 1 maps to list index 0, and position 0 would give index -1.
     * Call it only for normal rows.
     */
    @Override
    public CommentData getItem(int position) {
        return mShowHeader ? getDataList().get(position - 1) :
                getDataList().get(position);
    }

    @Override
    public int getItemCount() {
        // super.getItemCount() is the base count before the extra rows. For example, 3 comments
        // with both flags on give a total of 5.
        int total = super.getItemCount();
        if (mShowHeader) {
            total++;
        }
        if (mShowFooter) {
            total++;
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowHeader && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        // With 3 comments and both flags on, the total is 5, so position 4 is the footer. The
        // header is tested first, so with no comments and both flags on, position 0 is the header
        // and position 1 the footer.
        if (mShowFooter && position == getItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, final int itemType) {
        if (itemType == ITEM_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.adapter_live_shop_comment_header_item_view,
                    viewGroup, false);
            return new HeaderHolder(view);
        } else if (itemType == ITEM_TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.adapter_live_shop_comment_list_item_view,
                    viewGroup, false);
            return new ViewHolder(view);
        } else if (itemType == ITEM_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.adapter_live_shop_comment_footer_item_view,
                    viewGroup, false);
            return new FooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(View view, RecyclerView.ViewHolder viewHolder, final int position, final int itemType) {
        if (itemType == ITEM_TYPE_HEADER) {
            // The header layout's root must itself be a TextView for this cast. The count
            // formatted into the string comes from mCommentSize, not from the size of the list.
            TextView headerTextView = (TextView) viewHolder.itemView;
            headerTextView.setText(view.getResources().getString(R.string.string_live_video_comment_header_text, mCommentSize));
        } else if (itemType == ITEM_TYPE_NORMAL) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // getItem applies the header offset, so this position is the adapter position, not a
            // list index.
            CommentData commentData = getItem(position);
            holder.contentView.setText(commentData.getComment());
            holder.userNameView.setText(commentData.getNick_name());
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_comment_rating_view) RatingBar ratingBar;
        @Bind(R.id.id_comment_content_textview) TextView contentView;
        @Bind(R.id.id_comment_userName_textview) TextView userNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
