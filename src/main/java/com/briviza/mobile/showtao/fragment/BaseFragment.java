/*
 * Common fragment base: onCreate stores the runtime subclass's simple name and the shared
 * ApplicationModule. onResume and onPause report that name to MobclickAgent as a page start and a
 * page end. Request callbacks reach subclasses through onError, which does nothing here, and
 * onFailure, which prints the stack trace.
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;

import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.constant.IntentConstants;
import com.briviza.mobile.showtao.model.HttpResult;
import com.umeng.analytics.MobclickAgent;

import me.darkeet.android.base.DRBaseFragment;

public class BaseFragment extends DRBaseFragment implements IntentConstants {

    protected ApplicationModule mModule;
    protected String mClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runtime class is used, so each subclass is tracked under its own name, e.g.
        // CategoryFragment rather than BaseFragment.
        mClassName = getClass().getSimpleName();
        mModule = ApplicationModule.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mClassName is already set because onCreate runs before onResume, and the same name
        // closes the page in onPause.
        MobclickAgent.onPageStart(mClassName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mClassName);
    }

    public void onError(String taskName, HttpResult result) {
    }

    public void onFailure(String taskName, Throwable ex) {
        ex.printStackTrace();
    }

}
