package com.briviza.mobile.showtao.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.HttpResult;

/**
 * Base for the app's activities: gives subclasses the shared ApplicationModule and the default
 * failure callbacks of BaseView.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so subclasses use it only after calling super.onCreate.
     */
    protected ApplicationModule mModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModule = ApplicationModule.getInstance();
    }

    /**
     * Left empty on purpose so subclasses only override the callbacks they handle.
     */
    public void onError(String taskName, HttpResult result) {
    }

    public void onFailure(String taskName, Throwable ex) {
        // The default only prints the trace; subclasses call super and then update their own UI.
        ex.printStackTrace();
    }
}
