/*
 * Loads paged discovery items for one header type and parses each item's raw data into a shop or
 * goods object before handing the page to the view. setmHeaderData must be called before start,
 * which only checks it, and before obtainIndexData. onSuccess runs an ok response through an
 * RxJava Observable that parses each item in turn and collects the items into a list. The view is
 * then updated once, on completion, with every item in its original order.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.IndexData;
import com.briviza.mobile.showtao.model.IndexGoodsData;
import com.briviza.mobile.showtao.model.IndexShopData;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.view.DiscoveryTask;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.util.Toaster;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DiscoveryPresenter extends ManagePresenter<DiscoveryTask> {

    private SystemData.HeaderData mHeaderData;

    public DiscoveryPresenter(Context context, DiscoveryTask globalView) {
        super(context, globalView);
    }

    public void setmHeaderData(SystemData.HeaderData headerData) {
        this.mHeaderData = headerData;
    }

    @Override
    public void start() {
        if (mHeaderData == null) {
            throw new IllegalArgumentException("Header类型不能为空");
        }
    }

    /**
     * 获取发现类型数据
     */
    public void obtainIndexData(int pageStart) {
        RequestParams params = new RequestParams();
        params.addParam("type", mHeaderData.type);
        params.addParam("page", pageStart + "");
        params.addParam("auth", mAppModule.getUserData().getAuth());

        // The empty task name is never checked, so every ok response is treated as a discovery
        // page.
        executeTask(mService.obtainIndexData(params.query()), "");
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            filterListData((List<IndexData>) response.getData());
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }

    private void filterListData(List<IndexData> dataList) {
        Observable.from(dataList).map(new Func1<IndexData, IndexData>() {

            @Override
            public IndexData call(IndexData indexData) {
                // Items of any type other than shop or goods pass through unchanged, with no
                // parsed object attached.
                switch (indexData.getType()) {
                    case "shop":
                        // fastjson parses the item's raw JSON string into a typed object, which is
                        // stored on the same IndexData.
                        indexData.setShopData(JSON.parseObject(indexData.getData(), IndexShopData.class));
                        break;
                    case "goods":
                        indexData.setGoodsData(JSON.parseObject(indexData.getData(), IndexGoodsData.class));
                        break;
                }
                return indexData;
            }
        }).subscribe(new Subscriber<IndexData>() {
            // A new collector is created on each filterListData call, so items from different
            // pages never mix.
            List<IndexData> indexDatas = new ArrayList<IndexData>();

            @Override
            public void onNext(IndexData indexData) {
                indexDatas.add(indexData);
            }

            @Override
            public void onCompleted() {
                // With no scheduler the whole pipeline runs synchronously inside onSuccess. This
                // runs once after all items are mapped, but if parsing throws, the stream ends in
                // onError and the view is not updated.
                mBaseView.updateListTask(indexDatas);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }
}
