/*
 * Fills the five view fields of a goods-manage row holder from the row view, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor is what runs it. No clicks are wired here;
 * GoodsManageAdapter sets the listener and tags on every bind.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * Binds the five views of a managed goods row.
 */
public class GoodsManageAdapter$ViewHolder$$ViewBinder<T extends GoodsManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id throws with the field name in the message, and
    // castView fails if the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    target.idGoodsCoverImageView = finder.castView(view, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    target.idGoodsNameTextView = finder.castView(view, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_shop_price_textView, "field 'idGoodsShopPriceTextView'");
    target.idGoodsShopPriceTextView = finder.castView(view, R.id.id_goods_shop_price_textView, "field 'idGoodsShopPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_sale_view, "field 'idGoodsSaleView'");
    target.idGoodsSaleView = finder.castView(view, R.id.id_goods_sale_view, "field 'idGoodsSaleView'");
    view = finder.findRequiredView(source, R.id.id_goods_delete_view, "field 'idGoodsDeleteView'");
    target.idGoodsDeleteView = finder.castView(view, R.id.id_goods_delete_view, "field 'idGoodsDeleteView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its views.
    target.idGoodsCoverImageView = null;
    target.idGoodsNameTextView = null;
    target.idGoodsShopPriceTextView = null;
    target.idGoodsSaleView = null;
    target.idGoodsDeleteView = null;
  }
}
