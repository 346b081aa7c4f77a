/*
 * Shows a category browser: a list of categories beside a three-column grid of CategoryData items
 * for the selected category. When the fragment becomes visible, CategoryPresenter loads the
 * categories and calls back updateCategoryList. That method selects the first entry and asks for
 * its goods list, which arrives in updateCategoryGoodsList and fills the grid. Tapping a list row
 * repeats the selection for another category, and tapping a grid cell or the header opens the
 * goods list for that id. An EmptyView over the content container switches among loading, empty,
 * error and content, and onLoadData handles its retry taps.
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.CategoryListAdapter;
import com.briviza.mobile.showtao.adapter.CategoryRecyclerAdapter;
import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.presenter.CategoryPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.CategoryViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

import me.darkeet.android.view.OnLoadMoreListener;
import me.darkeet.android.view.recyclerview.itemclick.ItemClickSupport;
import me.darkeet.android.view.recyclerview.itemclick.OnItemClickListener;

public class CategoryFragment extends BaseFragment implements CategoryViewTask,
        EmptyView.OnLoadDataListener, OnLoadMoreListener {

    @Bind(R.id.id_content_main)
    View mContainView;
    @Bind(R.id.id_listview)
    ListView mListView;
    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.id_toolbar_text)
    TextView mTitleTextView;
    @Bind(R.id.id_header_textView)
    TextView mCategoryNameTextView;

    private int mPageStart = 1;//默认加载从第一页开始
    private boolean isReadMoreData = true;

    /**
     * Id of the category last chosen in requestCategoryData and read by the header click. Before
     * any selection it is 0.
     */
    private int mCategoryId;
    private EmptyView mEmptyView;
    private CategoryPresenter mPresenter;
    private CategoryListAdapter mListAdapter;
    private CategoryRecyclerAdapter mRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EmptyView is created here but bound to the container only in onViewCreated, once the
        // views exist.
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);

        mPresenter = new CategoryPresenter(mActivity, this);

        mListAdapter = new CategoryListAdapter(mActivity);
        mRecyclerAdapter = new CategoryRecyclerAdapter(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // bind must run before mTitleTextView is used, because it fills the @Bind fields.
        ButterKnife.bind(this, view);
        mTitleTextView.setText(R.string.string_maintab_category);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setAdapter(mListAdapter);
        // Row 0 is checked before any data arrives; updateCategoryList checks it again after each
        // load.
        mListView.setItemChecked(0, true);
        // use a grid layout manager
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Item Click
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Each cell's tag must hold its CategoryData; a null tag would make getId throw.
                CategoryData categoryData = (CategoryData) view.getTag();
                JumpUtils.startGoodsListAction(mActivity, categoryData.getId());
            }
        });
        // mEmptyView bind
        mEmptyView.bind(mContainView);
        // Loading stays visible until updateCategoryList or onFailure picks another state.
        mEmptyView.showLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load starts every time the fragment becomes visible, so each revisit refetches and
        // resets the selection to the first category.
        if (isVisibleToUser) {
            mPresenter.start();
        }
    }

    @OnClick(R.id.id_header_textView)
    public void onClick(View view) {
        // Opens the goods list for the category named in the header, i.e. the last one passed to
        // requestCategoryData.
        JumpUtils.startGoodsListAction(mActivity, mCategoryId);
    }

    /**
     * Keeps the header and mCategoryId in step with the chosen category, then asks the presenter
     * for its goods; the result arrives in updateCategoryGoodsList.
     */
    private void requestCategoryData(CategoryData categoryData) {
        mCategoryId = categoryData.getId();
        mCategoryNameTextView.setText(getString(R.string.string_category_header_all_goods_text, categoryData.getName()));
        mPresenter.obtainCategoryGoodsList(categoryData.getId());
    }

    @OnItemClick(R.id.id_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter tracks its own highlighted position apart from the ListView's checked state,
        // so notifyDataSetChanged is needed to redraw the rows.
        mListAdapter.setmSelectPosition(position);
        mListAdapter.notifyDataSetChanged();
        CategoryData categoryData = (CategoryData) parent.getItemAtPosition(position);
        requestCategoryData(categoryData);
    }

    @Override
    public void updateCategoryList(List<CategoryData> dataList) {
        // A null or empty list leaves the earlier data in place. If the first load is empty, the
        // empty view shows; if a later reload is empty, the old list stays and content shows.
        if (dataList != null && dataList.size() > 0) {
            mListAdapter.setDataList(dataList);
            // Each load selects the first category again, in the list as in the grid.
            mListAdapter.setmSelectPosition(0);
            mListView.setItemChecked(0, true);
            mListAdapter.notifyDataSetChanged();
            requestCategoryData(dataList.get(0));
        }
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void updateCategoryGoodsList(List<CategoryData> dataList) {
        // The grid's data is replaced as a whole, and the empty view is not changed here.
        mRecyclerAdapter.setDataList(dataList);
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class finishes its destroy work.
        mPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // TYPE_EMPTY sends the user to the main screen; any other type retries the load.
        if (emptyType == EmptyView.TYPE_EMPTY) {
            JumpUtils.startMainAction(mActivity);
        } else {
            mEmptyView.showLoading();
            mPresenter.start();
        }
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        // The error view is shown only when no categories have loaded; otherwise the earlier list
        // stays visible.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showError();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void loadMoreData() {
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        // Returns false for every count, so no further page is ever reported.
        return false;
    }
}
