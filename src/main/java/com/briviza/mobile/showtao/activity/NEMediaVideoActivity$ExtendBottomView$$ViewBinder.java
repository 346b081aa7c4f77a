/*
 * Binds the bottom tool bar held by ExtendBottomView. Its flower icon goes into mFlowerImageView,
 * and four views (flower icon, chat box, share and scale) all send their clicks to the one
 * onClickEvent, which tells them apart by the clicked view's id.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class NEMediaVideoActivity$ExtendBottomView$$ViewBinder<T extends NEMediaVideoActivity.ExtendBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_player_flower_view, "field 'mFlowerImageView' and method 'onClickEvent'");
    target.mFlowerImageView = finder.castView(view, R.id.id_player_flower_view, "field 'mFlowerImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view itself is passed on, since onClickEvent switches on its id.
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_chat_edittext_view, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_player_share_view, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_player_scale_view, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Only the flower icon has a field, so it is the one reference cleared; the other three views
   * were bound just for their clicks.
   */
  @Override public void unbind(T target) {
    target.mFlowerImageView = null;
  }
}
