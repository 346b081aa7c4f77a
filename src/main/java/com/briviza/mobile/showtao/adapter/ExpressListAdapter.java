/*
 * Shows a list of express entries, each with its text and time beside a timeline marker. The
 * marker's style depends on where the row sits in the list and is chosen from the position on each
 * bind.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alorma.timeline.RoundTimelineView;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.ExpressItemData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class ExpressListAdapter extends BaseRecyclerAdapter<ExpressItemData, ExpressListAdapter.ViewHolder> {

    public ExpressListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_express_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, int position, int type) {
        ExpressItemData expressItem = getDataList().get(position);
        holder.idNameTextView.setText(expressItem.getContext());
        holder.idTimeTextView.setText(expressItem.getTime());
        // Timeline type: 0 for the first entry, 3 for the last, 1 otherwise
        if (position == 0) {
            // The type depends on the position relative to the end of the list, so a row that
            // stops being last keeps type 3 until it is bound again.
            holder.idTimelineView.setTimelineType(0);
        } else {
            // With 4 entries, rows 0, 1, 2 and 3 get types 0, 1, 1 and 3. With a single entry the
            // first-row check wins, so that row gets 0, not 3.
            if (position == getItemCount() - 1) {
                holder.idTimelineView.setTimelineType(3);
            } else {
                holder.idTimelineView.setTimelineType(1);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_timeline_view)
        RoundTimelineView idTimelineView;
        @Bind(R.id.id_name_textView)
        TextView idNameTextView;
        @Bind(R.id.id_time_textView)
        TextView idTimeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
