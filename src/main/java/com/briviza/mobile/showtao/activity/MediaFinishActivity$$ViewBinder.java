/*
 * Wires a MediaFinishActivity to its finish layout: bind looks up each of the four count TextViews
 * by id, casts it and stores it in the matching field on the target, then puts a debouncing click
 * listener on the finish button that calls target.onClick. unbind only clears those four fields.
 * bind needs the layout already set on the source.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class MediaFinishActivity$$ViewBinder<T extends MediaFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.id_live_member_count_view, "field 'idLiveMemberCountView'");
    target.idLiveMemberCountView = finder.castView(view, R.id.id_live_member_count_view, "field 'idLiveMemberCountView'");
    view = finder.findRequiredView(source, R.id.id_live_receive_follow_count_view, "field 'idLiveReceiveFollowCountView'");
    target.idLiveReceiveFollowCountView = finder.castView(view, R.id.id_live_receive_follow_count_view, "field 'idLiveReceiveFollowCountView'");
    view = finder.findRequiredView(source, R.id.id_live_receive_flower_count_view, "field 'idLiveReceiveFlowerCountView'");
    target.idLiveReceiveFlowerCountView = finder.castView(view, R.id.id_live_receive_flower_count_view, "field 'idLiveReceiveFlowerCountView'");
    view = finder.findRequiredView(source, R.id.id_live_sell_goods_count_view, "field 'idLiveSellGoodsCountView'");
    target.idLiveSellGoodsCountView = finder.castView(view, R.id.id_live_sell_goods_count_view, "field 'idLiveSellGoodsCountView'");
    view = finder.findRequiredView(source, R.id.id_live_finish_btn, "method 'onClick'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are cleared here; the click listener set in bind stays on the button
   * view.
   */
  @Override
  public void unbind(T target) {
    target.idLiveMemberCountView = null;
    target.idLiveReceiveFollowCountView = null;
    target.idLiveReceiveFlowerCountView = null;
    target.idLiveSellGoodsCountView = null;
  }
}
