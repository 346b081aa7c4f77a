package com.briviza.mobile.showtao.activity;

import android.os.Bundle;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.presenter.MainPresenter;
import com.briviza.mobile.showtao.view.BaseView;

/**
 * 主页: refreshes the logged-in user and caches the city list on start.
 */
public class MainActivity extends BaseActivity implements BaseView {

    private MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPresenter = new MainPresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
