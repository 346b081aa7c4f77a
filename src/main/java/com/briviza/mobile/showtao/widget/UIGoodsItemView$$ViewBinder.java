/*
 * Wires the views of a UIGoodsItemView to its fields and click handler, using ButterKnife's lookup
 * helpers. bind looks up nine views by id under source, casts the image and text views to their
 * field types, stores the three item containers as plain Views, and routes taps on each container
 * to the target's onClick. unbind only nulls those same nine fields and leaves the click listeners
 * on the views.
 */
package com.briviza.mobile.showtao.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class UIGoodsItemView$$ViewBinder<T extends UIGoodsItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.id_imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.id_imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.id_textView1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.id_textView1, "field 'textView1'");
    // The containers are assigned without castView because their field type is already View.
    view = finder.findRequiredView(source, R.id.id_itemView1, "field 'itemView1' and method 'onClick'");
    target.itemView1 = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // run onClick twice; target is final so this anonymous listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.id_imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.id_textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.id_textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.id_itemView2, "field 'itemView2' and method 'onClick'");
    target.itemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.id_imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.id_textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.id_textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.id_itemView3, "field 'itemView3' and method 'onClick'");
    target.itemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling lets the target drop its view references; the listeners set in bind stay on the views
   * and still call target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.imageView1 = null;
    target.textView1 = null;
    target.itemView1 = null;
    target.imageView2 = null;
    target.textView2 = null;
    target.itemView2 = null;
    target.imageView3 = null;
    target.textView3 = null;
    target.itemView3 = null;
  }
}
