/*
 * Loads the address list through AddressPresenter at creation, and loads it again when the editor
 * returns RESULT_OK, when the presenter calls updateAddressStatus, or when the empty view's retry
 * fires. AddressListAdapter calls back into this activity through the EditAddressTask interface
 * for row taps and deletes. EmptyView covers the list while loading, on an empty result and on
 * failure.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.AddressListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.presenter.AddressPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.EditAddressTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

/**
 * The user's delivery addresses. A tap edits the address, or in pick mode ("isPick") hands it back
 * to the caller under "address"; a row's delete button removes it; the button below adds one.
 */
public class AddressListActivity extends BaseToolBarActivity implements EditAddressTask,
        EmptyView.OnLoadDataListener {

    /**
     * Tags the editor launches so onActivityResult reacts only to their results.
     */
    private static final int REQUEST_CODE = 1000;

    @Bind(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    private boolean isPick;
    private AddressListAdapter mListAdapter;
    private AddressPresenter mPresenter;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setTitle(R.string.string_address_list_title);
        // A missing extra means normal mode, where a tap opens the editor.
        isPick = getIntent().getBooleanExtra("isPick", false);

        mListAdapter = new AddressListAdapter(this);
        mListAdapter.setmEditAddressTask(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mListAdapter);

        // The empty view takes over the list and shows loading until the first result or failure.
        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.bind(mRecyclerView);
        mEmptyView.showLoading();
        mPresenter = new AddressPresenter(this, this);
        mPresenter.obtainAddressList();
    }

    @Override
    public void updateAddressList(List<AddressData> list) {
        mListAdapter.setDataList(list);
        mListAdapter.notifyDataSetChanged();
        // Checked after the adapter has taken the new data, so an empty result shows the empty
        // state.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void updateAddressStatus() {
        // Reloads the whole list rather than patching one row, so default and deleted addresses
        // show as the server now has them.
        mPresenter.obtainAddressList();
    }

    @Override
    public void deleteAddressTask(int addressId) {
        mPresenter.deleteGoodsAddress(addressId);
    }

    @Override
    public void callBackItemClick(AddressData addressData) {
        if (isPick) {
            // The picked AddressData goes back as a Parcelable extra, the same key
            // EditAddressActivity reads.
            setResult(RESULT_OK, new Intent().putExtra("address", addressData));
            finish();
        } else {
            JumpUtils.startEditAddressAction(this, addressData, REQUEST_CODE);
        }
    }

    @OnClick(R.id.id_add_address_view)
    public void onClick(View view) {
        // A null address opens the editor in add mode.
        JumpUtils.startEditAddressAction(this, null, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits and results for other request codes leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            mPresenter.obtainAddressList();
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Retry from the empty or error state.
        mEmptyView.showLoading();
        mPresenter.obtainAddressList();
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        mEmptyView.showError();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        mPresenter.release();
        super.onDestroy();
    }
}
