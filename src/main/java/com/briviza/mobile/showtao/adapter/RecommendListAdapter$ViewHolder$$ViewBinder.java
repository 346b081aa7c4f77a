/*
 * Attaches the seven widgets of RecommendListAdapter.ViewHolder to their views in a recommendation
 * row and detaches them again. bind finds each view by id, failing with the quoted field name when
 * the row lacks it. It then casts the view to the field's type: an ImageView, four TextViews, a
 * CheckBox and a RecyclerView. unbind returns all seven fields to null, and ButterKnife.bind in
 * the holder's constructor is what reaches this class.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class RecommendListAdapter$ViewHolder$$ViewBinder<T extends RecommendListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.id_imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.id_textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.id_textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.id_notice_textView, "field 'mNoticeTextView'");
    target.mNoticeTextView = finder.castView(view, R.id.id_notice_textView, "field 'mNoticeTextView'");
    view = finder.findRequiredView(source, R.id.id_flower_textView, "field 'mFlowerTextView'");
    target.mFlowerTextView = finder.castView(view, R.id.id_flower_textView, "field 'mFlowerTextView'");
    view = finder.findRequiredView(source, R.id.id_seller_textView, "field 'mSellerTextView'");
    target.mSellerTextView = finder.castView(view, R.id.id_seller_textView, "field 'mSellerTextView'");
    view = finder.findRequiredView(source, R.id.id_checkBox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.id_checkBox, "field 'mCheckBox'");
    // The nested RecyclerView is bound like any other view, and castView fails if the view at this
    // id is not a RecyclerView.
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Drops every reference that bind set so the holder no longer keeps the row's views.
    target.mImageView = null;
    target.mTextView = null;
    target.mNoticeTextView = null;
    target.mFlowerTextView = null;
    target.mSellerTextView = null;
    target.mCheckBox = null;
    target.mRecyclerView = null;
  }
}
