/*
 * Shows the online tab as a list of shop and goods cards, and loads further pages when the last
 * row scrolls into view. The presenter is built in onCreate from the header argument, and the
 * first page is requested in onActivityCreated. Answers arrive in updateListTask and failures in
 * onFailure; the empty view's retry restarts at page 1. obtainPage, onScroll and these callbacks
 * share the paging state mPageStart, isReadMoreData and isLoading. A tap on a card opens the goods
 * detail only when its jump target has the type "goods".
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.HomepageListAdapter;
import com.briviza.mobile.showtao.model.ClickModel;
import com.briviza.mobile.showtao.model.IndexData;
import com.briviza.mobile.showtao.model.IndexGoodsData;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.presenter.DiscoveryPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.DiscoveryTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

/**
 * 首页: the "online" tab's feed of shop cards (with some of their goods) and goods cards, page by
 * page as the list reaches its end; a goods card opens its goods detail.
 */
public class HomepageFragment extends BaseFragment implements DiscoveryTask,
        EmptyView.OnLoadDataListener, AbsListView.OnScrollListener {

    @Bind(R.id.id_listview)
    ListView mListView;

    /**
     * The page last requested; 1 means the next answer replaces the list.
     */
    private int mPageStart = 1;
    /**
     * False until a non-empty page arrives, so onScroll requests nothing before the first page is
     * shown.
     */
    private boolean isReadMoreData;
    /**
     * Set while a request is out, so that repeated onScroll calls at the end of the list request
     * only one page; an answer or a failure clears it.
     */
    private boolean isLoading;

    private EmptyView mEmptyView;
    private HomepageListAdapter mListAdapter;
    private DiscoveryPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mListAdapter = new HomepageListAdapter(mActivity);

        mPresenter = new DiscoveryPresenter(mActivity, this);
        mPresenter.setmHeaderData((SystemData.HeaderData) getArguments().getParcelable(INTENT_HEADER_EXTRA));
        mPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        ButterKnife.bind(this, view);
        mListView.setAdapter(mListAdapter);
        mListView.setOnScrollListener(this);
        mEmptyView.bind(mListView);
        mEmptyView.showLoading();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        obtainPage(1);
    }

    private void obtainPage(int page) {
        mPageStart = page;
        // isLoading is set before the presenter call, so a scroll during the request cannot ask
        // for the same next page twice.
        isLoading = true;
        mPresenter.obtainIndexData(page);
    }

    @Override
    public void updateListTask(List<IndexData> list) {
        isLoading = false;
        // An empty page ends the paging.
        isReadMoreData = !list.isEmpty();
        // A later page is appended even when empty, which adds nothing; the false isReadMoreData
        // then stops further paging.
        if (mPageStart == 1) {
            mListAdapter.setDataList(list);
        } else {
            mListAdapter.addDataList(list);
        }
        mListAdapter.notifyDataSetChanged();
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item's goods data is null for cards that carry none, and such taps do
        // nothing.
        IndexGoodsData goodsData = mListAdapter.getItem(position).getGoodsData();
        // Shop cards carry no shop id; their goods open through UIGoodsItemView.
        if (goodsData != null && goodsData.getJump() != null) {
            ClickModel clickModel = goodsData.getJump();
            // Only "goods" targets are handled, and other types do nothing. The value is parsed as
            // an int goods id, so "1024" opens goods 1024.
            if (TextUtils.equals(clickModel.getType(), "goods")) {
                JumpUtils.startGoodsDetailAction(mActivity, Integer.valueOf(clickModel.getValue()));
            }
        }
    }

    /**
     * Example: with 20 rows and 8 visible starting at row 12, 12 + 8 = 20 reaches the end, so page
     * mPageStart + 1 is requested. The totalItemCount check prevents a request while the list is
     * still empty.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The next page is asked for once the last row shows.
        if (isReadMoreData && !isLoading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            obtainPage(mPageStart + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        // Clearing isLoading lets scrolling to the end start a request again after the error.
        isLoading = false;
        mEmptyView.showError();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        // A retry restarts at page 1, so its answer replaces whatever the list held.
        obtainPage(1);
    }

    @Override
    public void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
