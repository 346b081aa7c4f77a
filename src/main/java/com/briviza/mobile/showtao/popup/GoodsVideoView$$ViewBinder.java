/*
 * Binds the GoodsVideoView fields to views found in a layout and forwards taps on the play view to
 * its onClick; unbind later clears the fields.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class GoodsVideoView$$ViewBinder<T extends GoodsVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // each of these views must exist in the layout passed to bind.
    view = finder.findRequiredView(source, R.id.id_video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.id_video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.id_progress_view, "field 'mProgressBarView'");
    target.mProgressBarView = finder.castView(view, R.id.id_progress_view, "field 'mProgressBarView'");
    view = finder.findRequiredView(source, R.id.id_video_tip_view, "field 'mVideoTipTextView'");
    target.mVideoTipTextView = finder.castView(view, R.id.id_video_tip_view, "field 'mVideoTipTextView'");
    view = finder.findRequiredView(source, R.id.id_media_controller_view, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.id_media_controller_view, "field 'mMediaController'");
    view = finder.findRequiredView(source, R.id.id_video_play_view, "method 'onClick'");
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a burst of taps toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the four fields; the play view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mProgressBarView = null;
    target.mVideoTipTextView = null;
    target.mMediaController = null;
  }
}
