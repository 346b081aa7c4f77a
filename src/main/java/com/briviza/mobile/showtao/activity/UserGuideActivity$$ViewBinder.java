/*
 * Fills the guide activity's text and button fields from its layout and routes button clicks to
 * its onClick; unbind clears both fields again.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * ButterKnife binder for UserGuideActivity: binds the page text and the next button and wires its
 * click.
 */
public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field in the message.
    view = finder.findRequiredView(source, R.id.id_guide_textView, "field 'mPageTextView'");
    target.mPageTextView = finder.castView(view, R.id.id_guide_textView, "field 'mPageTextView'");
    view = finder.findRequiredView(source, R.id.id_guide_button, "field 'mNextButton' and method 'onClick'");
    target.mNextButton = finder.castView(view, R.id.id_guide_button, "field 'mNextButton'");
    // The debouncing listener ignores further clicks until the main thread has handled the one it
    // let through, so a double tap advances one page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the activity from keeping its views after unbinding.
    target.mPageTextView = null;
    target.mNextButton = null;
  }
}
