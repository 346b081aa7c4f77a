/*
 * List adapter over String items for recommendation rows. newView inflates the row layout, and
 * onCreateViewHolder wraps it in a holder whose constructor binds seven widgets through
 * ButterKnife. Those widgets are an image, four text views, a check box and a nested RecyclerView.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

import me.darkeet.android.adapter.BaseListAdapter;

public class RecommendListAdapter extends BaseListAdapter<String, RecommendListAdapter.ViewHolder> {

    public RecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, int itemViewType) {
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public View newView(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the base
        // adapter places the row itself.
        return layoutInflater.inflate(R.layout.adapter_recommend_list_item_view, parent, false);
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {

    }


    /**
     * Holds one row's widgets, and every field is set by ButterKnife.bind in the constructor, so a
     * layout missing any of these ids makes construction fail.
     */
    static class ViewHolder {
        @Bind(R.id.id_imageView)
        ImageView mImageView;
        @Bind(R.id.id_textView)
        TextView mTextView;
        @Bind(R.id.id_notice_textView)
        TextView mNoticeTextView;
        @Bind(R.id.id_flower_textView)
        TextView mFlowerTextView;
        @Bind(R.id.id_seller_textView)
        TextView mSellerTextView;
        @Bind(R.id.id_checkBox)
        CheckBox mCheckBox;
        @Bind(R.id.id_recyclerView)
        RecyclerView mRecyclerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
