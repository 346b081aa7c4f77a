package com.briviza.mobile.showtao.activity;

import com.briviza.mobile.showtao.base.BaseActivity;

/**
 * Shell so that util/JumpUtils builds; the screen comes with its slice.
 */
public class GoodsListActivity extends BaseActivity {
}
