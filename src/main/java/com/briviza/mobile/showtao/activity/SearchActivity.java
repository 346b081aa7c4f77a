package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.presenter.ResultTaskPresenter;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.ResultViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import java.util.List;

import me.darkeet.android.util.Toaster;

/**
 * 搜索: finds goods by name, shows the results page by page in a two-column grid; a result opens
 * its goods detail (GoodsListAdapter does that).
 */
public class SearchActivity extends BaseToolBarActivity implements ResultViewTask,
        EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_search_editText)
    EditText mSearchEditText;
    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    private String mName;
    private int mPageStart = 1;
    private boolean isReadMoreData;

    private EmptyView mEmptyView;
    private GoodsListAdapter mListAdapter;
    private ResultTaskPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setTitle(R.string.string_main_search_text);

        mListAdapter = new GoodsListAdapter(this);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewListener(this));

        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mRecyclerView);
        mEmptyView.showContent();

        mPresenter = new ResultTaskPresenter(this, this);
    }

    @OnClick(R.id.id_search_button)
    public void onClick() {
        String name = UIUtils.trim(mSearchEditText.getText());
        if (TextUtils.isEmpty(name)) {
            Toaster.show(this, R.string.string_search_empty_text);
            return;
        }
        mName = name;
        mEmptyView.showLoading();
        search(1);
    }

    private void search(int page) {
        mPageStart = page;
        mPresenter.obtainSearchGoodsList(mName, page);
    }

    @Override
    public void updateListData(List<GoodsData> list) {
        // An empty page ends the paging.
        isReadMoreData = list != null && !list.isEmpty();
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
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        mEmptyView.showError();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Retry searches the name again from its first page.
        mEmptyView.showLoading();
        search(1);
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        search(mPageStart + 1);
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
