/*
 * Fetches collected goods one page at a time through GoodsListPresenter, starting at page 1. Each
 * response arrives in updateCollectListData, which replaces the grid for page 1 and appends later
 * pages. EndlessRecyclerViewListener asks hasNext and then loadMoreData as the grid nears its end,
 * and the empty view's retry starts over from page 1.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.GoodsListData;
import com.briviza.mobile.showtao.presenter.GoodsListPresenter;
import com.briviza.mobile.showtao.view.GoodsListViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import java.util.List;

/**
 * My collected goods in a two-column grid, paged as the grid scrolls; a goods opens its detail.
 */
public class CollectGoodsActivity extends BaseToolBarActivity implements GoodsListViewTask,
        EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The page the last request asked for; responses are read against it, so it must change before
     * each request.
     */
    private int mPageStart = 1;
    /**
     * False until a non-empty page arrives, so no further page is asked for before then.
     */
    private boolean isReadMoreData;
    private GoodsListAdapter mListAdapter;
    private GoodsListPresenter mPresenter;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_goods);
        ButterKnife.bind(this);
        setTitle(R.string.string_collect_goods_title);

        mListAdapter = new GoodsListAdapter(this);
        // Two columns whose cells may differ in height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewListener(this));
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mRecyclerView);
        mEmptyView.showLoading();
        mPresenter = new GoodsListPresenter(this, this);
        mPresenter.collectGoodsListData(mPageStart);
    }

    /**
     * This screen requests only collected goods, so category results are not shown here.
     */
    @Override
    public void updateGoodsListData(GoodsListData goodsListData) {
    }

    @Override
    public void updateCollectListData(List<GoodsData> list) {
        // An empty page ends the paging.
        isReadMoreData = (list != null && !list.isEmpty());
        // Example: page 1 with 10 goods sets the rows; page 3 coming back empty adds nothing but
        // sets isReadMoreData false, which ends paging.
        if (mPageStart == 1) {
            mListAdapter.setDataList(list);
        } else if (isReadMoreData) {
            mListAdapter.addDataList(list);
        }
        mListAdapter.notifyDataSetChanged();
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        // Pre-increment: after page 1 this asks for page 2 and records it for the response.
        mPresenter.collectGoodsListData(++mPageStart);
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        // Going back to page 1 makes the next response replace the grid instead of appending.
        mPageStart = 1;
        mPresenter.collectGoodsListData(mPageStart);
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        mEmptyView.showError();
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
