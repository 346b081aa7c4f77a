/*
 * Feeds a home-page list of mixed rows, where each IndexData item carries either shop data or
 * goods data. getItemViewType maps the item's type string to one of two view types. newView,
 * onCreateViewHolder and onBindViewHolder each branch on that same type value, so the layout, the
 * holder class and the bind method chosen for a row agree. The two holders get their view fields
 * through ButterKnife binding of the inflated row.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.IndexData;
import com.briviza.mobile.showtao.model.IndexGoodsData;
import com.briviza.mobile.showtao.model.IndexShopData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.widget.UIGoodsItemView;
import com.briviza.mobile.showtao.widget.WrapImageView;

import me.darkeet.android.adapter.BaseListAdapter;

public class HomepageListAdapter extends BaseListAdapter<IndexData, HomepageListAdapter.ViewHolder> {

    /**
     * The two type constants are 0 and 1, which stays inside the range 0 to ITEM_TYPE_SIZE - 1
     * that getItemViewType must keep to.
     */
    private static final int ITEM_TYPE_SIZE = 2;
    private static final int ITEM_SHOP_TYPE = 0;
    private static final int ITEM_GOODS_TYPE = 1;

    private Context context;

    public HomepageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_SIZE;
    }

    @Override
    public int getItemViewType(final int position) {
        // Null items and unknown type strings fall back to ITEM_SHOP_TYPE, so they are bound as shop
        // rows and bindShopView then reads getShopData from them.
        int type = ITEM_SHOP_TYPE;
        IndexData indexData = getItem(position);
        if (indexData != null) {
            // getType() must not return null, because a switch on a null String throws
            // NullPointerException and never reaches default.
            switch (indexData.getType()) {
                case "shop":
                    type = ITEM_SHOP_TYPE;
                    break;
                case "goods":
                    type = ITEM_GOODS_TYPE;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, int viewType) {
        if (viewType == ITEM_SHOP_TYPE) {
            return new ShopItemHolder(view);
        } else if (viewType == ITEM_GOODS_TYPE) {
            return new GoodsItemHolder(view);
        }
        return null;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup viewGroup, final int viewType) {
        if (viewType == ITEM_SHOP_TYPE) {
            return inflater.inflate(R.layout.adapter_homepage_shop_item_view,
                    viewGroup, false);
        } else if (viewType == ITEM_GOODS_TYPE) {
            return inflater.inflate(R.layout.adapter_homepage_goods_item_view,
                    viewGroup, false);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final View view, final ViewHolder viewHolder, final int position, final int viewType) {
        if (viewType == ITEM_SHOP_TYPE) {
            bindShopView((ShopItemHolder) viewHolder, position);
        } else if (viewType == ITEM_GOODS_TYPE) {
            bindGoodsView((GoodsItemHolder) viewHolder, position);
        }
    }

    /**
     * Fills a shop row from the item's IndexShopData. The getters are called without a null check,
     * so the item and its shop data must both be present.
     */
    private void bindShopView(final ShopItemHolder holder, final int position) {
        IndexData indexData = getItem(position);
        IndexShopData shopData = indexData.getShopData();
        holder.mShopNameTextView.setText(shopData.getName());
        holder.mGoodsCountTextView.setText(shopData.getGoods_count());

        // The goods list is handed to the embedded UIGoodsItemView. The description is hidden on
        // every bind, so a reused row never shows it.
        holder.mGoodsItemView.updateListView(shopData.getGoods_data());
        holder.mShopDescTextView.setVisibility(View.GONE);
        holder.mViewCountTextView.setText(shopData.getUser_count());

        // The logo goes through the avatar loader and the cover through the plain image loader,
        // each into its own view.
        UIUtils.loadAvatar(context, shopData.getLogo(), holder.mAvatarImageView);
        UIUtils.loadImage(context, shopData.getCover(), holder.mImageView);
    }

    /**
     * Fills a goods row from IndexGoodsData. Its getters are likewise called unchecked, so the
     * goods data must be present.
     */
    private void bindGoodsView(final GoodsItemHolder holder, final int position) {
        IndexData indexData = getItem(position);
        IndexGoodsData goodsData = indexData.getGoodsData();
        holder.mTitleTextView.setText(goodsData.getTitle());

        // The market price is struck through by GoodsItemHolder.
        holder.mShopPriceTextView.setText("￥" + goodsData.getPrice());
        // Concatenation puts the currency sign before the value; a market price of 99 shows as
        // ￥99.
        holder.mMarketPriceTextView.setText("￥" + goodsData.getMarket_price());
        // The cover's width and height go to the WrapImageView before the byte load starts below.
        holder.mImageView.setImageSize(goodsData.getCover_w(), goodsData.getCover_h());
        // The tag records the cover this row wants now, so bytes of an earlier item are dropped
        // once the row has been recycled.
        final String cover = goodsData.getCover();
        holder.mImageView.setTag(cover);
        // The cover is fetched as raw bytes into a SimpleTarget rather than loaded straight into
        // the view, so the callback can compare tags before it applies the bytes.
        UIUtils.load(context, cover, false, new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                if (TextUtils.equals(cover, (String) holder.mImageView.getTag())) {
                    holder.mImageView.setImageByteData(resource);
                }
            }
        });
        // TextUtils.isEmpty treats null as empty. Both branches set visibility, because a reused
        // row may still carry the other state.
        if (TextUtils.isEmpty(goodsData.getSub_title())) {
            holder.mSubTitleTextView.setVisibility(View.GONE);
        } else {
            holder.mSubTitleTextView.setVisibility(View.VISIBLE);
            holder.mSubTitleTextView.setText(goodsData.getSub_title());
        }
    }

    /**
     * Empty common base, so the adapter can keep both row holders under one type parameter.
     */
    static class ViewHolder {
    }

    static class ShopItemHolder extends ViewHolder {

        @Bind(R.id.id_view_count_textView) TextView mViewCountTextView;
        @Bind(R.id.id_avatar_imageView) ImageView mAvatarImageView;
        @Bind(R.id.id_shopName_textView) TextView mShopNameTextView;
        @Bind(R.id.id_goods_count_textview) TextView mGoodsCountTextView;
        @Bind(R.id.id_imageView) ImageView mImageView;
        @Bind(R.id.id_desc_textview) TextView mShopDescTextView;
        @Bind(R.id.id_goods_itemView) UIGoodsItemView mGoodsItemView;

        public ShopItemHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for goods rows. Its image field is the app's WrapImageView, which bindGoodsView needs
     * for its size and byte setters.
     */
    static class GoodsItemHolder extends ViewHolder {

        @Bind(R.id.id_imageView) WrapImageView mImageView;
        @Bind(R.id.id_title_textView) TextView mTitleTextView;
        @Bind(R.id.id_subtitle_textView) TextView mSubTitleTextView;
        @Bind(R.id.id_shopPrice_textView) TextView mShopPriceTextView;
        @Bind(R.id.id_marketPrice_textView) TextView mMarketPriceTextView;
        @Bind(R.id.id_viewDetail_textview) TextView mViewDetailTextView;

        public GoodsItemHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            // setFlags replaces the paint's whole flag set with strike-through alone. It runs once
            // per holder, and the holder stays with its row, so the market price stays struck
            // through on every rebind.
            mMarketPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
