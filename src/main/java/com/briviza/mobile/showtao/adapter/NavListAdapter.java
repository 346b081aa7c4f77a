package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.CategoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level category list: the groups are the top categories and the children of a group are its
 * sub-categories (getList()); a category without sub-categories has no children.
 */
public class NavListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater mInflater;
    private final List<CategoryData> mDataList = new ArrayList<>();

    public NavListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the groups with a copy of the list (null leaves it empty). The caller notifies.
     */
    public void setDataList(List<CategoryData> dataList) {
        // Copies the list, so later changes to the caller's list do not show until the next call.
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sub-category list counts as zero children, so getChild is never asked about it.
        List<CategoryData> childList = getGroup(groupPosition).getList();
        return childList == null ? 0 : childList.size();
    }

    @Override
    public CategoryData getGroup(int groupPosition) {
        return mDataList.get(groupPosition);
    }

    @Override
    public CategoryData getChild(int groupPosition, int childPosition) {
        // Only called for childPosition below getChildrenCount, so the list is non-null and the
        // index is in range.
        return getGroup(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; they change when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, not tied to a category.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row layout's root is the TextView itself.
        TextView textView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.adapter_nav_group_item_view, parent, false));
        textView.setText(getGroup(groupPosition).getName());
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // convertView here is always a child row, so the cast holds as long as the child layout's
        // root is a TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(R.layout.adapter_nav_child_item_view, parent, false));
        textView.setText(getChild(groupPosition, childPosition).getName());
        return textView;
    }

    /**
     * Children must be selectable, or the list never reports child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
