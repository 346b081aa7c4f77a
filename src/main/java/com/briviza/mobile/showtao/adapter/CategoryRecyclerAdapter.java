package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.CategoryData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

/**
 * The sub-category grid of the category page, one name cell each; each item view carries its
 * CategoryData as the view tag.
 */
public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<CategoryData, CategoryRecyclerAdapter.ViewHolder> {

    public CategoryRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself.
        return new ViewHolder(inflater.inflate(R.layout.adapter_category_grid_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
        CategoryData categoryData = getItem(position);
        // Set on every bind because cells are recycled and would otherwise carry a former item's
        // data.
        itemView.setTag(categoryData);
        holder.textView.setText(categoryData.getName());
    }

    /**
     * The cell layout's root is the TextView itself.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // A layout whose root is not a TextView throws ClassCastException here.
            textView = (TextView) itemView;
        }
    }
}
