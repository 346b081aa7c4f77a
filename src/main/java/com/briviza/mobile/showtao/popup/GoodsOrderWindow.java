package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drop-down of the goods sort orders, with the current one checked. The orders are the keys the
 * shop server takes; choosing one posts its key String on the default EventBus and closes the
 * window.
 */
public class GoodsOrderWindow implements View.OnClickListener {

    private static final String ORDER_NEW_SALE = "newsale";
    private static final String ORDER_HOT_SALE = "hotsale";
    private static final String ORDER_LOW_PRICE = "lowprice";
    private static final String ORDER_HIGH_PRICE = "highprice";

    /**
     * Package-private, not private, because the generated binder sets it directly.
     */
    @Bind(R.id.id_order_list_view)
    LinearLayout mOrderListView;

    /**
     * Order key to label, in the order the choices are listed.
     */
    private final Map<String, String> mOrderList = new LinkedHashMap<>();

    private PopupWindow mPopupWindow;

    public GoodsOrderWindow(Context context) {
        // The LinkedHashMap keeps insertion order, so the rows appear in this order. The keys must
        // be ones the server accepts.
        mOrderList.put(ORDER_NEW_SALE, context.getString(R.string.string_goods_order_newsale_text));
        mOrderList.put(ORDER_HOT_SALE, context.getString(R.string.string_goods_order_hotsale_text));
        mOrderList.put(ORDER_LOW_PRICE, context.getString(R.string.string_goods_order_lowprice_text));
        mOrderList.put(ORDER_HIGH_PRICE, context.getString(R.string.string_goods_order_highprice_text));

        View contentView = View.inflate(context, R.layout.widget_goods_order_popup_item_view, null);
        // Binding must come before the loop, which adds rows to mOrderListView.
        ButterKnife.bind(this, contentView);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Map.Entry<String, String> entry : mOrderList.entrySet()) {
            // Each choice row carries its order key as the tag.
            CheckedTextView itemView = (CheckedTextView) inflater.inflate(
                    R.layout.widget_goods_order_popup_list_item_view, mOrderListView, false);
            itemView.setTag(entry.getKey());
            itemView.setText(entry.getValue());
            itemView.setOnClickListener(this);
            // Inflating with the list as parent and attachToRoot false gives the row its layout
            // params; this addView is what attaches it.
            mOrderListView.addView(itemView);
        }
        // Newest sales is the order checked at start.
        checkOrderView(ORDER_NEW_SALE);

        // The true makes the window focusable, so it gets touches and back presses first.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets the focusable window close on an outside touch or back press.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The sort orders, key to label.
     */
    public Map<String, String> getOrderList() {
        return mOrderList;
    }

    /**
     * Checks the choice with this key and unchecks the others; an unknown key leaves none checked.
     */
    public void checkOrderView(String order) {
        int childCount = mOrderListView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            CheckedTextView itemView = (CheckedTextView) mOrderListView.getChildAt(index);
            // Every child must be a CheckedTextView tagged with a key. A null order unchecks them
            // all.
            itemView.setChecked(itemView.getTag().equals(order));
        }
    }

    /**
     * Opens the window below the anchor.
     */
    public void showPopupWindow(View anchor) {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    private void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Checks the row, closes the window, then posts its key; any String subscriber on the
        // default bus receives it.
        String order = (String) view.getTag();
        checkOrderView(order);
        dismissPopupWindow();
        EventBus.getDefault().post(order);
    }
}
