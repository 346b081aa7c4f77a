/*
 * Shows up to three home-page goods side by side, each slot being a container with a cover image
 * and a price. updateListView fills the slots in list order through bindItemView, which stores
 * each goods item as its slot container's tag, sets the price text and starts an image load with
 * Glide. Taps reach onClick through the ButterKnife binding and read the goods item back from the
 * tag, so the tags are the only state shared between binding and clicks. Only jumps of type
 * "goods" lead anywhere.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.ClickModel;
import com.briviza.mobile.showtao.model.IndexGoodsData;
import com.briviza.mobile.showtao.util.JumpUtils;

import java.util.List;

/***
 * 首页商品数据相关
 */
public class UIGoodsItemView extends LinearLayout {
    @Bind(R.id.id_itemView1)
    View itemView1;
    @Bind(R.id.id_imageView1)
    ImageView imageView1;
    @Bind(R.id.id_textView1)
    TextView textView1;

    @Bind(R.id.id_itemView2)
    View itemView2;
    @Bind(R.id.id_imageView2)
    ImageView imageView2;
    @Bind(R.id.id_textView2)
    TextView textView2;

    @Bind(R.id.id_itemView3)
    View itemView3;
    @Bind(R.id.id_imageView3)
    ImageView imageView3;
    @Bind(R.id.id_textView3)
    TextView textView3;

    public UIGoodsItemView(Context context) {
        this(context, null);
    }

    public UIGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflation must come before ButterKnife.bind because the bound ids exist only once the
        // layout is attached to this view.
        inflate(context, R.layout.widget_homepage_list_goods_item_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A null or empty list hides the whole row. Slots beyond the list size are hidden and lose
     * their tag, so a reused row shows no earlier items.
     */
    public void updateListView(List<IndexGoodsData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        // Items past the third are ignored by bindItemView; for a list of two, slots one and two
        // are filled here and the next loop hides only slot three.
        for (int position = 0; position < dataList.size(); position++) {
            bindItemView(dataList.get(position), position);
        }
        View[] itemViews = {itemView1, itemView2, itemView3};
        for (int position = dataList.size(); position < itemViews.length; position++) {
            itemViews[position].setTag(null);
            // INVISIBLE rather than GONE keeps the empty slot's space, so the items still shown
            // keep their place in the row.
            itemViews[position].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * position picks the slot, counting from zero; any other position does nothing.
     */
    private void bindItemView(IndexGoodsData goodsData, int position) {
        if (position == 0) {
            itemView1.setTag(goodsData);
            itemView1.setVisibility(View.VISIBLE);

            // The price is shown after a yen sign and a space, so a price of 99 reads "￥ 99".
            textView1.setText("￥ " + goodsData.getPrice());
            loadImageView(goodsData.getCover(), imageView1);
        } else if (position == 1) {
            itemView2.setTag(goodsData);
            itemView2.setVisibility(View.VISIBLE);

            textView2.setText("￥ " + goodsData.getPrice());
            loadImageView(goodsData.getCover(), imageView2);
        } else if (position == 2) {
            itemView3.setTag(goodsData);
            itemView3.setVisibility(View.VISIBLE);

            textView3.setText("￥ " + goodsData.getPrice());
            loadImageView(goodsData.getCover(), imageView3);
        }
    }

    private void loadImageView(String imageString, ImageView imageView) {
        // SOURCE disk caching keeps the downloaded original, the placeholder drawable shows until
        // the image arrives, and centerCrop fills the image view, cutting off whatever overflows.
        Glide.with(getContext())
                .load(imageString)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.color_placeholder_drawable)
                .centerCrop()
                .into(imageView);
    }

    @OnClick({R.id.id_itemView1, R.id.id_itemView2, R.id.id_itemView3})
    public void onClick(View view) {
        // A null tag means the slot was cleared by updateListView or never bound, so the tap is
        // ignored.
        IndexGoodsData goodsData = (IndexGoodsData) view.getTag();
        if (goodsData != null && goodsData.getJump() != null) {
            ClickModel clickModel = goodsData.getJump();
            if (TextUtils.equals(clickModel.getType(), "goods")) {
                // The jump value must parse as a decimal integer, since Integer.valueOf throws
                // otherwise; the parsed number is handed to the goods detail action.
                JumpUtils.startGoodsDetailAction(view.getContext(),
                        Integer.valueOf(clickModel.getValue()));
            }
        }
    }
}
