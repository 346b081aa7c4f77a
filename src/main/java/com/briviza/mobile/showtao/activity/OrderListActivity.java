package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.OrderListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.OrderData;
import com.briviza.mobile.showtao.presenter.OrderPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.OrderManageTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

/**
 * My orders of one kind ("orderListNav" 0 to 3: all, waiting for payment, shipped, received),
 * paged as the list reaches its end; an order opens its detail.
 */
public class OrderListActivity extends BaseToolBarActivity implements OrderManageTask,
        EmptyView.OnLoadDataListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * The server's order list types, by nav.
     */
    private static final String[] ORDER_TYPES = {"all", "wait_pay", "wait_receive", "wait_comment"};

    @Bind(R.id.id_listview)
    ListView mListView;

    private String mType;
    private int mPageStart = 1;
    private boolean isReadMoreData;
    private OrderListAdapter mListAdapter;
    private OrderPresenter mPresenter;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        int nav = getIntent().getIntExtra("orderListNav", 0);
        mType = ORDER_TYPES[nav];
        setTitle(getResources().getStringArray(R.array.string_order_list_titles)[nav]);

        mListAdapter = new OrderListAdapter(this);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mListView);
        mEmptyView.showLoading();
        mPresenter = new OrderPresenter(this, this);
        mPresenter.waitOrder(mPageStart, mType);
    }

    @Override
    public void updateListData(List<OrderData> list) {
        // An empty page ends the paging.
        isReadMoreData = (list != null && !list.isEmpty());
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JumpUtils.startOrderDetailAction(this, mListAdapter.getItem(position).getOrder_id());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The last row in sight asks for the next page, one page at a time.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isReadMoreData && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isReadMoreData = false;
            mPresenter.waitOrder(++mPageStart, mType);
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        mEmptyView.showLoading();
        mPageStart = 1;
        mPresenter.waitOrder(mPageStart, mType);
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
