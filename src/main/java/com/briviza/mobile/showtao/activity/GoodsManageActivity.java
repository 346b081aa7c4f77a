/*
 * Shows one of two goods lists, chosen by isOnSale, and pages through it with GoodsSalePresenter.
 * Every load goes through refreshSaleList (page 1) or loadMoreData (next page), both ending in
 * obtainSaleList, and every answer lands in updateSaleListTask. The activity is also the adapter's
 * click listener, so row buttons reach onClick along with the tabs. callBackSaleGoodsTask reloads
 * page 1 of the current tab.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.GoodsManageAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.presenter.GoodsSalePresenter;
import com.briviza.mobile.showtao.view.GoodsSaleViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import java.util.List;

/**
 * The seller's goods, on sale or off sale (two tabs), paged; each row takes its goods off sale or
 * puts it on sale, or deletes it, and the list then reloads.
 */
public class GoodsManageActivity extends BaseToolBarActivity implements GoodsSaleViewTask,
        View.OnClickListener, EmptyView.OnLoadDataListener, EndlessRecyclerViewListener.OnLoadMoreListener {

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    private GoodsSalePresenter mPresenter;
    private GoodsManageAdapter mListAdapter;
    private EmptyView mEmptyView;

    /**
     * Both lists answer through updateSaleListTask, so this tells which one was asked for.
     */
    private boolean isOnSale = true;

    /**
     * The page last requested; page 1 replaces the rows and higher pages append.
     */
    private int mPageStart = 1;

    /**
     * False once a page comes back empty, which ends paging until the next reload.
     */
    private boolean isReadMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        ButterKnife.bind(this);

        // Passing this as the listener routes the row buttons into onClick below.
        mListAdapter = new GoodsManageAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mListAdapter);
        // The endless listener checks hasNext before it calls loadMoreData.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewListener(this));

        mPresenter = new GoodsSalePresenter(this, this);
        mEmptyView = new EmptyView();
        mEmptyView.bind(mRecyclerView);
        mEmptyView.setOnLoadDataListener(this);
        refreshSaleList();
    }

    /**
     * Loads page 1 of the current list, which replaces the rows.
     */
    private void refreshSaleList() {
        // Reset before the request so the response is read as page 1.
        mPageStart = 1;
        mEmptyView.showLoading();
        obtainSaleList();
    }

    private void obtainSaleList() {
        if (isOnSale) {
            mPresenter.obtainOnSaleList(mPageStart);
        } else {
            mPresenter.obtainOffSaleList(mPageStart);
        }
    }

    /**
     * The tabs switch the list; the row buttons (tagged with their goods) act on one goods.
     */
    @OnClick({R.id.id_onsale_button, R.id.id_offsale_button})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_onsale_button:
            case R.id.id_offsale_button:
                // Example: tapping the off-sale tab sets isOnSale false, so the next request is
                // obtainOffSaleList(1) and a row's sale button then puts goods back on sale.
                isOnSale = view.getId() == R.id.id_onsale_button;
                mListAdapter.setmOnSale(isOnSale);
                refreshSaleList();
                break;
            case R.id.id_goods_sale_view:
                // The row button's tag must hold its GoodsData; any other tag type would throw
                // ClassCastException here.
                int goodsId = ((GoodsData) view.getTag()).getId();
                if (isOnSale) {
                    // On the on-sale tab the row button takes goods off sale; on the other tab it
                    // puts them on sale.
                    mPresenter.handleOffSaleTask(goodsId);
                } else {
                    mPresenter.handleOnSaleTask(goodsId);
                }
                break;
            case R.id.id_goods_delete_view:
                mPresenter.deleteGoodsTask(((GoodsData) view.getTag()).getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateSaleListTask(List<GoodsData> list) {
        // Any non-empty page, including page 1 after a tab switch, turns paging back on; an empty
        // one turns it off.
        isReadMoreData = list != null && !list.isEmpty();
        // Page 1 replaces the previous tab's rows; a later empty page adds nothing.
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
    public void callBackSaleGoodsTask() {
        refreshSaleList();
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        mEmptyView.showError();
    }

    @Override
    public void onLoadData(View v, int emptyType) {
        refreshSaleList();
    }

    @Override
    public boolean hasNext(int currentTotalCount) {
        return isReadMoreData;
    }

    @Override
    public void loadMoreData() {
        // Incremented before the request so updateSaleListTask sees a page above 1 and appends.
        mPageStart++;
        obtainSaleList();
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
