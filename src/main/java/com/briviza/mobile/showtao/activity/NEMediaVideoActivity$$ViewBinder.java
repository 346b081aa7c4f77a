/*
 * Looks up each view of the video player layout inside source, stores it in the matching field of
 * target and attaches the click handlers, and unbind later nulls those same fields. bind must run
 * after the layout is set, because every lookup is required and fails when the id is absent. The
 * quoted text in each call only names the field or method for that failure message.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class NEMediaVideoActivity$$ViewBinder<T extends NEMediaVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields take the found view directly, while typed fields go through castView,
    // which checks the type and names the field if it does not match.
    view = finder.findRequiredView(source, R.id.buffering_prompt, "field 'mBufferView'");
    target.mBufferView = view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_flower_view, "field 'mFlowerTextView'");
    target.mFlowerTextView = finder.castView(view, R.id.id_live_flower_view, "field 'mFlowerTextView'");
    view = finder.findRequiredView(source, R.id.id_media_video_bottom_view, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.id_media_video_bottom_view, "field 'mViewStub'");
    view = finder.findRequiredView(source, R.id.id_live_header_view, "field 'mLiveHeaderView'");
    target.mLiveHeaderView = finder.castView(view, R.id.id_live_header_view, "field 'mLiveHeaderView'");
    view = finder.findRequiredView(source, R.id.id_live_profile_view, "field 'mLiveProfileView'");
    target.mLiveProfileView = view;
    view = finder.findRequiredView(source, R.id.id_live_avatar_imageView, "field 'mAvatarImageView' and method 'showLiveShopWindow'");
    target.mAvatarImageView = finder.castView(view, R.id.id_live_avatar_imageView, "field 'mAvatarImageView'");
    // A debouncing listener filters rapid repeat taps, so one burst of taps opens the shop window
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.showLiveShopWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_nickname_textView, "field 'mNickNameTextView'");
    target.mNickNameTextView = finder.castView(view, R.id.id_live_nickname_textView, "field 'mNickNameTextView'");
    view = finder.findRequiredView(source, R.id.id_live_follow_textView, "field 'mFollowTextView'");
    target.mFollowTextView = finder.castView(view, R.id.id_live_follow_textView, "field 'mFollowTextView'");
    view = finder.findRequiredView(source, R.id.id_follow_button, "field 'mFollowButton' and method 'startFollowUserTask'");
    target.mFollowButton = finder.castView(view, R.id.id_follow_button, "field 'mFollowButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.startFollowUserTask();
        }
      });
    // The exit view is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.id_live_exit_view, "method 'onBackVideoTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackVideoTask();
        }
      });
  }

  /**
   * Clears the eleven view fields bound above so the activity stops referencing them; the click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBufferView = null;
    target.mVideoView = null;
    target.mListView = null;
    target.mFlowerTextView = null;
    target.mViewStub = null;
    target.mLiveHeaderView = null;
    target.mLiveProfileView = null;
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
    target.mFollowTextView = null;
    target.mFollowButton = null;
  }
}
