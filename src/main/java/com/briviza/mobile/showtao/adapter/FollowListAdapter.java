/*
 * Fills one list row per followed shop. newView inflates a row, onCreateViewHolder wraps it in a
 * ViewHolder that looks up its three child views, and onBindViewHolder writes the FollowData at
 * that position into them. The logo goes through UIUtils.loadAvatar with the row's own context.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.FollowData;
import com.briviza.mobile.showtao.util.UIUtils;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * List adapter showing one followed shop per row: logo, name and description.
 */
public class FollowListAdapter extends BaseListAdapter<FollowData, FollowListAdapter.ViewHolder> {

    public FollowListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, int itemViewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public View newView(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
        // Attach is false: the list adds the row itself, and the parent only supplies layout
        // params.
        return layoutInflater.inflate(R.layout.adapter_follow_list_item_view, parent, false);
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {
        FollowData data = getItem(position);
        viewHolder.mNameTextView.setText(data.getName());
        viewHolder.mDescTextView.setText(data.getDesc());
        // 48 and 48 are the size passed for the logo.
        UIUtils.loadAvatar(convertView.getContext(), data.getLogo(), 48, 48, viewHolder.mLogoImageView);
    }

    static class ViewHolder {
        ImageView mLogoImageView;
        TextView mNameTextView;
        TextView mDescTextView;

        /**
         * The row must come from the follow item layout; an id missing there leaves its field
         * null, and binding would then throw on setText.
         */
        ViewHolder(View view) {
            mLogoImageView = (ImageView) view.findViewById(R.id.id_avatar_imageView);
            mNameTextView = (TextView) view.findViewById(R.id.id_shop_name);
            mDescTextView = (TextView) view.findViewById(R.id.id_shop_desc);
        }
    }
}
