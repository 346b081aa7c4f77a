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
     * The id is the address_id of the address to remove.
     */
    void deleteAddressTask(int addressId);

    void callBackItemClick(AddressData addressData);

}
