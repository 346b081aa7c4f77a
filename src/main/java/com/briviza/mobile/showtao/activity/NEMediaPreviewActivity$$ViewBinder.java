/*
 * Wires an NEMediaPreviewActivity to its layout. bind finds each of nine views by id, casts it to
 * the declared field type and stores it on the target. It also forwards list item clicks to
 * target.onItemClick and exit view clicks to target.callBackLiveExitTask. unbind nulls the nine
 * fields and leaves both listeners in place. bind runs inside ButterKnife.bind(this), after the
 * activity has set its content view.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.video.LiveSurfaceView;
import com.briviza.mobile.showtao.widget.UIVideoHeaderView;

public class NEMediaPreviewActivity$$ViewBinder<T extends NEMediaPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The switcher field is later flipped by showNext when the live starts.
    view = finder.findRequiredView(source, R.id.id_live_switcher, "field 'mLiveSwitcher'");
    target.mLiveSwitcher = finder.castView(view, R.id.id_live_switcher, "field 'mLiveSwitcher'");
    view = finder.findRequiredView(source, R.id.videoview, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoview, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.id_live_avatar_imageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_live_avatar_imageView, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_live_nickname_textView, "field 'mNickNameTextView'");
    target.mNickNameTextView = finder.castView(view, R.id.id_live_nickname_textView, "field 'mNickNameTextView'");
    view = finder.findRequiredView(source, R.id.id_live_follow_textView, "field 'mFollowTextView'");
    target.mFollowTextView = finder.castView(view, R.id.id_live_follow_textView, "field 'mFollowTextView'");
    // One lookup serves both the field and the item listener, so the description names both for
    // the failure message.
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
          // All four arguments are forwarded unchanged: the list, the row view, the position and
          // the row id.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.id_live_flower_view, "field 'mFlowerTextView'");
    target.mFlowerTextView = finder.castView(view, R.id.id_live_flower_view, "field 'mFlowerTextView'");
    // Bound as a ViewStub; the activity inflates it itself, so this field still refers to the stub
    // afterwards.
    view = finder.findRequiredView(source, R.id.id_media_living_bottom_view, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.id_media_living_bottom_view, "field 'mViewStub'");
    view = finder.findRequiredView(source, R.id.id_live_header_view, "field 'mLiveHeaderView'");
    target.mLiveHeaderView = finder.castView(view, R.id.id_live_header_view, "field 'mLiveHeaderView'");
    // The exit view gets no field, only a debounced click that runs the activity's exit path.
    view = finder.findRequiredView(source, R.id.id_live_exit_view, "method 'callBackLiveExitTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBackLiveExitTask();
      }
    });
  }

  /**
   * Clears the nine fields in the same order as bind; the list and exit listeners stay attached.
   */
  @Override
  public void unbind(T target) {
    target.mLiveSwitcher = null;
    target.mVideoView = null;
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
    target.mFollowTextView = null;
    target.mListView = null;
    target.mFlowerTextView = null;
    target.mViewStub = null;
    target.mLiveHeaderView = null;
  }
}
