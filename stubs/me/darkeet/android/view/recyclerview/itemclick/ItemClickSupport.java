/* Stand-in for the me.darkeet.android library (not served): item clicks for a RecyclerView. */
package me.darkeet.android.view.recyclerview.itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds item clicks to a RecyclerView: every child view attached to the RecyclerView gets a click
 * listener that reports the item's adapter position and id. One instance is kept per
 * RecyclerView, as a tag on it.
 */
public class ItemClickSupport {

    /**
     * Tag key for the instance. View.setTag(int, Object) needs a key whose top byte is at least 2;
     * 0x5e keeps it clear of the app's own 0x7f resource ids.
     */
    private static final int TAG_KEY = 0x5e0c1c01;

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            // A click that lands while the adapter is being updated has no position to report.
            if (position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(mRecyclerView, view, position, holder.getItemId());
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(mOnClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setTag(TAG_KEY, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * Returns the instance attached to the RecyclerView, attaching one on the first call.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(TAG_KEY);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
