/*
 * Searches goods by name and passes each page of results to the ResultViewTask view as a list.
 * start does nothing, so the view drives paging by calling obtainSearchGoodsList. Non-ok replies
 * become a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.ResultViewTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class ResultTaskPresenter extends ManagePresenter<ResultViewTask> {

    private static final String GET_SEARCH_TASK = "GET_SEARCH_TASK";

    public ResultTaskPresenter(Context context, ResultViewTask viewTask) {
        super(context, viewTask);
    }

    @Override
    public void start() {

    }

    public void obtainSearchGoodsList(String goods_name,int pageStart){
        RequestParams params = new RequestParams();
        // The name goes as a form field and the page as a query parameter; page 3, for example, is
        // sent as "3".
        params.addField("name",goods_name);
        params.addParam("page",pageStart+"");
        executeTask(mService.obtainSearchGoodsList(params.fields(),params.query()),GET_SEARCH_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()){
             if (taskName.equals(GET_SEARCH_TASK)){
                 mBaseView.updateListData((List)result.getData());
             }
        }else {
            Toaster.show(mContext,result.getMsg());
        }
    }

}
