/*
 * Wires an address row's views into its holder by resource id. A missing view fails with the
 * quoted field description, and a view of the wrong type fails the same way when cast. The two
 * clickable views get a listener that forwards to the holder's onClick. The ButterKnife.bind call
 * in the holder's constructor reaches bind here, and unbind clears every reference bind set.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class AddressListAdapter$ViewHolder$$ViewBinder<T extends AddressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Stored as a plain View, so no cast is needed. The description names both the field and
        // the method, so a missing view reports both uses.
        view = finder.findRequiredView(source, R.id.smContentView, "field 'mContentView' and method 'onClick'");
        target.mContentView = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs, so one tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_default_itemView, "field 'mDefaultImageView'");
        target.mDefaultImageView = finder.castView(view, R.id.id_default_itemView, "field 'mDefaultImageView'");
        view = finder.findRequiredView(source, R.id.id_userName_textView, "field 'mUserNameTextView'");
        target.mUserNameTextView = finder.castView(view, R.id.id_userName_textView, "field 'mUserNameTextView'");
        view = finder.findRequiredView(source, R.id.id_userPhone_textView, "field 'mUserPhoneTextView'");
        target.mUserPhoneTextView = finder.castView(view, R.id.id_userPhone_textView, "field 'mUserPhoneTextView'");
        view = finder.findRequiredView(source, R.id.id_userAddress_textView, "field 'mUserAddressTextView'");
        target.mUserAddressTextView = finder.castView(view, R.id.id_userAddress_textView, "field 'mUserAddressTextView'");
        // The delete view shares the holder's onClick with the content view, and onClick tells the
        // two apart by view id.
        view = finder.findRequiredView(source, R.id.smMenuViewRight, "field 'mDeleteTextView' and method 'onClick'");
        target.mDeleteTextView = finder.castView(view, R.id.smMenuViewRight, "field 'mDeleteTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners set in bind stay attached to the
        // views.
        target.mContentView = null;
        target.mDefaultImageView = null;
        target.mUserNameTextView = null;
        target.mUserPhoneTextView = null;
        target.mUserAddressTextView = null;
        target.mDeleteTextView = null;
    }
}
