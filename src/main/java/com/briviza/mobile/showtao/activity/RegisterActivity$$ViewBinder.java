/*
 * Connects the registration screen's views to the activity's fields, and sends their clicks to one
 * handler. bind looks up each id in the source, casts the view to its field's type, and for
 * clickable ids attaches a listener that forwards the click to target.onClick, which then
 * dispatches on the view id. unbind later clears the fields that bind filled. Each description
 * string names the field or method it serves, so a lookup failure points at the member involved.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if an id is absent from the inflated layout, ButterKnife raises
   * an error that carries the description string, and binding stops there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture only target, which is final, and
    // never this variable.
    View view;
    view = finder.findRequiredView(source, R.id.id_register_viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.id_register_viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.id_getcode_phone_editview, "field 'mGetCodePhoneEditView'");
    target.mGetCodePhoneEditView = finder.castView(view, R.id.id_getcode_phone_editview, "field 'mGetCodePhoneEditView'");
    view = finder.findRequiredView(source, R.id.id_register_user_protocal_view, "field 'mGetCodeReceiveProtocalView'");
    target.mGetCodeReceiveProtocalView = finder.castView(view, R.id.id_register_user_protocal_view, "field 'mGetCodeReceiveProtocalView'");
    view = finder.findRequiredView(source, R.id.id_sendcode_phone_view, "field 'mSendCodePhoneTextView'");
    target.mSendCodePhoneTextView = finder.castView(view, R.id.id_sendcode_phone_view, "field 'mSendCodePhoneTextView'");
    view = finder.findRequiredView(source, R.id.id_sendcode_editview, "field 'mSendCodeEditText'");
    target.mSendCodeEditText = finder.castView(view, R.id.id_sendcode_editview, "field 'mSendCodeEditText'");
    // The resend text and the avatar are both fields and click targets, so one lookup serves the
    // cast and the listener alike.
    view = finder.findRequiredView(source, R.id.id_sendcode_resend_textview, "field 'mSendCodeReSendTextView' and method 'onClick'");
    target.mSendCodeReSendTextView = finder.castView(view, R.id.id_sendcode_resend_textview, "field 'mSendCodeReSendTextView'");
    // A debouncing listener drops a second tap that lands before the first has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_avatar_view, "field 'mAccountAvatarImageView' and method 'onClick'");
    target.mAccountAvatarImageView = finder.castView(view, R.id.id_account_avatar_view, "field 'mAccountAvatarImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_userName_editview, "field 'mAccountUserNameEditText'");
    target.mAccountUserNameEditText = finder.castView(view, R.id.id_account_userName_editview, "field 'mAccountUserNameEditText'");
    // The buttons from here on only route clicks. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.id_register_getcode_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_sendcode_clearView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_register_sendcode_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_account_userName_clearView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_register_finish_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the eight fields are nulled here. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewFlipper = null;
    target.mGetCodePhoneEditView = null;
    target.mGetCodeReceiveProtocalView = null;
    target.mSendCodePhoneTextView = null;
    target.mSendCodeEditText = null;
    target.mSendCodeReSendTextView = null;
    target.mAccountAvatarImageView = null;
    target.mAccountUserNameEditText = null;
  }
}
