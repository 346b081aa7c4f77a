/*
 * Connects the six widgets of OrderListAdapter.ViewHolder to their views in an order row and
 * releases them again. bind runs from ButterKnife.bind in the holder's constructor. Each pair of
 * lines finds a view by id, failing with the quoted field name when the view is absent, then casts
 * it to the field type: an ImageView for the cover and TextViews for the rest. unbind sets all six
 * fields back to null.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_shop_title_view, "field 'idShopTitleView'");
    target.idShopTitleView = finder.castView(view, R.id.id_shop_title_view, "field 'idShopTitleView'");
    view = finder.findRequiredView(source, R.id.id_order_status_textview, "field 'idOrderStatusTextview'");
    target.idOrderStatusTextview = finder.castView(view, R.id.id_order_status_textview, "field 'idOrderStatusTextview'");
    // castView converts to the declared field type, so this id must refer to an ImageView in the
    // row layout or binding fails.
    view = finder.findRequiredView(source, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    target.idGoodsCoverImageView = finder.castView(view, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    target.idGoodsNameTextView = finder.castView(view, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_style_textView, "field 'idGoodsStyleTextView'");
    target.idGoodsStyleTextView = finder.castView(view, R.id.id_goods_style_textView, "field 'idGoodsStyleTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_shop_price_textView, "field 'idGoodsShopPriceTextView'");
    target.idGoodsShopPriceTextView = finder.castView(view, R.id.id_goods_shop_price_textView, "field 'idGoodsShopPriceTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind assigned, so the holder no longer refers to the row's
    // views.
    target.idShopTitleView = null;
    target.idOrderStatusTextview = null;
    target.idGoodsCoverImageView = null;
    target.idGoodsNameTextView = null;
    target.idGoodsStyleTextView = null;
    target.idGoodsShopPriceTextView = null;
  }
}
