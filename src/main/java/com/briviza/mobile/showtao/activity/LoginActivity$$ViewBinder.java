package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds LoginActivity's fields by view id and routes both clicks to target.onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_login_phone_editText, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.id_login_phone_editText, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.id_login_code_editText, "field 'mCodeEditText'");
    target.mCodeEditText = finder.castView(view, R.id.id_login_code_editText, "field 'mCodeEditText'");
    view = finder.findRequiredView(source, R.id.id_login_getcode_textView, "field 'mGetCodeTextView' and method 'onClick'");
    target.mGetCodeTextView = finder.castView(view, R.id.id_login_getcode_textView, "field 'mGetCodeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_login_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mPhoneEditText = null;
    target.mCodeEditText = null;
    target.mGetCodeTextView = null;
  }
}
