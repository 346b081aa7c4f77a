/*
 * Runs a bottom sheet where the buyer picks one product spec from a three-column grid, and a
 * quantity, before ordering. A grid tap takes the ProductData from the tapped view's tag, stores
 * it as the selection, passes it to the detail view task and rewrites the spec and price lines.
 * Each quantity change redraws the price for the same selection. Confirm refuses to go on until a
 * spec is chosen, then sends a logged-in user to the order screen with goods, spec and count, and
 * anyone else to login.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsProductAdapter;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.GoodsDetailViewTask;
import com.briviza.mobile.showtao.widget.ComputeEditText;

import java.util.List;

import me.darkeet.android.util.Toaster;
import me.darkeet.android.view.recyclerview.itemclick.ItemClickSupport;
import me.darkeet.android.view.recyclerview.itemclick.OnItemClickListener;

public class GoodsBuyWindow implements OnItemClickListener, ComputeEditText.OnTextChangedListener {

    @Bind(R.id.id_goods_avatar_imageView)
    ImageView mGoodsCoverImageView; // 商品封面

    @Bind(R.id.id_goods_style_view)
    TextView mGoodsStyleTextView; // 商品规格

    @Bind(R.id.id_goods_price_view)
    TextView mGoodsPriceTextView; // 商品价格

    @Bind(R.id.id_goods_type_view)
    TextView mGoodsTypeTextView; // 商品类型

    @Bind(R.id.id_order_compute_editView)
    ComputeEditText mBuyCountEditText; // 购买数量

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView; // 商品列表

    private Context mContext;
    private PopupWindow mPopupWindow;
    private GoodsProductAdapter mListAdapter;

    /**
     * This field and mGoodsData come from the setters below. mDetailViewTask must be set before
     * the first grid tap, and mGoodsData is what confirm hands to the order screen.
     */
    private GoodsDetailViewTask mDetailViewTask; // 商品详情视图
    private GoodsDetailData mGoodsData; // 商品
    /**
     * Null until the first grid tap. Confirm checks it, and it is kept across later taps and
     * quantity edits.
     */
    private ProductData mProductData; // 选中的规格

    public void setmGoodsData(GoodsDetailData mGoodsData) {
        this.mGoodsData = mGoodsData;
    }

    public void setmDetailViewTask(GoodsDetailViewTask mDetailViewTask) {
        this.mDetailViewTask = mDetailViewTask;
    }

    public GoodsBuyWindow(Context context) {
        mContext = context;
        View contentView = View.inflate(context, R.layout.widget_goods_detail_popup_item_view, null);
        ButterKnife.bind(this, contentView);

        mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Three columns; a variable of the parent class type is enough for setLayoutManager.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mBuyCountEditText.setOnTextChangedListener(this);

        mListAdapter = new GoodsProductAdapter(context);
        mRecyclerView.setAdapter(mListAdapter);
        ItemClickSupport.addTo(mRecyclerView)
                .setOnItemClickListener(this);
    }

    /**
     * 显示popupWindow
     */
    public void showGoodsWindow(View parent) {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 关闭popupWindow
     */
    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @OnClick({R.id.id_shop_close_view, R.id.id_confirm_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_shop_close_view:
                dismissPopupWindow();
                break;
            case R.id.id_confirm_button:
                // 必须选中规格的时候才会响应事件
                if (mProductData == null) {
                    Toaster.show(mContext, R.string.string_goods_detail_popup_tip_message_text);
                } else {
                    startOrderPayAction(); // 跳转支付
                    dismissPopupWindow(); // 隐藏选择器
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动订单支付
     */
    public void startOrderPayAction() {
        // Runs on confirm after a spec is chosen. A user who is not logged in goes to login, and
        // the chosen spec is kept because onClick then only closes the popup.
        if (!ApplicationModule.getInstance().isLogin()) {
            JumpUtils.startLoginAction(mContext);
        } else {
            // The count is read at this moment, so the last value in the quantity field is the one
            // ordered.
            JumpUtils.startOrderAction(mContext, mGoodsData, mProductData, mBuyCountEditText.getBuyCount());
        }
    }

    /**
     * 更新商品信息
     */
    public void updateGoodsData(String cover, String goodsStyle) {
        mGoodsTypeTextView.setText(goodsStyle); // 商品类型
        UIUtils.loadImage(mContext, cover, R.drawable.color_placeholder_drawable, mGoodsCoverImageView); // 加载封面
    }

    /**
     * 更新商品列表
     */
    public void setProductList(List<ProductData> productList) {
        // A null or empty list is ignored, and the grid keeps what it showed before.
        if (productList != null && productList.size() > 0) {
            mListAdapter.setDataList(productList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    private void updateProductData(final ProductData productData) {
        // Null does nothing, which covers quantity edits made before any spec is chosen.
        if (productData != null) {
            mProductData = productData;
            // 更新规格
            mDetailViewTask.updateProductData(mProductData);
            mGoodsStyleTextView.setText(mContext.getString(R.string.string_goods_detail_popup_select_attr_text, productData.getAttr_name()));
            // 更新价格
            int buyCount = mBuyCountEditText.getBuyCount();
            // Both the spec price and the current count go into the format string, so this line
            // changes whenever either one does.
            mGoodsPriceTextView.setText(mContext.getString(R.string.string_goods_detail_popup_price_text, productData.getPrice(), buyCount));
        }
    }

    @Override
    public void onTextChanged(CharSequence text) {
        // Re-runs the update for the spec already chosen so the price line shows the new count.
        updateProductData(mProductData);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, final int position, long id) {
        // The cast requires every item view's tag to be the ProductData for that cell.
        ProductData productData = (ProductData) view.getTag();
        updateProductData(productData);
        // Passes the tapped position to the adapter, then redraws every cell so the adapter can
        // show the new selection.
        mListAdapter.setmPosition(position);
        mListAdapter.notifyDataSetChanged();
    }
}
