/*
 * Shows goods detail content as images, one WrapImageView row per entry. Each row is given the
 * entry's width and height before loading starts. The image bytes then arrive asynchronously from
 * UIUtils.load.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.GoodsContentData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.widget.WrapImageView;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class GoodsDetailAdapter extends BaseRecyclerAdapter<GoodsContentData, GoodsDetailAdapter.ViewHolder> {
    /**
     * Kept for the loader call made on every bind.
     */
    private Context mContext;

    public GoodsDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int itemType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_goods_detail_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, int position, int itemType) {
        final GoodsContentData contentData = getDataList().get(position);
        // The row's root view is the WrapImageView itself; if the layout has a different root,
        // this cast throws.
        final WrapImageView imageView = (WrapImageView) holder.itemView;
        imageView.setImageSize(contentData.getWidth(), contentData.getHeight());
        // Loads raw bytes rather than a bitmap; the tag drops a late result of an older load on a
        // recycled row.
        imageView.setTag(contentData.getUrl());
        UIUtils.load(mContext, contentData.getUrl(), true, new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                // contentData is captured per bind, so this compares the URL this load was started
                // for with the one the view holds now. TextUtils.equals treats two nulls as equal,
                // so an entry with a null URL still accepts its result.
                if (TextUtils.equals(contentData.getUrl(), (String) imageView.getTag())) {
                    imageView.setImageByteData(resource);
                }
            }
        });
    }

    /**
     * Holds no child references; binding works on itemView directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
