/*
 * Pages through followed shops with FollowPresenter, starting at page 1, and shows them in a
 * ListView under an EmptyView. Each response goes to updateFollowListTask, which replaces the rows
 * on page 1 and appends later pages. Paging is driven by onScroll, which clears isReadMoreData
 * before requesting so scrolling asks for one page at a time, and the response sets the flag
 * again. Retry from the empty or error state restarts at page 1.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.FollowListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.FollowData;
import com.briviza.mobile.showtao.presenter.FollowPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.FollowViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

/**
 * The shops I follow, paged as the list reaches its end; a shop opens its page.
 */
public class FollowListActivity extends BaseToolBarActivity implements FollowViewTask,
        EmptyView.OnLoadDataListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @Bind(R.id.id_listview)
    ListView mListView;

    private int mPageStart = 1;
    /**
     * Starts false, so scrolling requests nothing until a first page has arrived with rows.
     */
    private boolean isReadMoreData;
    private FollowListAdapter mListAdapter;
    private FollowPresenter mPresenter;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        setTitle(R.string.string_follow_list_title);

        mListAdapter = new FollowListAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mListView);
        mEmptyView.showLoading();
        mPresenter = new FollowPresenter(this, this);
        mPresenter.obtainFollowListData(mPageStart);
    }

    @Override
    public void updateFollowListTask(List<FollowData> followList) {
        // An empty page ends the paging.
        isReadMoreData = (followList != null && !followList.isEmpty());
        // Page 1 replaces the rows; an empty later page keeps them and leaves paging off.
        if (mPageStart == 1) {
            mListAdapter.setDataList(followList);
        } else if (isReadMoreData) {
            mListAdapter.addDataList(followList);
        }
        mListAdapter.notifyDataSetChanged();
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shop id is passed on as a string.
        JumpUtils.startShopDetailAction(this, String.valueOf(mListAdapter.getItem(position).getShop_id()));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The last row in sight asks for the next page, one page at a time.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows and rows 15 to 19 in sight, 15 + 5 >= 20, so page 2 is asked for;
        // totalItemCount > 0 keeps an empty list from triggering a load.
        if (isReadMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Cleared before the request so the many onScroll calls during one fling don't ask for
            // the same page again.
            isReadMoreData = false;
            mPresenter.obtainFollowListData(++mPageStart);
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        // Back to page 1 so the reply replaces the list.
        mPageStart = 1;
        mPresenter.obtainFollowListData(mPageStart);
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
