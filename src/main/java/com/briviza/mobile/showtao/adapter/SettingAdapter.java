/*
 * Shows a settings list in which a null entry becomes a divider row and every other SettingBean
 * becomes a row with an icon and a title. getItemViewType picks the type from the item, and
 * newView inflates the matching layout. onCreateViewHolder builds a holder and onBindViewHolder
 * fills it only for normal rows, so divider rows carry a null holder that bind never reads.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.SettingBean;
import com.briviza.mobile.showtao.util.ResourceUtils;

import me.darkeet.android.adapter.BaseListAdapter;

public class SettingAdapter extends BaseListAdapter<SettingBean, SettingAdapter.ViewHolder> {

    /**
     * The types count up from 0 because the list expects types between 0 and getViewTypeCount
     * minus one; ITEM_TYPE_SIZE works out to 2.
     */
    private static int ITEM_TYPE_NORMAL = 0;
    private static int ITEM_TYPE_DIVIDE = ITEM_TYPE_NORMAL + 1;
    private static int ITEM_TYPE_SIZE = ITEM_TYPE_DIVIDE + 1;

    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, items [A, null, B] give types 0, 1, 0.
        return getItem(position) == null ? ITEM_TYPE_DIVIDE : ITEM_TYPE_NORMAL;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent,
                           int itemViewType) {
        return itemViewType == ITEM_TYPE_NORMAL ?
                inflater.inflate(R.layout.adapter_mine_section_view, parent, false) :
                inflater.inflate(R.layout.adapter_list_item_divide_view, parent, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, int itemViewType) {
        ViewHolder holder = null;
        if (itemViewType == ITEM_TYPE_NORMAL) {
            holder = new ViewHolder();
            holder.itemView = convertView;
            // The views are looked up by hand, with the title under the platform's text1 id,
            // instead of through ButterKnife.
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {
        if (itemViewType == ITEM_TYPE_NORMAL) {
            SettingBean settingBean = getItem(position);
            viewHolder.titleView.setText(settingBean.getTitle());
            // ResourceUtils.getDrawable turns the bean's icon value into a drawable resource id
            // before it is set.
            viewHolder.imageView.setImageResource(ResourceUtils.getDrawable(settingBean.getIcon()));
        }
    }


    static class ViewHolder {
        View itemView;
        TextView titleView;
        ImageView imageView;
    }
}
