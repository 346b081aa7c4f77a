/*
 * Shows one banner type's live shows and goods as a two-column staggered grid that pages forward
 * as the user scrolls. The presenter is built in onCreate from the header data in the fragment
 * arguments, and the first page is requested in onActivityCreated, after onCreateView has bound
 * the views. Each page answer comes back through updateListTask, which replaces or appends the
 * adapter data and switches the empty view between content and empty. Failures switch the empty
 * view to its error state, and a tap on the empty view reloads from page 1.
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.presenter.AllDataPresenter;
import com.briviza.mobile.showtao.view.AllDataViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import java.util.List;

/**
 * A discovery tab other than "online": the live shows and goods of its banner type in a two-column
 * grid, page by page; the adapter opens a live show's player or a goods' detail.
 */
public class AllDataFragment extends BaseFragment implements AllDataViewTask,
        EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The page last requested; updateListTask reads it to tell a first page, which replaces the
     * list, from a later page, which is appended.
     */
    private int mPageStart = 1;
    /**
     * True while the last answer held items; hasNext reports it to the scroll listener.
     */
    private boolean isReadMoreData;

    private EmptyView mEmptyView;
    private GoodsListAdapter mListAdapter;
    private AllDataPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mListAdapter = new GoodsListAdapter(mActivity);

        mPresenter = new AllDataPresenter(mActivity, this);
        // The fragment must be created with arguments holding the header under
        // INTENT_HEADER_EXTRA, because getArguments is dereferenced here.
        mPresenter.setmHeaderData((SystemData.HeaderData) getArguments().getParcelable(INTENT_HEADER_EXTRA));
        mPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_data, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewListener(this));
        // The empty view is bound to the grid after the adapter is set, and it stays on loading
        // until the first answer arrives.
        mEmptyView.bind(mRecyclerView);
        mEmptyView.showLoading();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested here, after onCreateView, so the views that updateListTask
        // touches are already bound.
        obtainPage(1);
    }

    private void obtainPage(int page) {
        // mPageStart is set before the request so that updateListTask knows which page this answer
        // belongs to.
        mPageStart = page;
        mPresenter.obtainAllData(page);
    }

    @Override
    public void updateListTask(List<GoodsData> list) {
        // An empty page ends the paging.
        isReadMoreData = list != null && !list.isEmpty();
        // Example: page 1 with 10 items, then page 2 with 10 items, leaves 20 in the adapter. An
        // empty page 3 keeps the 20 and sets isReadMoreData to false. A page-1 answer always
        // replaces the list, even when it is empty or null.
        if (mPageStart == 1) {
            mListAdapter.setDataList(list);
        } else if (isReadMoreData) {
            mListAdapter.addDataList(list);
        }
        mListAdapter.notifyDataSetChanged();
        // isEmpty checks the whole adapter, not this page, so an empty later page still shows the
        // content.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        // The count is ignored; more pages are offered exactly while the last answer had items.
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        // Requests the page after the one last requested, for example 3 after 2.
        obtainPage(mPageStart + 1);
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        // A failure on any page, first or later, puts the empty view into its error state.
        mEmptyView.showError();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        // A retry always restarts at page 1, so its answer replaces the adapter data.
        obtainPage(1);
    }

    @Override
    public void onDestroy() {
        // The presenter started in onCreate is released here.
        mPresenter.release();
        super.onDestroy();
    }
}
