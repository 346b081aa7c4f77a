package com.briviza.mobile.showtao.app;

import android.content.Context;
import android.text.TextUtils;

import com.briviza.mobile.showtao.api.FastJsonConverterFactory;
import com.briviza.mobile.showtao.constant.Config;
import com.briviza.mobile.showtao.constant.Constants;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.util.PreferenceUtils;
import com.briviza.mobile.showtao.util.UIUtils;

import java.io.File;
import java.util.Collections;

import me.darkeet.android.cache.ModelCache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * App-wide state: the API client, the logged-in user and the model cache.
 */
public class ApplicationModule {

    /**
     * Names another API root (e.g. a server on this machine) in place of Config.BASE_URL.
     */
    public static final String BASE_URL_PROPERTY = "showtao.base_url";

    /**
     * Null until initialize() runs; getInstance() returns null before that.
     */
    private static ApplicationModule sInstance;

    /**
     * Set once the user agreed to play videos over the mobile network.
     */
    public boolean isMobileRemind;

    private final Context mContext;
    private final Retrofit mRetrofit;
    private ModelCache mModelCache;
    private UserData mUserData;

    /**
     * Made by the Application when the app starts.
     */
    static void initialize(Context context) {
        sInstance = new ApplicationModule(context);
    }

    public static ApplicationModule getInstance() {
        return sInstance;
    }

    private ApplicationModule(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        mContext = context.getApplicationContext();
        // Retrofit.Builder.baseUrl throws unless the URL ends in '/', and this applies to the
        // property value too.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Config.BASE_URL))
                // Plain HTTP only (the API root is http): okhttp 3.2 cannot read the trust manager
                // of the platform's TLS provider on current Android and would throw here.
                .client(new OkHttpClient.Builder()
                        .connectionSpecs(Collections.singletonList(ConnectionSpec.CLEARTEXT))
                        .build())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    public UserData getUserData() {
        // Loaded lazily from preferences and then served from memory.
        if (mUserData == null) {
            mUserData = PreferenceUtils.getUser(mContext);
        }
        return mUserData;
    }

    public void setUserData(UserData userData) {
        // Stored before the memory copy is replaced, so a later reload from preferences sees the
        // same user.
        PreferenceUtils.storeUser(mContext, userData);
        mUserData = userData;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserData().getAuth());
    }

    public void userLogout() {
        PreferenceUtils.clearUser(mContext);
        // Nulled so the next getUserData() reloads from the cleared preferences.
        mUserData = null;
        ChatPresenter.userLogout();
    }

    public SystemData getSystemData() {
        // Nothing is kept in memory; every call deserializes again.
        return (SystemData) UIUtils.deserialize(Constants.CACHE_SYSTEM_DATA);
    }

    /**
     * Synchronized so callers on several threads still get a single cache.
     */
    public synchronized ModelCache getModelCache() {
        if (mModelCache == null) {
            mModelCache = new ModelCache(new File(mContext.getCacheDir(), "model"));
        }
        return mModelCache;
    }
}
