/*
 * Shows one order per list row. Each row holds the shop name, order status, goods name, price,
 * thumbnail and an optional attribute-and-quantity line, all read from an OrderData. newView
 * inflates the row, onCreateViewHolder binds its widgets, and onBindViewHolder copies the item's
 * fields in, while row ids come from the order id rather than from the position.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.OrderData;
import com.briviza.mobile.showtao.util.UIUtils;

import me.darkeet.android.adapter.BaseListAdapter;

public class OrderListAdapter extends BaseListAdapter<OrderData, OrderListAdapter.ViewHolder> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The order id becomes the row id, so the id follows the data rather than the row's place
        // in the list.
        return super.getItem(position).getOrder_id();
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, int itemViewType) {
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public View newView(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
        return layoutInflater.inflate(R.layout.adapter_order_list_item_view, parent, false);
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {
        OrderData data = getItem(position);
        viewHolder.idShopTitleView.setText(data.getShop_name());
        viewHolder.idOrderStatusTextview.setText(data.getOrder_status());
        viewHolder.idGoodsNameTextView.setText(data.getGoods_name());
        // The price is prefixed with the currency sign; for example, a price of 99 shows as ￥99.
        viewHolder.idGoodsShopPriceTextView.setText("￥" + data.getGoods_price());
        // The thumbnail is requested through UIUtils on every bind, so a recycled row asks for the
        // new item's image.
        UIUtils.loadImage(convertView.getContext(), data.getGoods_thumb(), viewHolder.idGoodsCoverImageView);
        // INVISIBLE rather than GONE keeps the space the line takes in the layout while hiding it.
        if (TextUtils.isEmpty(data.getGoods_attr())) {
            viewHolder.idGoodsStyleTextView.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is reset here because a recycled row may have been hidden for an earlier
            // item without attributes.
            viewHolder.idGoodsStyleTextView.setVisibility(View.VISIBLE);
            // Quotes the attribute and appends the count after two spaces; for example, attribute
            // red and number 2 give "red"  x2.
            viewHolder.idGoodsStyleTextView.setText(String.format("\"%s\"  x%s", data.getGoods_attr(), data.getGoods_number()));
        }
    }

    static class ViewHolder {
        @Bind(R.id.id_shop_title_view)
        TextView idShopTitleView;
        @Bind(R.id.id_order_status_textview)
        TextView idOrderStatusTextview;
        @Bind(R.id.id_goods_cover_imageView)
        ImageView idGoodsCoverImageView;
        @Bind(R.id.id_goods_name_textView)
        TextView idGoodsNameTextView;
        @Bind(R.id.id_goods_style_textView)
        TextView idGoodsStyleTextView;
        @Bind(R.id.id_goods_shop_price_textView)
        TextView idGoodsShopPriceTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
