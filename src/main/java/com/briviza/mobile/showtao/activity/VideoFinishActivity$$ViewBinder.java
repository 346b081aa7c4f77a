/*
 * Binds VideoFinishActivity's time and flower text views into fields and hooks the finish button
 * to the no-argument onClick() through a debounced listener; unbind clears the two text view
 * fields.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class VideoFinishActivity$$ViewBinder<T extends VideoFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_live_finish_time_view, "field 'idLiveFinishTimeView'");
    target.idLiveFinishTimeView = finder.castView(view, R.id.id_live_finish_time_view, "field 'idLiveFinishTimeView'");
    view = finder.findRequiredView(source, R.id.id_live_finish_flower_view, "field 'idLiveFinishFlowerView'");
    target.idLiveFinishFlowerView = finder.castView(view, R.id.id_live_finish_flower_view, "field 'idLiveFinishFlowerView'");
    // The button has no field, so only a listener is attached and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.id_live_finish_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.idLiveFinishTimeView = null;
    target.idLiveFinishFlowerView = null;
  }
}
