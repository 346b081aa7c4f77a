/*
 * Looks up the address form's five inputs and the default button by id and stores them in the
 * activity's fields. The region text, default button and save button each get a debouncing
 * listener that forwards to the same onClick, which tells them apart by view id.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds EditAddressActivity's form fields and routes the region, save and default taps to onClick.
 */
public class EditAddressActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_contact_edittext, "field 'mContactEditText'");
    target.mContactEditText = finder.castView(view, R.id.id_contact_edittext, "field 'mContactEditText'");
    view = finder.findRequiredView(source, R.id.id_phone_edittext, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.id_phone_edittext, "field 'mPhoneEditText'");
    // The region text is both a field and a tap target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.id_region_textview, "field 'mRegionTextView' and method 'onClick'");
    target.mRegionTextView = finder.castView(view, R.id.id_region_textview, "field 'mRegionTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_address_edittext, "field 'mAddressEditText'");
    target.mAddressEditText = finder.castView(view, R.id.id_address_edittext, "field 'mAddressEditText'");
    view = finder.findRequiredView(source, R.id.id_zipcode_edittext, "field 'mZipcodeEditText'");
    target.mZipcodeEditText = finder.castView(view, R.id.id_zipcode_edittext, "field 'mZipcodeEditText'");
    view = finder.findRequiredView(source, R.id.id_default_button, "field 'mDefaultButton' and method 'onClick'");
    // No cast is needed, since the field is a plain View.
    target.mDefaultButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The save button has no field; it is found only to receive its listener.
    view = finder.findRequiredView(source, R.id.id_save_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears the six view fields; the three click listeners stay on their views.
    target.mContactEditText = null;
    target.mPhoneEditText = null;
    target.mRegionTextView = null;
    target.mAddressEditText = null;
    target.mZipcodeEditText = null;
    target.mDefaultButton = null;
  }
}
