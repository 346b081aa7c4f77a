package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds ShopDetailActivity's shop card, follow button and goods grid.
 */
public class ShopDetailActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_shop_avatar_imageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_shop_avatar_imageView, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_shop_title_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.id_shop_title_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_follow_count_view, "field 'mFollowCountTextView'");
    target.mFollowCountTextView = finder.castView(view, R.id.id_shop_follow_count_view, "field 'mFollowCountTextView'");
    view = finder.findRequiredView(source, R.id.id_follow_button, "field 'mFollowButton' and method 'onClick'");
    target.mFollowButton = finder.castView(view, R.id.id_follow_button, "field 'mFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mTitleTextView = null;
    target.mFollowCountTextView = null;
    target.mFollowButton = null;
    target.mRecyclerView = null;
  }
}
