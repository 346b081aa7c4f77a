/*
 * Shows a two-column staggered grid of goods for one navigation id, loaded page by page through a
 * presenter that answers with updateGoodsListData or onFailure. Pull-to-refresh, the first
 * activity creation, a retry from the empty view and an order change from the event bus all reset
 * to page 1 and set isRefreshData, so the next result replaces the list. Scrolling near the end
 * calls loadMoreData, which moves to the next page and appends its result. Paging continues only
 * while the last page held items, and mEmptyView switches between loading, content, empty and
 * error states.
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.GoodsListData;
import com.briviza.mobile.showtao.popup.GoodsOrderWindow;
import com.briviza.mobile.showtao.presenter.GoodsListPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.GoodsListViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 商品列表片段.
 */
public class GoodsListFragment extends BaseFragment implements GoodsListViewTask,
        SwipeRefreshLayout.OnRefreshListener, EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_goods_orderby_view)
    TextView mGoodsOrderTextView;

    @Bind(R.id.id_goods_count_view)
    TextView mGoodsCountTextView;

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.id_swipeLayout)
    SwipeRefreshLayout mRefreshLayout;

    private EmptyView mEmptyView;

    /**
     * Read from the "navId" argument in onCreate and sent with every request.
     */
    private int mNavId = 0;

    /**
     * One-based page number sent with each request; a failed next page steps it back.
     */
    private int mPageStart = 1;

    /**
     * Set before each page-1 request and cleared when that result arrives. It decides whether a
     * result replaces or appends, and whether a failure shows the error state.
     */
    private boolean isRefreshData; // 是否刷新数据

    private boolean isReadMoreData = true; // 是否继续读取更多数据

    /**
     * Order key sent with every request; onEvent replaces it.
     */
    private String mOrderBy = "newsale";

    private GoodsListPresenter mPresenter;

    private GoodsListAdapter mListAdapter;

    private GoodsOrderWindow mGoodsOrderWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onEvent(String) receive order changes; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mListAdapter = new GoodsListAdapter(mActivity);
        mGoodsOrderWindow = new GoodsOrderWindow(mActivity);
        mPresenter = new GoodsListPresenter(mActivity, this);

        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        // The fragment must be created with an arguments bundle; a missing "navId" key reads as 0.
        mNavId = getArguments().getInt("navId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        // This fragment acts as the scroll listener's OnLoadMoreListener, supplying hasNext and
        // loadMoreData.
        mRecyclerView.setOnScrollListener(new EndlessRecyclerViewListener(this));

        mRefreshLayout.setOnRefreshListener(this);
        mEmptyView.bind(this);
        // Loading stays visible until the first result or failure arrives.
        mEmptyView.showLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load reuses the refresh path, so it starts at page 1 with isRefreshData set.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        mPageStart = 1;
        isRefreshData = true;
        mPresenter.obtainGoodsListData(mNavId, mOrderBy, mPageStart);
    }


    @Override
    public void updateGoodsListData(GoodsListData goodsListData) {
        // The spinner stops on every result, including a null one.
        mRefreshLayout.setRefreshing(false);
        // A null result stops paging and shows the empty state, even if goods from earlier pages
        // are listed.
        if (goodsListData == null) {
            isReadMoreData = false;
            mEmptyView.showEmpty();
        } else {
            mGoodsOrderWindow.checkOrderView(goodsListData.getOrder());
            // The label shown is looked up in the window's order list by the order key the server
            // returned.
            mGoodsOrderTextView.setText(mGoodsOrderWindow.getOrderList().get(goodsListData.getOrder()));

            mGoodsCountTextView.setText(
                    getString(R.string.string_goods_list_header_count_text, goodsListData.getGoods_count()));
            mActivity.setTitle(goodsListData.getCategory());

            List<GoodsData> dataList = goodsListData.getList();
            // For example, a third page with no items sets this false, so hasNext returns false
            // and nothing more is requested or appended.
            isReadMoreData = (dataList != null && !dataList.isEmpty());
            // A refresh replaces the list even when the new page is empty.
            if (isRefreshData) {
                isRefreshData = false;
                mListAdapter.setDataList(dataList);
                mListAdapter.notifyDataSetChanged();
            } else if (isReadMoreData) {
                // Index of the first item of the new page, which is appended.
                int position = mListAdapter.getDataList().size();
                mListAdapter.addDataList(dataList);
                mListAdapter.notifyItemRangeInserted(position, dataList.size());
            }

            // The empty state decides on the whole adapter, not the last page: an empty later page
            // leaves earlier goods shown.
            if (!mListAdapter.isEmpty()) {
                mEmptyView.showContent();
            } else {
                mEmptyView.showEmpty();
            }
        }
    }

    @Override
    public void updateCollectListData(List<GoodsData> list) {
    }


    @OnClick(R.id.id_goods_orderby_view)
    public void onClick(View view) {
        // Opens the order popup anchored at the tapped view.
        mGoodsOrderWindow.showPopupWindow(view);
    }

    /**
     * 监听排序操作，重新加载数据.
     */
    public void onEvent(String orderBy) {
        // Every String posted to the default EventBus while registered arrives here and is taken
        // as the new order key, restarting from page 1.
        mOrderBy = orderBy;
        mPageStart = 1;
        isRefreshData = true;
        mPresenter.obtainGoodsListData(mNavId, mOrderBy, mPageStart);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before unregistering, so no later result reaches this fragment
        // through it.
        mPresenter.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // TYPE_EMPTY leaves for the main screen. Any other value shows loading and retries from
        // page 1.
        if (emptyType == EmptyView.TYPE_EMPTY) {
            JumpUtils.startMainAction(mActivity);
        } else {
            mEmptyView.showLoading();
            onRefresh();
        }
    }


    @Override
    public void onFailure(String task, Throwable error) {
        super.onFailure(task, error);
        // Still set only if the failed request was a page-1 load, because a successful one clears
        // it.
        if (isRefreshData) {
            mEmptyView.showError();
        } else {
            // A failed next page keeps the goods shown and is asked for again on the next scroll.
            mPageStart--;
        }
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        // currentTotalCount is not used. The answer depends only on the last page received.
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        // For example, page 2 becomes 3; if that request fails, onFailure returns it to 2.
        mPageStart++;
        mPresenter.obtainGoodsListData(mNavId, mOrderBy, mPageStart);
    }
}
