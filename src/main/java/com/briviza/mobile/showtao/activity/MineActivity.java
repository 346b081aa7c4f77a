package com.briviza.mobile.showtao.activity;

import android.os.Bundle;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;

/**
 * 个人中心界面
 */
public class MineActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Toolbar setup comes from the base class, which runs before the layout is set here.
        super.onCreate(savedInstanceState);
        // 初始化屏幕参数
        setContentView(R.layout.activity_mine);
    }
}
