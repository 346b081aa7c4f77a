package com.briviza.mobile.showtao.activity;

import android.os.Bundle;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;

/**
 * 系统设置页面: the personal centre's "Settings" row opens it; the code gives it nothing more than
 * its title.
 */
public class SettingActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.str_setting_title);
    }
}
