/* Stand-in for the me.darkeet.android library (not served): common RxJava scheduler setup. */
package me.darkeet.android.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers that set the schedulers of an Observable.
 */
public class SchedulersCompat {

    /**
     * Subscribes on the io scheduler and delivers results on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
