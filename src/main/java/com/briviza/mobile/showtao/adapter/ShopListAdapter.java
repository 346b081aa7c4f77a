/*
 * Recycler adapter that shows at most one header row summarising a shop, with its goods count and
 * category taken from a ShopData supplied from outside. The row exists once setmShopData has been
 * given a non-null value. Tapping the row's order-by view hands the clicked view to the
 * ShopDetailTask if one is set. The row count comes only from mShopData, not from the base class's
 * String items.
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
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.view.ShopDetailTask;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class ShopListAdapter extends BaseRecyclerAdapter<String, ShopListAdapter.ViewHolder> {

    private ShopDetailTask mDetailTask;
    /**
     * This decides whether the single row exists, and after changing it the caller must notify the
     * adapter so the count is read again.
     */
    private ShopData mShopData;

    public ShopListAdapter(Context context) {
        super(context);
    }


    public void setmShopData(ShopData data) {
        this.mShopData = data;
    }

    public void setmDetailTask(ShopDetailTask mDetailTask) {
        this.mDetailTask = mDetailTask;
    }

    @Override public int getItemCount() {
        // For example, null data gives 0 rows and any ShopData gives exactly 1.
        return (mShopData != null ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_goods_order_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {
        if (mShopData != null) {
            // The goods count fills the placeholder of a string resource; for example, a count of
            // 12 is formatted into that text.
            viewHolder.mGoodsCountTextView.setText(
                    convertView.getResources().getString(R.string.string_goods_list_header_count_text, mShopData.getGoods_count()));
            viewHolder.mGoodsCategoryTextView.setText(mShopData.getCategory());
        }
    }


    /**
     * This is a non-static inner class so that onClick can reach the adapter's mDetailTask.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_goods_count_view)
        TextView mGoodsCountTextView;
        @Bind(R.id.id_goods_category_view)
        TextView mGoodsCategoryTextView;
        @Bind(R.id.id_goods_orderby_view)
        TextView mGoodsOrderByTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_goods_orderby_view)
        public void onClick(View view) {
            // Without a task the click does nothing; with one, the clicked view is passed on
            // unchanged.
            if (mDetailTask != null) {
                mDetailTask.callBackOrderTask(view);
            }

        }
    }
}
