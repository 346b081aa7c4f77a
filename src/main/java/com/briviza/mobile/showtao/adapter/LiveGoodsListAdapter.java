/*
 * Shows one row per GoodsData item in a RecyclerView. Each row has a single layout with a title
 * and an image, and the image is loaded with Glide. Rows map one to one onto the data list, with
 * no extra header or footer rows.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.GoodsData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class LiveGoodsListAdapter extends BaseRecyclerAdapter<GoodsData, LiveGoodsListAdapter.ViewHolder> {


    private Context context;

    public LiveGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * itemType is ignored, because every row uses the same layout and holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, final int itemType) {
        View view = inflater.inflate(R.layout.adapter_live_goods_list_item_view,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder viewHolder, final int position, final int itemType) {
        // The list is read directly by position, since this adapter adds no rows of its own.
        GoodsData goodsData = getDataList().get(position);
        // The row view carries its GoodsData as a tag, so code that receives the row view can read
        // the item back from it.
        viewHolder.itemView.setTag(goodsData);
        viewHolder.textView.setText(goodsData.getTitle());
        // The placeholder shows until the image arrives. Loading into an ImageView that already
        // has a request replaces that earlier request, so a reused row does not show the previous
        // item's image.
        Glide.with(context)
                .load(goodsData.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)  //缓存原始图片和转换后的图片
                .placeholder(R.drawable.color_placeholder_drawable)
                .into(viewHolder.imageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.id_textView) TextView textView;
        @Bind(R.id.id_imageView) ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
