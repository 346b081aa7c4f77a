/*
 * Lists product variants as single TextView rows, showing each attr_name and marking one row as
 * selected. mPosition holds the selected index, and -1 means none. setmPosition only stores the
 * index, so a row's selected state changes only when that row is next bound.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.ProductData;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

/**
 * 商品规格适配器
 */
public class GoodsProductAdapter extends BaseRecyclerAdapter<ProductData, GoodsProductAdapter.ViewHolder> {

    /**
     * -1 matches no position, so initially no row is selected.
     */
    private int mPosition = -1; // 选中的位置

    public GoodsProductAdapter(Context context) {
        super(context);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_goods_product_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder holder, int position, int viewType) {
        ProductData productData = getDataList().get(position);
        // The inflated layout root itself must be a TextView; the holder keeps no child views.
        TextView textView = (TextView) convertView;

        // Keeps the ProductData with the row view so it can be read back from the view.
        textView.setTag(productData);
        // Selected state is reset on every bind, so a recycled row drops a stale highlight.
        convertView.setSelected(mPosition == position);
        textView.setText(productData.getAttr_name());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
