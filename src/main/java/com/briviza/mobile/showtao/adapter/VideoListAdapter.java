package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.GoodsVideoData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

/**
 * The strip of a goods' videos, one caption cell each. Each item view carries its GoodsVideoData
 * as the view tag, and the cell at the select position is shown selected.
 */
public class VideoListAdapter extends BaseRecyclerAdapter<GoodsVideoData, VideoListAdapter.ViewHolder> {

    /**
     * Starts at 0: the first video plays first.
     */
    private int mSelectPosition = 0;

    public VideoListAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the position; the caller notifies for the selection to show.
     */
    public void setmSelectPosition(int selectPosition) {
        // No bounds check; a position outside the list leaves no cell selected.
        mSelectPosition = selectPosition;
    }

    public int getmSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_video_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
        GoodsVideoData videoData = getItem(position);
        itemView.setTag(videoData);
        // Set on every bind, so a recycled cell loses the selection it showed before.
        itemView.setSelected(position == mSelectPosition);
        holder.textView.setText(videoData.getText());
    }

    /**
     * The row layout's root is the TextView itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // A layout whose root is not a TextView throws ClassCastException here.
            textView = (TextView) itemView;
        }
    }
}
