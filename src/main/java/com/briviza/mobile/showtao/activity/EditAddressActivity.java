/*
 * Fills the form from the passed AddressData when editing, or leaves it blank for a new address.
 * Region ids are held in three fields, set from the passed address or from AreaPopupWindow's
 * onItemChanged, and sent with the typed text when save is tapped. AddressPresenter makes the add,
 * edit or set-default call and answers through updateAddressStatus, which closes the page; the
 * list-oriented EditAddressTask callbacks do nothing here.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.popup.AreaPopupWindow;
import com.briviza.mobile.showtao.presenter.AddressPresenter;
import com.briviza.mobile.showtao.view.EditAddressTask;

import java.util.List;

/**
 * Adds a delivery address, or edits the one passed as "address": contact, phone, region from the
 * wheels of AreaPopupWindow, street and zipcode; an existing address can also be made the default.
 * The server checks the fields; a saved change ends the page with RESULT_OK.
 */
public class EditAddressActivity extends BaseToolBarActivity implements EditAddressTask,
        AreaPopupWindow.OnItemChangedListener {

    @Bind(R.id.id_contact_edittext)
    EditText mContactEditText;
    @Bind(R.id.id_phone_edittext)
    EditText mPhoneEditText;
    @Bind(R.id.id_region_textview)
    TextView mRegionTextView;
    @Bind(R.id.id_address_edittext)
    EditText mAddressEditText;
    @Bind(R.id.id_zipcode_edittext)
    EditText mZipcodeEditText;
    @Bind(R.id.id_default_button)
    View mDefaultButton;

    /**
     * Null means add mode; it decides the title, which presenter call save makes and whether the
     * default button is shown.
     */
    private AddressData mAddress;
    /**
     * In add mode these stay 0 until a region is picked, and 0 is what save then sends.
     */
    private int mProvinceId;
    private int mCityId;
    private int mDistrictId;
    private AreaPopupWindow mAreaWindow;
    private AddressPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        mAddress = getIntent().getParcelableExtra("address");
        if (mAddress == null) {
            setTitle(R.string.string_address_add_title);
        } else {
            setTitle(R.string.string_address_edit_title);
            mContactEditText.setText(mAddress.getAddress_user());
            mPhoneEditText.setText(mAddress.getAddress_phone());
            mRegionTextView.setText(mAddress.getRegion());
            mAddressEditText.setText(mAddress.getAddress());
            mZipcodeEditText.setText(mAddress.getZipcode());
            mProvinceId = mAddress.getProvince_id();
            mCityId = mAddress.getCity_id();
            mDistrictId = mAddress.getDistrict_id();
            // The default button is made visible only for an existing address, which is why its
            // tap reads mAddress's id without a null check.
            mDefaultButton.setVisibility(View.VISIBLE);
        }
        // Reads the city list MainPresenter cached at start.
        mAreaWindow = new AreaPopupWindow(this);
        mAreaWindow.setOnItemChangedListener(this);
        mPresenter = new AddressPresenter(this, this);
    }

    @Override
    public void onItemChanged(Position province, Position city, Position area) {
        // All three ids are replaced together, so they always come from the same pick.
        mProvinceId = province.getRegion_id();
        mCityId = city.getRegion_id();
        mDistrictId = area.getRegion_id();
        // The label joins the three names with single spaces, for example "A B C" for province A,
        // city B and area C.
        mRegionTextView.setText(province.getRegion_name() + " " + city.getRegion_name() + " " + area.getRegion_name());
    }

    @OnClick({R.id.id_region_textview, R.id.id_save_button, R.id.id_default_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_region_textview:
                mAreaWindow.showPopupWindow(view);
                break;
            case R.id.id_save_button:
                // The fields are sent as typed, empty ones included, with no check here.
                String person = mContactEditText.getText().toString();
                String phone = mPhoneEditText.getText().toString();
                String address = mAddressEditText.getText().toString();
                String zipcode = mZipcodeEditText.getText().toString();
                if (mAddress == null) {
                    mPresenter.addGoodsAddress(mProvinceId, mCityId, mDistrictId, address, person, phone, zipcode);
                } else {
                    // Editing sends the existing address id along with the same fields as an add.
                    mPresenter.editGoodsAddress(mAddress.getAddress_id(), mProvinceId, mCityId, mDistrictId,
                            address, person, phone, zipcode);
                }
                break;
            case R.id.id_default_button:
                mPresenter.setDefaultAddress(mAddress.getAddress_id());
                break;
        }
    }

    @Override
    public void updateAddressStatus() {
        // RESULT_OK lets AddressListActivity reload its list in onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * These exist only for the interface; this page shows no list.
     */
    @Override
    public void updateAddressList(List<AddressData> list) {
    }

    @Override
    public void deleteAddressTask(int addressId) {
    }

    @Override
    public void callBackItemClick(AddressData addressData) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
