/*
 * Connects a GoodsListAdapter.GoodsHolder to its goods row. bind finds the cover, title, price,
 * discount, name and logo views by id and assigns them to the holder. It then routes clicks on the
 * row container to the holder's onClick through a debouncing listener. unbind nulls the six view
 * fields but leaves the click listener on the view.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class GoodsListAdapter$GoodsHolder$$ViewBinder<T extends com.briviza.mobile.showtao.adapter.GoodsListAdapter.GoodsHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if its id is absent from source, so the
        // goods layout must contain all seven ids.
        view = finder.findRequiredView(source, R.id.id_goods_imageView, "field 'mGoodsImageView'");
        target.mGoodsImageView = finder.castView(view, R.id.id_goods_imageView, "field 'mGoodsImageView'");
        view = finder.findRequiredView(source, R.id.id_goods_title_view, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.id_goods_title_view, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.id_goods_price_view, "field 'mPriceTextView'");
        target.mPriceTextView = finder.castView(view, R.id.id_goods_price_view, "field 'mPriceTextView'");
        view = finder.findRequiredView(source, R.id.id_goods_discount_view, "field 'mDiscountTextView'");
        target.mDiscountTextView = finder.castView(view, R.id.id_goods_discount_view, "field 'mDiscountTextView'");
        view = finder.findRequiredView(source, R.id.id_goods_name_textView, "field 'mGoodsNameTextView'");
        target.mGoodsNameTextView = finder.castView(view, R.id.id_goods_name_textView, "field 'mGoodsNameTextView'");
        view = finder.findRequiredView(source, R.id.id_goods_logo_imageView, "field 'mGoodsLogoImageView'");
        target.mGoodsLogoImageView = finder.castView(view, R.id.id_goods_logo_imageView, "field 'mGoodsLogoImageView'");
        view = finder.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mGoodsImageView = null;
        target.mTitleTextView = null;
        target.mPriceTextView = null;
        target.mDiscountTextView = null;
        target.mGoodsNameTextView = null;
        target.mGoodsLogoImageView = null;
    }
}
