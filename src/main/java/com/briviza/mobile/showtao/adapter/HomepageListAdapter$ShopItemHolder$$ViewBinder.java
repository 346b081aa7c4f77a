/*
 * Binds the seven view fields of a shop row holder to views in the row, and clears them again.
 * bind finds each required id in source and casts it to the field's type: a ready-made text or
 * image view, or the app's UIGoodsItemView for mGoodsItemView. unbind sets all seven back to null
 * in the same order.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.widget.UIGoodsItemView;

public class HomepageListAdapter$ShopItemHolder$$ViewBinder<T extends HomepageListAdapter.ShopItemHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Any id absent from the shop layout makes findRequiredView fail for the whole bind, so the
   * layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_view_count_textView, "field 'mViewCountTextView'");
    target.mViewCountTextView = finder.castView(view, R.id.id_view_count_textView, "field 'mViewCountTextView'");
    view = finder.findRequiredView(source, R.id.id_avatar_imageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_avatar_imageView, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_shopName_textView, "field 'mShopNameTextView'");
    target.mShopNameTextView = finder.castView(view, R.id.id_shopName_textView, "field 'mShopNameTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_count_textview, "field 'mGoodsCountTextView'");
    target.mGoodsCountTextView = finder.castView(view, R.id.id_goods_count_textview, "field 'mGoodsCountTextView'");
    // The goods row holder uses the same id_imageView id, but each lookup searches only its own
    // row, so the id finds a different view in each layout.
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.id_imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.id_desc_textview, "field 'mShopDescTextView'");
    target.mShopDescTextView = finder.castView(view, R.id.id_desc_textview, "field 'mShopDescTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_itemView, "field 'mGoodsItemView'");
    // The view with id_goods_itemView must be a UIGoodsItemView, or castView fails.
    target.mGoodsItemView = finder.castView(view, R.id.id_goods_itemView, "field 'mGoodsItemView'");
  }

  @Override public void unbind(final T target) {
    target.mViewCountTextView = null;
    target.mAvatarImageView = null;
    target.mShopNameTextView = null;
    target.mGoodsCountTextView = null;
    target.mImageView = null;
    target.mShopDescTextView = null;
    target.mGoodsItemView = null;
  }
}
