/*
 * Binds a GoodsBuyWindow to its inflated layout. bind finds the cover image, the style, price and
 * type texts, the product grid and the quantity field by id, and casts each into the target's
 * field. It then sends clicks on the close view and the confirm button to the target's onClick.
 * unbind nulls the six view fields and leaves the listeners in place.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class GoodsBuyWindow$$ViewBinder<T extends GoodsBuyWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_goods_avatar_imageView, "field 'mGoodsCoverImageView'");
    target.mGoodsCoverImageView = finder.castView(view, R.id.id_goods_avatar_imageView, "field 'mGoodsCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_goods_style_view, "field 'mGoodsStyleTextView'");
    target.mGoodsStyleTextView = finder.castView(view, R.id.id_goods_style_view, "field 'mGoodsStyleTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_price_view, "field 'mGoodsPriceTextView'");
    target.mGoodsPriceTextView = finder.castView(view, R.id.id_goods_price_view, "field 'mGoodsPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
    // castView casts to the field's declared type, here ComputeEditText, so the layout must use
    // that widget at this id or binding fails.
    view = finder.findRequiredView(source, R.id.id_order_compute_editView, "field 'mBuyCountEditText'");
    target.mBuyCountEditText = finder.castView(view, R.id.id_order_compute_editView, "field 'mBuyCountEditText'");
    view = finder.findRequiredView(source, R.id.id_goods_type_view, "field 'mGoodsTypeTextView'");
    target.mGoodsTypeTextView = finder.castView(view, R.id.id_goods_type_view, "field 'mGoodsTypeTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_close_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_confirm_button, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled on the main thread, which protects confirm against a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGoodsCoverImageView = null;
    target.mGoodsStyleTextView = null;
    target.mGoodsPriceTextView = null;
    target.mRecyclerView = null;
    target.mBuyCountEditText = null;
    target.mGoodsTypeTextView = null;
  }
}
