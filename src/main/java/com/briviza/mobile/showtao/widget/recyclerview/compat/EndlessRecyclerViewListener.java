/*
 * Triggers paging when a RecyclerView comes to rest at its end. When scrolling turns idle, the
 * listener's hasNext is asked with the layout manager's current item count. If it answers true and
 * the last item is visible, loadMoreData is called. Nothing is checked while the list is still
 * moving.
 */
package com.briviza.mobile.showtao.widget.recyclerview.compat;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滚动状态监听器
 */
public class EndlessRecyclerViewListener extends RecyclerView.OnScrollListener {
    private OnLoadMoreListener mOnLoadMoreListener;

    public EndlessRecyclerViewListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * 监听RecyclerView滚动状态的改变.
     * View手势移动停止后, 移动停止时新状态回调
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // The four conditions short-circuit in order, so hasNext is not called when no listener is
        // set or the scroll has not stopped.
        if (mOnLoadMoreListener != null
                && newState == RecyclerView.SCROLL_STATE_IDLE
                && mOnLoadMoreListener.hasNext(manager.getItemCount())
                && isViewReachBottomEdge(manager))//移动停止, 有下一页可加载, 且View触底.
        {
            // 当不滚动时进行加载操作
            mOnLoadMoreListener.loadMoreData();
        }
    }

    /**
     * RecyclerView是否触底.
     * 最后一个条目可见, 最后一个条目的position+1=itemCount
     */
    private boolean isViewReachBottomEdge(RecyclerView.LayoutManager manager) {
        int lastPosition = RecyclerViewExtension.getLastVisiblePosition(manager);
        // Reaching the bottom means the last visible position is the final adapter index, for
        // example 19 when there are 20 items.
        return lastPosition == manager.getItemCount() - 1;
    }

    /**
     * 加载更多事件接口
     */
    public interface OnLoadMoreListener {
        void loadMoreData();

        boolean hasNext(int currentTotalCount);
    }
}
