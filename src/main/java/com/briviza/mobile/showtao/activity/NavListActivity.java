/*
 * Shows category data in an expandable list and returns the picked child to the caller. onCreate
 * binds the views, makes the activity the child-click and group-expand listener, sets the adapter,
 * then starts a presenter that hands data back through updateNavListData. Expanding a group
 * collapses every other group, and clicking a child ends the activity with that child in its
 * result.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.NavListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.presenter.NavListPresenter;
import com.briviza.mobile.showtao.view.NavListViewTask;

import java.util.List;

public class NavListActivity extends BaseToolBarActivity implements NavListViewTask,
        ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener {
    @Bind(R.id.id_expand_listview)
    ExpandableListView mExpandListView;

    private NavListAdapter mListAdapter;
    private NavListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navlist);
        // Binding must come before the listener and adapter calls below, or mExpandListView would
        // still be null there.
        ButterKnife.bind(this);
        mListAdapter = new NavListAdapter(this);
        mExpandListView.setOnChildClickListener(this);
        mExpandListView.setOnGroupExpandListener(this);
        mExpandListView.setAdapter(mListAdapter);
        mPresenter = new NavListPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void updateNavListData(List<CategoryData> dataList) {
        mListAdapter.setDataList(dataList);
        // The new list is only drawn once the adapter is notified.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keeps at most one group open: with four groups, expanding group 2 collapses 0, 1 and 3.
        for (int i = 0; i < mListAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                mExpandListView.collapseGroup(i);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CategoryData categoryData = mListAdapter.getChild(groupPosition, childPosition);
        Intent intent = new Intent();
        intent.putExtra("navList", categoryData);
        setResult(RESULT_OK, intent);
        // Returning true marks the click as handled; the caller reads the chosen item from the
        // "navList" extra when the result is RESULT_OK.
        finish();
        return true;
    }
}
