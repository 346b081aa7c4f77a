/*
 * Binds ShowFlowerWindow's flower row, timer text and send button from the popup layout, and sends
 * taps on the send button to sendFlowerToUser.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class ShowFlowerWindow$$ViewBinder<T extends ShowFlowerWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_flower_view, "field 'mFlowerViewGroup'");
    target.mFlowerViewGroup = finder.castView(view, R.id.id_flower_view, "field 'mFlowerViewGroup'");
    view = finder.findRequiredView(source, R.id.id_flower_time_textview, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.id_flower_time_textview, "field 'mTimeTextView'");
    // The send button is both a field and a click source from one lookup; the debounced listener
    // calls sendFlowerToUser without passing the view.
    view = finder.findRequiredView(source, R.id.id_send_button, "field 'mSendTextView' and method 'sendFlowerToUser'");
    target.mSendTextView = finder.castView(view, R.id.id_send_button, "field 'mSendTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendFlowerToUser();
      }
    });
  }

  /**
   * Clears the three fields only; the send button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mFlowerViewGroup = null;
    target.mTimeTextView = null;
    target.mSendTextView = null;
  }
}
