/*
 * Binds the three text views of ShopListAdapter.ViewHolder and routes clicks on the order-by view
 * to the holder's onClick. unbind nulls the three fields but does not remove the click listener
 * from the view.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_goods_count_view, "field 'mGoodsCountTextView'");
    target.mGoodsCountTextView = finder.castView(view, R.id.id_goods_count_view, "field 'mGoodsCountTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_category_view, "field 'mGoodsCategoryTextView'");
    target.mGoodsCategoryTextView = finder.castView(view, R.id.id_goods_category_view, "field 'mGoodsCategoryTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_orderby_view, "field 'mGoodsOrderByTextView' and method 'onClick'");
    target.mGoodsOrderByTextView = finder.castView(view, R.id.id_goods_orderby_view, "field 'mGoodsOrderByTextView'");
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }


    });
  }

  @Override
  public void unbind(T target) {
    target.mGoodsCountTextView = null;
    target.mGoodsCategoryTextView = null;
    target.mGoodsOrderByTextView = null;
  }
}
