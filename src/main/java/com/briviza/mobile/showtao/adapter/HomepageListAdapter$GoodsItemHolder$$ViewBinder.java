/*
 * Binds each view field of a goods row holder to the view with the matching id in the row, and
 * clears those fields again. bind looks up each required id in source and casts it to the field's
 * declared type: WrapImageView for mImageView and TextView for the other five. unbind sets the
 * same six fields back to null, so the holder stops referring to the row's views.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.widget.WrapImageView;

public class HomepageListAdapter$GoodsItemHolder$$ViewBinder<T extends HomepageListAdapter.GoodsItemHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so the message the finder reports for a
   * missing id or a failed cast points at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.id_imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.id_title_textView, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.id_title_textView, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_subtitle_textView, "field 'mSubTitleTextView'");
    target.mSubTitleTextView = finder.castView(view, R.id.id_subtitle_textView, "field 'mSubTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_shopPrice_textView, "field 'mShopPriceTextView'");
    target.mShopPriceTextView = finder.castView(view, R.id.id_shopPrice_textView, "field 'mShopPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_marketPrice_textView, "field 'mMarketPriceTextView'");
    target.mMarketPriceTextView = finder.castView(view, R.id.id_marketPrice_textView, "field 'mMarketPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_viewDetail_textview, "field 'mViewDetailTextView'");
    target.mViewDetailTextView = finder.castView(view, R.id.id_viewDetail_textview, "field 'mViewDetailTextView'");
  }

  /**
   * This must clear exactly the fields that bind set, so a field added to one method needs the
   * same change in the other.
   */
  @Override public void unbind(final T target) {
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mShopPriceTextView = null;
    target.mMarketPriceTextView = null;
    target.mViewDetailTextView = null;
  }
}
