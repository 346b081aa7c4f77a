/*
 * Shows a centred popup with a horizontal list of live goods. updateGoodsList fills the list. A
 * tap reads the GoodsData from the tapped view's tag, hands it to the live preview task to show,
 * and closes the popup.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.LiveGoodsListAdapter;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.view.NELivePreviewTask;

import java.util.List;

import me.darkeet.android.view.recyclerview.itemclick.ItemClickSupport;
import me.darkeet.android.view.recyclerview.itemclick.OnItemClickListener;

public class GoodsListWindow {

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView; // 商品列表

    private PopupWindow mPopupWindow;

    /**
     * Must be set with setmPreviewTask before the first tap, because the click listener calls it
     * directly.
     */
    private NELivePreviewTask mPreviewTask; // 直播预览视图
    private LiveGoodsListAdapter mListAdapter;

    /**
     * 设置直播预览任务视图
     */
    public void setmPreviewTask(NELivePreviewTask mPreviewTask) {
        this.mPreviewTask = mPreviewTask;
    }

    public GoodsListWindow(Context context) {
        View contentView = View.inflate(context, R.layout.widget_live_goods_popup_item_view, null);
        ButterKnife.bind(this, contentView);

        mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ItemClickSupport.addTo(mRecyclerView)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, long id) {
                        // The cast requires each item view's tag to hold its GoodsData.
                        GoodsData mGoodsData = (GoodsData) view.getTag();
                        mPreviewTask.showGoodsMessage(mGoodsData); // 弹窗显示
                        // Closed after the hand-off, so one tap both shows the goods and ends the
                        // list.
                        dismissPopupWindow(); // 关闭弹窗
                    }
                });

        mListAdapter = new LiveGoodsListAdapter(context);
        mRecyclerView.setAdapter(mListAdapter);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        if (!mPopupWindow.isShowing()) {
            // Unlike the other popups, this one is centred in the parent's window. A second call
            // while it is open does nothing.
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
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

    /**
     * 更新商品列表
     */
    public void updateGoodsList(List<GoodsData> dataList) {
        // Any list is passed through, null and empty included, unlike setProductList in the buy
        // window. The full redraw follows.
        mListAdapter.setDataList(dataList);
        mListAdapter.notifyDataSetChanged();
    }

}
