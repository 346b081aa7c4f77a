/*
 * Wires UserDetailActivity's views and clicks to a layout. bind looks up each required view by id
 * in source and casts it into the matching field on target. Clickable views get a debounced
 * listener, and every listener forwards to the target's single onClick(View), which tells the taps
 * apart by view id. unbind later clears the view fields. findRequiredView fails when an id is
 * missing from source, so bind needs the full layout in place first; the quoted text names the
 * field or method in that failure message.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
    // The avatar both fills a field and takes taps, so the same view found here gets a listener.
    view = finder.findRequiredView(source, R.id.id_user_avatar_imageView, "field 'idUserAvatarImageView' and method 'onClick'");
    target.idUserAvatarImageView = finder.castView(view, R.id.id_user_avatar_imageView, "field 'idUserAvatarImageView'");
    // The debouncing listener absorbs a quick repeat tap, so one fast double tap doesn't start two
    // picker or update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_name_textview, "field 'idUserNameTextview'");
    target.idUserNameTextview = finder.castView(view, R.id.id_user_name_textview, "field 'idUserNameTextview'");
    view = finder.findRequiredView(source, R.id.id_user_phone_textview, "field 'idUserPhoneTextview'");
    target.idUserPhoneTextview = finder.castView(view, R.id.id_user_phone_textview, "field 'idUserPhoneTextview'");
    view = finder.findRequiredView(source, R.id.id_nickName_editText, "field 'mNickNameEditText'");
    target.mNickNameEditText = finder.castView(view, R.id.id_nickName_editText, "field 'mNickNameEditText'");
    view = finder.findRequiredView(source, R.id.id_store_remark_editText, "field 'mStoreRemarkEditText'");
    target.mStoreRemarkEditText = finder.castView(view, R.id.id_store_remark_editText, "field 'mStoreRemarkEditText'");
    // The logout button and the three below it are only click targets and have no field, which is
    // why unbind never touches them.
    view = finder.findRequiredView(source, R.id.id_logout_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_nickeName_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_store_remark_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_reset_nickname_textView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_reset_store_remark_textView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.mViewFlipper = null;
    target.idUserAvatarImageView = null;
    target.idUserNameTextview = null;
    target.idUserPhoneTextview = null;
    target.mNickNameEditText = null;
    target.mStoreRemarkEditText = null;
  }
}
