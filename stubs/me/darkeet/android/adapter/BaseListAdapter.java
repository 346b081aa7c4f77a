/* Stand-in for the me.darkeet.android library (not served): a list adapter base class. */
package me.darkeet.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter for ListView and similar views that uses the ViewHolder pattern: a new row view
 * comes from newView, its holder from onCreateViewHolder and is kept in the view's tag, and every
 * row is filled by onBindViewHolder. The data is kept in an ArrayList owned by the adapter.
 */
public abstract class BaseListAdapter<Model, VH> extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final ArrayList<Model> mDataList = new ArrayList<Model>();

    public BaseListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateViewHolder(View convertView, int itemViewType);

    public abstract View newView(LayoutInflater inflater, ViewGroup parent, int itemViewType);

    public abstract void onBindViewHolder(View convertView, VH holder, int position,
                                          int itemViewType);

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Model getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        VH holder;
        if (convertView == null) {
            convertView = newView(mInflater, parent, itemViewType);
            holder = onCreateViewHolder(convertView, itemViewType);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(convertView, holder, position, itemViewType);
        return convertView;
    }

    /**
     * Returns the adapter's own list; changes made to it show after notifyDataSetChanged.
     */
    public List<Model> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the data with a copy of the given list (null leaves it empty). The caller calls
     * notifyDataSetChanged.
     */
    public void setDataList(List<Model> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Appends one item. The caller calls notifyDataSetChanged.
     */
    public void addDataList(Model model) {
        mDataList.add(model);
    }

    /**
     * Appends the given items. The caller calls notifyDataSetChanged.
     */
    public void addDataList(List<Model> dataList) {
        mDataList.addAll(dataList);
    }

    /**
     * Removes the item at the position and notifies, so views that build their children from
     * the adapter (and number them by position) are rebuilt.
     */
    public void removeItem(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }
}
