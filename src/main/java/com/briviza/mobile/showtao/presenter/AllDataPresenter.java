/*
 * Loads paged goods data for one header type and writes each successful page to disk under a key
 * built from that type. setmHeaderData must be called before start, which computes the cache key.
 * start must run before obtainAllData, which reads the header type for its request. The request
 * carries an empty task name, so onSuccess treats every ok response as this list.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.GoodsData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.LiveAllData;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.AllDataViewTask;

import java.util.List;

import me.darkeet.android.cache.CachedList;
import me.darkeet.android.util.Toaster;

public class AllDataPresenter extends ManagePresenter<AllDataViewTask> {

    private static final String CACHE_KEY = "alldata_%s.data";

    private SystemData.HeaderData mHeaderData;
    private String mCacheKey;

    public AllDataPresenter(Context context, AllDataViewTask baseView) {
        super(context, baseView);
    }

    public void setmHeaderData(SystemData.HeaderData mHeaderData) {
        this.mHeaderData = mHeaderData;
    }

    @Override
    public void start() {
        // Without a header type there is no cache key and no request type, so the call fails early
        // here.
        if (mHeaderData == null) {
            throw new IllegalArgumentException("Header类型不能为空");
        }
        // For example, a header type of "live" gives the key alldata_live.data.
        mCacheKey = String.format(CACHE_KEY, mHeaderData.type);
    }

    private void obtainOfflineData() {
    }

    /**
     * 获取直播类型数据
     */
    public void obtainAllData(int pageStart) {
        RequestParams params = new RequestParams();
        params.addParam("type", mHeaderData.type);
        params.addParam("page", pageStart + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());

        // The empty task name is never checked in onSuccess.
        executeTask(mService.obtainAllData(params.query()), "");
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            // The same response data is handed to the view as goods items and then copied into a
            // CachedList of LiveAllData for storage.
            List<GoodsData> dataList = (List<GoodsData>) response.getData();
            mBaseView.updateListTask(dataList);
            CachedList<LiveAllData> cachedList = new CachedList<LiveAllData>(LiveAllData.class);
            cachedList.addAll((List<LiveAllData >)response.getData());
            // Every page of this type is serialized under the same key, and mCacheKey is only set
            // once start has run.
            UIUtils.serialize(mCacheKey, cachedList);
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
