/*
 * Binds the preview fragment's six view fields and connects its share toggles and buttons to the
 * fragment's handlers. bind finds each view in the source by resource id, casts it to the field's
 * type and stores it on the target. All five share toggles route to one onCheckedChanged, and the
 * play, back and switch buttons all route to one onClickEvent, so the fragment tells them apart by
 * view id. unbind clears only the fields, leaving the listeners attached to their views.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class NEMediaPreviewFragment$$ViewBinder<T extends com.briviza.mobile.showtao.fragment.NEMediaPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines finds a view and then
    // casts it to the field's declared type before assigning it.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these views stops bind there rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.id_prepare_time_view, "field 'mLiveTimeTextView'");
    target.mLiveTimeTextView = finder.castView(view, R.id.id_prepare_time_view, "field 'mLiveTimeTextView'");
    view = finder.findRequiredView(source, R.id.id_switcher_view, "field 'mViewSwitcher'");
    target.mViewSwitcher = finder.castView(view, R.id.id_switcher_view, "field 'mViewSwitcher'");
    view = finder.findRequiredView(source, R.id.id_bitRate_textView, "field 'mBitRateTextView'");
    target.mBitRateTextView = finder.castView(view, R.id.id_bitRate_textView, "field 'mBitRateTextView'");
    view = finder.findRequiredView(source, R.id.id_frameRate_textView, "field 'mFrameRateTextView'");
    target.mFrameRateTextView = finder.castView(view, R.id.id_frameRate_textView, "field 'mFrameRateTextView'");
    view = finder.findRequiredView(source, R.id.id_resolution_textView, "field 'mResolutionTextView'");
    target.mResolutionTextView = finder.castView(view, R.id.id_resolution_textView, "field 'mResolutionTextView'");
    view = finder.findRequiredView(source, R.id.id_live_remark_editView, "field 'mLiveRemarkEditText'");
    target.mLiveRemarkEditText = finder.castView(view, R.id.id_live_remark_editView, "field 'mLiveRemarkEditText'");
    // The cast assumes the view at this id is a CompoundButton; any other widget type throws
    // ClassCastException here. Each toggle gets its own listener, but all of them pass the button
    // and its new checked state to the same target method.
    view = finder.findRequiredView(source, R.id.id_wechat_imageView, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.id_wechat_circle_imageView, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.id_qq_imageView, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.id_qzone_imageView, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.id_weibo_imageView, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_playBtn, "method 'onClickEvent'");
    // DebouncingOnClickListener routes clicks to doClick and drops repeat clicks that arrive in
    // quick succession, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_backBtn, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_switchBtn, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Only the six fields are set to null; the listeners set in bind are not removed and still refer
   * to the target.
   */
  @Override
  public void unbind(T target) {
    target.mLiveTimeTextView = null;
    target.mViewSwitcher = null;
    target.mBitRateTextView = null;
    target.mFrameRateTextView = null;
    target.mResolutionTextView = null;
    target.mLiveRemarkEditText = null;
  }
}
