/*
 * Feeds a list of image URL strings into rows that share one layout, each showing a remote
 * thumbnail with a delete icon. When mShowTitle is set, one extra slot is added after the real
 * items. getItemViewType marks that last slot, getItem returns null for it, and onBindViewHolder
 * treats a null or empty string as the upload placeholder. Both row kinds use the same layout and
 * the same ViewHolder, so binding alone decides how a row looks.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briviza.mobile.showtao.R;

import me.darkeet.android.adapter.BaseListAdapter;
import me.darkeet.android.util.DeviceUtils;

/**
 * 商品详情适配器
 */
public class GoodsImageAdapter extends BaseListAdapter<String, GoodsImageAdapter.ViewHolder> {

    // ITEM类型，标题，普通，尺码
    private final static int ITEM_TYPE_TITLE = 0;
    private final static int ITEM_TYPE_NORMAL = 1;
    private final static int ITEM_TYPE_SIZE = 2;

    /**
     * When true, one placeholder row is appended after the real URLs; set through setmShowTitle.
     */
    private boolean mShowTitle;
    private int mBitmapWidth;

    public GoodsImageAdapter(Context context) {
        super(context);
        // Square decode size for the thumbnails, 80dp in pixels, e.g. 240 px at density 3.
        mBitmapWidth = (int) DeviceUtils.dp2px(context, 80.0F);
    }

    public void setmShowTitle(boolean mShowTitle) {
        this.mShowTitle = mShowTitle;
    }

    @Override
    public int getCount() {
        // Example: 3 URLs with the flag on give 4 rows, and the last one is the placeholder.
        return mShowTitle ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public String getItem(int position) {
        // The placeholder position returns null instead of indexing the list, which would
        // otherwise read past its end (position 3 of a 3-item list).
        return getItemViewType(position) == ITEM_TYPE_NORMAL ? super.getItem(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return (mShowTitle && position == getCount() - 1) ? ITEM_TYPE_TITLE : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        // Only types 0 and 1 are returned by getItemViewType; ITEM_TYPE_SIZE is never produced.
        return 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(View contentView, int viewType) {
        return new ViewHolder(contentView);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_goods_image_list_item_view, parent, false);
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder holder, int position, int viewType) {
        String urlString = getItem(position);
        // Placeholder path: the row is selected, the delete icon is hidden and the upload icon is
        // shown. An empty string stored in the data also lands here.
        if (TextUtils.isEmpty(urlString)) {
            convertView.setSelected(true);
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.ic_upload_goods_detail);
        } else {
            convertView.setSelected(false);
            holder.deleteView.setVisibility(View.VISIBLE);
            // Skips Glide's memory cache but caches on disk, shows a 20% thumbnail first, and
            // decodes at mBitmapWidth square.
            Glide.with(convertView.getContext())
                    .load(urlString)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.2f)
                    .override(mBitmapWidth, mBitmapWidth).into(holder.imageView);
        }
    }

    static class ViewHolder {
        @Bind(R.id.id_photo_imageView)
        ImageView imageView;
        @Bind(R.id.id_photo_deleteView)
        ImageView deleteView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
