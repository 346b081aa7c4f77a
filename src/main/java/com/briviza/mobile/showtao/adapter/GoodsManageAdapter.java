/*
 * Each bind fills a row from the GoodsData at its position and gives both buttons the one listener
 * passed at construction. That listener must tell the buttons apart by view and read the goods
 * from the tag. setmOnSale picks which sale label every row shows.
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
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.GoodsData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

/**
 * Rows of the seller's goods: cover, title, price, a sale button (take off sale or put on sale,
 * by the list shown) and a delete button; both buttons carry their goods as tag.
 */
public class GoodsManageAdapter extends BaseRecyclerAdapter<GoodsData, GoodsManageAdapter.ViewHolder> {

    /**
     * Shared by the sale and delete buttons of all rows.
     */
    private final View.OnClickListener mOnClickListener;
    /**
     * True shows the take-off-sale label, false the put-on-sale label; starts true.
     */
    private boolean mOnSale = true;

    public GoodsManageAdapter(Context context, View.OnClickListener listener) {
        super(context);
        mOnClickListener = listener;
    }

    /**
     * Only stores the flag; rows already bound keep their label until rebound, so the caller
     * notifies afterwards.
     */
    public void setmOnSale(boolean onSale) {
        mOnSale = onSale;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_goods_manage_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
        GoodsData data = getItem(position);
        holder.idGoodsNameTextView.setText(data.getTitle());
        holder.idGoodsShopPriceTextView.setText("￥" + data.getShop_price());
        // into() the view itself, so a recycled row drops the previous goods' cover.
        Glide.with(itemView.getContext()).load(data.getImg())
                .placeholder(R.drawable.color_placeholder_drawable).into(holder.idGoodsCoverImageView);
        holder.idGoodsSaleView.setText(mOnSale ? R.string.string_manage_offsale_text
                : R.string.string_manage_onsale_text);
        // Tags are set on every bind because holders are recycled, so the tag always names the
        // goods now in the row, not one bound earlier.
        holder.idGoodsSaleView.setTag(data);
        holder.idGoodsSaleView.setOnClickListener(mOnClickListener);
        holder.idGoodsDeleteView.setTag(data);
        holder.idGoodsDeleteView.setOnClickListener(mOnClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_goods_cover_imageView)
        ImageView idGoodsCoverImageView;
        @Bind(R.id.id_goods_name_textView)
        TextView idGoodsNameTextView;
        @Bind(R.id.id_goods_shop_price_textView)
        TextView idGoodsShopPriceTextView;
        @Bind(R.id.id_goods_sale_view)
        TextView idGoodsSaleView;
        @Bind(R.id.id_goods_delete_view)
        TextView idGoodsDeleteView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
