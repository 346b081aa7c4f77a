package com.briviza.mobile.showtao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.presenter.SocialLoginPresenter;
import com.briviza.mobile.showtao.view.SocialLoginTask;
import com.briviza.mobile.showtao.widget.UISocialView;
import com.umeng.sharesdk.UMSocialHelper;

import de.greenrobot.event.EventBus;

/**
 * 三方登录基类: the QQ, WeChat and Weibo buttons of the subclass layout log the user in through
 * SocialLoginPresenter.
 */
public abstract class SocialLoginActivity extends BaseToolBarActivity implements SocialLoginTask {

    /**
     * The social login buttons (id_social_login_view in the subclass layout).
     */
    protected View mLoginView;
    private SocialLoginPresenter mSocialPresenter;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSocialPresenter = new SocialLoginPresenter(this, this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mLoginView = findViewById(R.id.id_social_login_view);
        ((UISocialView) mLoginView).setPresenter(mSocialPresenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO authorisation finishes only when its result reaches the social SDK.
        UMSocialHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void callBackLoginTask(UserData userData) {
        EventBus.getDefault().post(userData);
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        mSocialPresenter.release();
        super.onDestroy();
    }
}
