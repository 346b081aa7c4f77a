/*
 * Wires the three buttons of the inflated bottom toolbar (goods, share, camera switch) to one
 * method, startLiveClick. Each button gets its own debouncing listener that passes the clicked
 * view, so the target can choose the action from the view's id.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class NEMediaPreviewActivity$ExtendBottomView$$ViewBinder<T extends NEMediaPreviewActivity.ExtendBottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The goods, share and switch views each get a separate listener, but all of them call the
    // same method.
    view = finder.findRequiredView(source, R.id.id_live_goods_view, "method 'startLiveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_live_share_view, "method 'startLiveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_live_switch_view, "method 'startLiveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLiveClick(p0);
      }
    });
  }

  /**
   * Nothing to clear, because this binder sets no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
