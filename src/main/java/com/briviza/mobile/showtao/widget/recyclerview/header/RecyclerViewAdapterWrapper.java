/*
 * Forwards adapter operations to a wrapped RecyclerView adapter, so subclasses override only what
 * they change. The constructor hooks an observer onto the wrapped adapter that re-announces its
 * changes through this wrapper's notify methods. Observer registration is itself forwarded, so
 * observers added to the wrapper end up attached to the wrapped adapter. View holders, view types,
 * counts and ids come from the wrapped adapter, so positions match one to one unless a subclass
 * changes them.
 */
package com.briviza.mobile.showtao.widget.recyclerview.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter装饰者基类
 *
 * 此为基类型, 不负责具体业务处理, 将操作转发给被包装的Adapter
 */

public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {
    /**
     * Set once in the constructor and must be non-null, since the constructor calls it
     * immediately.
     */
    protected final RecyclerView.Adapter mWrappedAdapter;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter wrapped) {
        mWrappedAdapter = wrapped;

        // Registered for the wrapper's lifetime; nothing here unregisters it.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Relayed as a single move from fromPosition to toPosition.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /*
     * 使用装饰者模式, 操作转发给被包装的Adapter
     *
     *
     * 核心接口与类: Adapter.onCreateViewHolder, Adapter.onBindViewHolder, ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Receives the same viewType the wrapped adapter returned from getItemViewType, so its
        // holders are created and bound unchanged.
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mWrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mWrappedAdapter.getItemViewType(position);
    }

    /**
     * Sets this wrapper's own flag, which the RecyclerView reads; the wrapped adapter's cannot
     * change while this wrapper observes it.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return mWrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return mWrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Forwarded, so a RecyclerView using this wrapper listens on the wrapped adapter's
        // observable rather than this wrapper's own.
        mWrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mWrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Lets callers reach the inner adapter, for example to change its data.
     */
    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }
}
