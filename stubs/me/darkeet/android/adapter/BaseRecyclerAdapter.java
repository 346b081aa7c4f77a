/* Stand-in for the me.darkeet.android library (not served): a RecyclerView adapter base class. */
package me.darkeet.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose subclasses create holders with a LayoutInflater at hand and bind
 * them with the holder's item view and the view type. The data is kept in an ArrayList owned by
 * the adapter.
 */
public abstract class BaseRecyclerAdapter<Model, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final LayoutInflater mInflater;
    private final ArrayList<Model> mDataList = new ArrayList<Model>();

    public BaseRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(View itemView, VH holder, int position, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(mInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder.itemView, holder, position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Model getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * True when the adapter holds no data.
     */
    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    /**
     * Returns the adapter's own list; changes made to it show after a notify call.
     */
    public List<Model> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the data with a copy of the given list (null leaves it empty). The caller notifies.
     */
    public void setDataList(List<Model> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Appends the given items. The caller notifies.
     */
    public void addDataList(List<Model> dataList) {
        mDataList.addAll(dataList);
    }
}
