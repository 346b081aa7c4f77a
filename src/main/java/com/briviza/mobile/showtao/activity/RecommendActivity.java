package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.briviza.mobile.showtao.adapter.RecommendListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;

/**
 * 推荐页面: a list on RecommendListAdapter. The code gives the adapter no data source, so the list
 * stays empty.
 */
public class RecommendActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new RecommendListAdapter(this));
        setContentView(listView);
    }
}
