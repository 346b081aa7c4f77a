/*
 * Runs startup work: start refreshes the logged-in user's profile and downloads the city list. A
 * fresh profile replaces the stored UserData and is posted on the default EventBus for any
 * UserData subscriber. The city list is wrapped in a CachedList of Position and serialized to
 * "city.data" through UIUtils. A failing result is shown as a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.constant.Constants;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.BaseView;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.darkeet.android.cache.CachedList;
import me.darkeet.android.util.Toaster;

public class MainPresenter extends ManagePresenter<BaseView> implements Constants {

    private static final String GET_USER_DATA_TASK = "GET_USER_DATA";

    private static final String GET_ALL_CITY_TASK = "GET_ALL_CITY_TASK";

    public MainPresenter(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void start() {
        obtainUserData();
        obtainAllCityData();
    }

    public void obtainUserData() {
        // Skipped without error when nobody is logged in, so start then fetches only the cities.
        if (mAppModule.isLogin()) {
            RequestParams params = new RequestParams();
            params.addParam("auth", mAppModule.getUserData().getAuth());
            executeTask(mService.obtainUserInfo(params.query()), GET_USER_DATA_TASK);
        }
    }

    private void obtainAllCityData() {
        // The parameter set stays empty, so the city request carries no auth and runs for
        // logged-out users too.
        RequestParams params = new RequestParams();
        executeTask(mService.obtainPositionList(params.query()), GET_ALL_CITY_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_USER_DATA_TASK)) {
                UserData data = (UserData) response.getData();
                mAppModule.setUserData(data);
                // Posted after the data is stored, so subscribers that read mAppModule already see
                // the new profile.
                EventBus.getDefault().post(data);
            } else if (taskName.equals(GET_ALL_CITY_TASK)) {
                // The data is raw-cast to List, and its elements are assumed to be Position.
                CachedList<Position> positionList = new CachedList<>(Position.class);
                positionList.addAll((List) response.getData());
                UIUtils.serialize("city.data", positionList);
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }

}
