package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.AddressData;

import java.util.List;

/**
 * View for listing, editing and choosing addresses.
 */
public interface EditAddressTask extends BaseView {

    void updateAddressList(List<AddressData> list);

    void updateAddressStatus();

    /**
     * The position is the list index of the removed address.
     */
    void deleteAddressTask(int position);

    void callBackItemClick(AddressData addressData);

}
