/*
 * Wires the area popup's views to an AreaPopupWindow. bind looks up each of the three wheels by id
 * in the inflated content and casts it into the matching field. It routes both the cancel and OK
 * buttons to the target's single onClick, which tells them apart by id. unbind clears only the
 * three wheel fields, and the click listeners stay on the buttons.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class AreaPopupWindow$$ViewBinder<T extends AreaPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks this id, so the
    // layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.id_wheel_province, "field 'mProvinceView'");
    target.mProvinceView = finder.castView(view, R.id.id_wheel_province, "field 'mProvinceView'");
    view = finder.findRequiredView(source, R.id.id_wheel_city, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.id_wheel_city, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.id_wheel_area, "field 'mAreaView'");
    target.mAreaView = finder.castView(view, R.id.id_wheel_area, "field 'mAreaView'");
    view = finder.findRequiredView(source, R.id.id_wheel_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_wheel_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProvinceView = null;
    target.mCityView = null;
    target.mAreaView = null;
  }
}
