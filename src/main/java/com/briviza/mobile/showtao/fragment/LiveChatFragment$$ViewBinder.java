/*
 * Binds the chat dialog's pager, page indicator and text field by id. Clicks on the emoji and send
 * buttons go to the fragment's single onClick, which tells them apart by view id. The two buttons
 * are held in no fields, so unbind clears only the three fields.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class LiveChatFragment$$ViewBinder<T extends com.briviza.mobile.showtao.fragment.LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.id_pageIndicator, "field 'mPageIndicator'");
    target.mPageIndicator = finder.castView(view, R.id.id_pageIndicator, "field 'mPageIndicator'");
    view = finder.findRequiredView(source, R.id.id_post_chat_editview, "field 'mContentEditText'");
    target.mContentEditText = finder.castView(view, R.id.id_post_chat_editview, "field 'mContentEditText'");
    // The emoji button is looked up only to attach its listener; being required, a missing view
    // fails here at bind time.
    view = finder.findRequiredView(source, R.id.id_post_chat_emoji, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_post_chat_send_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mContentEditText = null;
  }
}
