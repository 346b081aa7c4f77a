/*
 * Base for presenters that call the REST API. The constructor takes the ApplicationModule
 * singleton, builds an APIService from it and opens a CompositeSubscription. Subclasses pass each
 * request Observable and a task name to executeTask. ResponseCallback is given that name along
 * with this presenter as its TaskListener, and subclasses override onSuccess to route replies by
 * name. release unsubscribes every request held.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.api.APIService;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.callback.ResponseCallback;
import com.briviza.mobile.showtao.callback.TaskListener;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.view.BaseView;

import me.darkeet.android.rxjava.SchedulersCompat;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class ManagePresenter<T extends BaseView> extends BasePresenter<T> implements TaskListener {

    protected ApplicationModule mAppModule;
    protected APIService mService;
    private CompositeSubscription mSubscription;

    public ManagePresenter(Context context, T baseView) {
        super(context, baseView);
        mAppModule = ApplicationModule.getInstance();
        mService = mAppModule.create(APIService.class);
        mSubscription = new CompositeSubscription();
    }


    /**
     * Each subscription is kept so that release can cancel it. An RxJava CompositeSubscription
     * unsubscribes anything added after its own unsubscribe, so tasks started after release never
     * deliver.
     */
    public void executeTask(Observable observable, String taskName) {
        Subscription subscription =
                observable.compose(SchedulersCompat.<HttpResult>applyIoSchedulers())
                        .subscribe(new ResponseCallback(taskName, this));
        mSubscription.add(subscription);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {

    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        // The view is told first, then the stack trace is printed.
        mBaseView.onFailure(taskName, ex);
        ex.printStackTrace();
    }

    public void release() {
        mSubscription.unsubscribe();
    }
}
