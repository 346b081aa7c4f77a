/*
 * Loads the category list, plus the goods under a chosen category. start first shows any category
 * list cached on disk and then requests a fresh one. A successful fresh list replaces the view's
 * content and is written back to the same cache file, so the next start has data to show before
 * the network answers. Goods for a category are fetched on demand by parent id and passed straight
 * to the view without caching.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.CategoryViewTask;

import java.util.List;

import me.darkeet.android.cache.CachedList;
import me.darkeet.android.util.Toaster;

public class CategoryPresenter extends ManagePresenter<CategoryViewTask> {

    private static final String CACHE_NAVLIST_KEY = "navList.data";

    private static final String GET_CATEGORY_TASK = "GET_CATEGORY_TASK";
    private static final String GET_CATEGORY_GOODS_TASK = "GET_CATEGORY_GOODS_TASK";

    public CategoryPresenter(Context context, CategoryViewTask baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {
        // The cache is read first so the view fills at once; the network result arriving later
        // overrides it.
        obtainOfflineData();
        obtainCategoryData();
    }

    /**
     * 获取离线数据
     */
    private void obtainOfflineData() {
        CachedList<CategoryData> cachedList = (CachedList<CategoryData>) UIUtils.deserialize(CACHE_NAVLIST_KEY);
        // With no cache file yet, this is null and the view stays untouched until the network
        // reply.
        if (cachedList != null) {
            mBaseView.updateCategoryList(cachedList.getList());
        }
    }

    /**
     * 获取分类数据
     */
    public void obtainCategoryData() {
        // No parameters are added, so categories are requested without the auth token, unlike most
        // other requests here.
        RequestParams params = new RequestParams();

        executeTask(mService.obtainCategoryData(params.query()), GET_CATEGORY_TASK);
    }

    /**
     * 获取某级分类下商品列表  GET_CATEGORY_GOODS_TASK
     *
     * @param pid
     */
    public void obtainCategoryGoodsList(int pid) {
        RequestParams params = new RequestParams();
        // The parent category id is sent as a decimal string, so pid 5 becomes "5".
        params.addParam("pid", pid + "");

        executeTask(mService.obtainCategoryGoodsList(params.query()), GET_CATEGORY_GOODS_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_CATEGORY_TASK)) {                                           // 获取分类数据
                List<CategoryData> dataList = (List<CategoryData>) response.getData();
                mBaseView.updateCategoryList(dataList);
                CachedList<CategoryData> cachedList = new CachedList<CategoryData>(CategoryData.class);
                cachedList.addAll(dataList);
                // The fresh list is saved under the same key that obtainOfflineData reads, which
                // closes the cache loop.
                UIUtils.serialize(CACHE_NAVLIST_KEY, cachedList);
            } else if (taskName.equals(GET_CATEGORY_GOODS_TASK)) {                                 // 获取某级分类下商品列表
                mBaseView.updateCategoryGoodsList((List) response.getData());
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
