/*
 * Lists category names in checked text rows and marks one chosen row by drawing its text in fake
 * bold. The chosen index lives in mSelectPosition and is read only during binding, so a change
 * shows only once rows are bound again.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.CategoryData;

import me.darkeet.android.adapter.BaseListAdapter;

public class CategoryListAdapter extends BaseListAdapter<CategoryData, CategoryListAdapter.ViewHolder> {
    /**
     * Defaults to 0, so the first row is emphasized until a selection is set. An index outside the
     * list emphasizes no row.
     */
    private int mSelectPosition;

    public CategoryListAdapter(Context context) {
        super(context);
    }

    public void setmSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView, int itemType) {
        return new ViewHolder(itemView);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int position) {
        return inflater.inflate(R.layout.adapter_category_list_item_view, parent, false);
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, int position, int type) {
        CategoryData category = getItem(position);
        holder.textView.setText(category.getName());
        // Set on every bind, whether true or false, so a recycled row that was bold is reset.
        holder.textView.getPaint().setFakeBoldText(mSelectPosition == position);
    }

    static class ViewHolder {
        CheckedTextView textView;

        public ViewHolder(View itemView) {
            // The inflated layout's root must itself be a CheckedTextView, or this cast throws.
            textView = (CheckedTextView) itemView;
        }
    }
}
