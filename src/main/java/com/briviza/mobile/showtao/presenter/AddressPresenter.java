/*
 * Sends the current user's address-book requests (add, edit, delete, set default and list), each
 * tagged with its own task-name constant. Every request carries the user's auth token as a query
 * parameter. Add and edit send the address details as form fields, while delete, set-default and
 * list use only query parameters. onSuccess passes the list response to the view as a raw List and
 * reports all four write operations through the same argument-free updateAddressStatus call; a
 * non-ok response becomes a toast.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.EditAddressTask;

import java.util.List;

import me.darkeet.android.util.Toaster;

public class AddressPresenter extends ManagePresenter<EditAddressTask> {

    private static final String ADD_ADDRESS_TASK = "ADD_ADDRESS_TASK";
    private static final String EDIT_ADDRESS_TASK = "EDIT_ADDRESS_TASK";
    private static final String DELETE_ADDRESS_TASK = "DELETE_ADDRESS_TASK";
    private static final String SET_DEFAULT_ADDRESS_TASK = "SET_DEFAULT_ADDRESS_TASK";
    private static final String GET_ADDRESS_TASK = "GET_ADDRESS_TASK";

    public AddressPresenter(Context context, EditAddressTask baseView) {
        super(context, baseView);
    }

    /**
     * Nothing is loaded here, so the view must call obtainAddressList itself to fill the list.
     */
    @Override
    public void start() {

    }

    /**
     * 添加收货地址
     *
     * @param province_id
     * @param city_id
     * @param district_id
     * @param address
     * @param contact_person
     * @param contact_phone
     * @param zipcode
     */
    public void addGoodsAddress(int province_id, int city_id, int district_id, String address,
                                String contact_person, String contact_phone, String zipcode) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // Region ids go out as decimal strings under the keys province, city and district rather
        // than the parameter names; for example, province_id 11 becomes "11".
        params.addField("province", province_id + "");
        params.addField("city", city_id + "");
        params.addField("district", district_id + "");
        params.addField("address", address);
        params.addField("contact_person", contact_person);
        params.addField("contact_phone", contact_phone);
        params.addField("zipcode", zipcode);

        executeTask(mService.addGoodsAddress(params.fields(), params.query()), ADD_ADDRESS_TASK);
    }

    /**
     * 编辑地址
     *
     * @param id
     * @param province_id
     * @param city_id
     * @param district_id
     * @param address
     * @param contact_person
     * @param contact_phone
     * @param zipcode
     */
    public void editGoodsAddress(int id, int province_id, int city_id, int district_id, String address,
                                 String contact_person, String contact_phone, String zipcode) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // This id field is the only one edit sends that add does not; the remaining fields are
        // built exactly as in addGoodsAddress.
        params.addField("id", id + "");
        params.addField("province", province_id + "");
        params.addField("city", city_id + "");
        params.addField("district", district_id + "");
        params.addField("address", address);
        params.addField("contact_person", contact_person);
        params.addField("contact_phone", contact_phone);
        params.addField("zipcode", zipcode);

        executeTask(mService.editGoodsAddress(params.fields(), params.query()), EDIT_ADDRESS_TASK);
    }

    /**
     * 删除地址
     */
    public void deleteGoodsAddress(int addressId) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // Delete sends the address id under the key id, whereas setDefaultAddress sends the same
        // kind of value under address_id.
        params.addParam("id", addressId + "");

        executeTask(mService.deleteGoodsAddress(params.query()), DELETE_ADDRESS_TASK);
    }

    /**
     * 设置默认地址
     *
     * @param addressId
     */
    public void setDefaultAddress(int addressId) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("address_id", addressId + "");

        executeTask(mService.setDefaultAddress(params.query()), SET_DEFAULT_ADDRESS_TASK);
    }

    /**
     * 获取地址列表
     */
    public void obtainAddressList() {
        RequestParams params = new RequestParams();
        // Only the auth token is sent, so the list returned is determined by that token alone.
        params.addParam("auth", mAppModule.getUserData().getAuth());

        executeTask(mService.obtainAddressList(params.query()), GET_ADDRESS_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_ADDRESS_TASK)) {                    // 获取地址列表
                // This is a raw List cast, so the element type is whatever the response data was
                // parsed into.
                mBaseView.updateAddressList((List) response.getData());
            } else if (taskName.equals(ADD_ADDRESS_TASK)) {             // 添加收货地址
                // Add, edit, delete and set-default all end in this same callback, which gives the
                // view no argument saying which operation finished.
                mBaseView.updateAddressStatus();
            } else if (taskName.equals(EDIT_ADDRESS_TASK)) {            // 编辑地址
                mBaseView.updateAddressStatus();
            } else if (taskName.equals(DELETE_ADDRESS_TASK)) {          // 删除地址
                mBaseView.updateAddressStatus();
            } else if (taskName.equals(SET_DEFAULT_ADDRESS_TASK)) {      // 设置默认地址
                mBaseView.updateAddressStatus();
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
