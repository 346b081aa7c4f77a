package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.adapter.ShopListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.ShopData;
import com.briviza.mobile.showtao.model.ShopListData;
import com.briviza.mobile.showtao.popup.GoodsOrderWindow;
import com.briviza.mobile.showtao.presenter.ShopDetailPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.ShopDetailTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A shop's page: the shop card with its follow button, then its goods grid under the header of
 * goods count, category and sort (ShopListAdapter), paged as the grid scrolls. A sort chosen in
 * GoodsOrderWindow reloads the goods.
 */
public class ShopDetailActivity extends BaseToolBarActivity implements ShopDetailTask,
        EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_shop_avatar_imageView)
    ImageView mAvatarImageView;
    @Bind(R.id.id_shop_title_view)
    TextView mTitleTextView;
    @Bind(R.id.id_shop_follow_count_view)
    TextView mFollowCountTextView;
    @Bind(R.id.id_follow_button)
    TextView mFollowButton;
    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    private String mShopId;
    private String mOrderBy = "newsale";
    private int mPageStart = 1;
    private boolean isReadMoreData;
    private ShopDetailPresenter mPresenter;
    private GoodsListAdapter mListAdapter;
    private ShopListAdapter mHeaderAdapter;
    private GoodsOrderWindow mGoodsOrderWindow;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        setTitle(R.string.string_shop_detail_title);
        EventBus.getDefault().register(this);
        mShopId = getIntent().getStringExtra("shopId");

        mHeaderAdapter = new ShopListAdapter(this);
        mHeaderAdapter.setmDetailTask(this);
        mListAdapter = new GoodsListAdapter(this);
        mListAdapter.registerAdapter(mHeaderAdapter);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewListener(this));
        mGoodsOrderWindow = new GoodsOrderWindow(this);

        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mRecyclerView);
        mEmptyView.showLoading();
        mPresenter = new ShopDetailPresenter(this, this);
        reload();
    }

    private void reload() {
        mPageStart = 1;
        mPresenter.obtainShopDetailData(mShopId, mOrderBy, 0, mPageStart);
    }

    @Override
    public void updateShopListData(ShopListData shopListData) {
        ShopData shopData = shopListData.getShop_info();
        mHeaderAdapter.setmShopData(shopData);
        mTitleTextView.setText(shopData.getName());
        mFollowCountTextView.setText(getString(R.string.string_goods_detail_follow_text, "" + shopData.getFollow_count()));
        mFollowButton.setText(shopData.isFollow() ? R.string.string_live_video_already_follow_text : R.string.string_common_follow);
        UIUtils.loadAvatar(this, shopData.getLogo(), 48, 48, mAvatarImageView);

        List<GoodsData> dataList = shopListData.getList();
        // An empty page ends the paging.
        isReadMoreData = (dataList != null && !dataList.isEmpty());
        if (mPageStart == 1) {
            mListAdapter.setDataList(dataList);
        } else if (isReadMoreData) {
            mListAdapter.addDataList(dataList);
        }
        mListAdapter.notifyDataSetChanged();
        mEmptyView.showContent();
    }

    /**
     * The server toggles the follow; reloading shows the new state and follower count.
     */
    @Override
    public void callBackFollowTask() {
        reload();
    }

    @Override
    public void callBackOrderTask(View orderButton) {
        mGoodsOrderWindow.showPopupWindow(orderButton);
    }

    /**
     * 监听排序操作，重新加载数据.
     */
    public void onEvent(String orderBy) {
        mOrderBy = orderBy;
        reload();
    }

    @OnClick(R.id.id_follow_button)
    public void onClick(View view) {
        if (mModule.isLogin()) {
            mPresenter.followLiveShop(mShopId);
        } else {
            JumpUtils.startLoginAction(this);
        }
    }

    /**
     * A shop that never loaded leaves the error view; other refusals are only toasted.
     */
    @Override
    public void onError(String taskName, HttpResult result) {
        if (mHeaderAdapter.getItemCount() == 0) {
            mEmptyView.showError();
        }
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        mEmptyView.showError();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        reload();
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        mPageStart++;
        mPresenter.obtainShopDetailData(mShopId, mOrderBy, 0, mPageStart);
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
