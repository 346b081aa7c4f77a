/*
 * Shows and edits the logged-in user's profile. onCreate binds views, creates the media picker and
 * presenter, and fills the screen from mModule's user data. A ViewFlipper holds the profile page
 * as child 0 and the nickname and store-remark edit pages as children 1 and 2. onClick routes
 * taps, edits are sent through UserDetailPresenter, and the callBack methods of UserDetailViewTask
 * apply a finished update and post an "updateUserInfo" EventData. Back on an edit page returns to
 * the profile rather than leaving.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.EventData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.presenter.UserDetailPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.UserDetailViewTask;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import me.darkeet.android.common.ExtendedMediaPicker;
import me.darkeet.android.util.Toaster;
import me.darkeet.android.util.Utils;

public class UserDetailActivity extends BaseToolBarActivity implements ExtendedMediaPicker.OnMediaPickerListener,UserDetailViewTask {

    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.id_user_avatar_imageView)
    CircleImageView idUserAvatarImageView;
    @Bind(R.id.id_user_name_textview)
    TextView idUserNameTextview;
    @Bind(R.id.id_user_phone_textview)
    TextView idUserPhoneTextview;
    @Bind(R.id.id_nickName_editText)
    EditText mNickNameEditText;
    @Bind(R.id.id_store_remark_editText)
    EditText mStoreRemarkEditText;
    /**
     * The picker hands the chosen image path to onSelectedMediaChanged, and it only sees results
     * that onActivityResult passes on.
     */
    private ExtendedMediaPicker mPicker;
    private UserDetailPresenter mPresenter;
    /**
     * Set when an image is picked and read by callBackUpdateFaceTask; it is null until a picture
     * has been chosen.
     */
    private String mUserAvatar;
    /**
     * Keeps the nickname that was sent, so the success callback shows that value and not whatever
     * the box holds by then.
     */
    private String mUserNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Binding must come before updateProfileView, which writes into the bound views.
        ButterKnife.bind(this);
        mPicker = new ExtendedMediaPicker(this);
        mPicker.setOnMediaPickerListener(this);
        mPresenter = new UserDetailPresenter(this, this);
        setTitle(R.string.string_profile_title);
        updateProfileView();
    }

    private void updateProfileView() {
        UserData mUserData = mModule.getUserData();
        idUserNameTextview.setText(mUserData.getName());
        idUserPhoneTextview.setText(mUserData.getPhone());
        // The nickname box starts from getName, the same value shown in the name text view.
        mNickNameEditText.setText(mUserData.getName());
        mStoreRemarkEditText.setText(mUserData.getDesc());
        UIUtils.loadAvatar(this, mUserData.getUser_face(), idUserAvatarImageView);
    }

    @OnClick({R.id.id_nickeName_button, R.id.id_store_remark_button, R.id.id_user_avatar_imageView,
            R.id.id_reset_nickname_textView, R.id.id_reset_store_remark_textView,
            R.id.id_logout_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_nickeName_button:
                updateUserNickNameTask();
                break;
            case R.id.id_store_remark_button:
                updateStoreRemarkTask();
                break;
            case R.id.id_user_avatar_imageView:
                mPicker.showPickerView();
                break;
            case R.id.id_reset_nickname_textView:
                showNickNameView();
                break;
            case R.id.id_reset_store_remark_textView:
                showStoreRemarkView();
                break;
            // Logging out comes first so the user data posted next shows subscribers the
            // logged-out state; then the main screen opens and this one closes.
            case R.id.id_logout_button:
                mModule.userLogout();
                EventBus.getDefault().post(mModule.getUserData());
                JumpUtils.startMainAction(this);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // child 0 is the profile page; the others are the edit pages
        if (mViewFlipper.getDisplayedChild() == 0) {
            super.onBackPressed();
        }else {
            mViewFlipper.setDisplayedChild(0);
            setTitle(R.string.string_profile_title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can handle results of activities it started, which ends in
        // onSelectedMediaChanged.
        mPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectedMediaChanged(String imagePath) {
        this.mUserAvatar = imagePath;
        mPresenter.updatePhoto(imagePath);
    }

    @Override
    public void showNickNameView() {
        setTitle(R.string.string_profile_reset_nickname_text);
        mViewFlipper.setDisplayedChild(1);
    }

    @Override
    public void showStoreRemarkView() {
        setTitle(R.string.string_profile_reset_shop_remark_text);
        mViewFlipper.setDisplayedChild(2);
    }

    @Override
    public void updateUserNickNameTask() {
        // TextUtils.isEmpty is true only for null or zero-length text, so a nickname of spaces
        // still goes to the presenter.
        if (TextUtils.isEmpty(mNickNameEditText.getText())) {
            Toaster.show(this, R.string.string_profile_nickname_null_text);
        }else {
            Utils.hideSoftInputFromWindow(mNickNameEditText);
            this.mUserNickName = mNickNameEditText.getText().toString();
            mPresenter.updateNickname(mUserNickName);
        }

    }

    @Override
    public void updateStoreRemarkTask() {
        if (TextUtils.isEmpty(mStoreRemarkEditText.getText())) {
            Toaster.show(this, R.string.string_profile_store_remark_null_text);
        }else {
            // The keyboard is hidden before the request, so the page is uncovered when the
            // callback flips back to the profile.
            Utils.hideSoftInputFromWindow(mStoreRemarkEditText);
            String storeRemark = mStoreRemarkEditText.getText().toString();
            mPresenter.updateShopDesc(storeRemark);
        }
    }

    @Override
    public void callBackUpdateFaceTask() {
        // Turning the picked file into a Uri and taking its path loads the avatar from the local
        // image just chosen.
        Uri uri = Uri.fromFile(new File(mUserAvatar));
        UIUtils.loadAvatar(this, uri.getPath(), idUserAvatarImageView);
        EventBus.getDefault().post(new EventData("updateUserInfo",null));
    }

    @Override
    public void callBackUpdateNicknameTask() {
        // Success returns to the profile page and its title.
        mViewFlipper.setDisplayedChild(0);
        setTitle(R.string.string_profile_title);
        // The name view is refreshed from mUserNickName, the value actually sent.
        idUserNameTextview.setText(mUserNickName);
        EventBus.getDefault().post(new EventData("updateUserInfo",null));
    }

    @Override
    public void callBackUpdateStoreRemarkTask() {
        // The remark has no separate display view, so success only flips back to the profile page
        // and resets the title.
        mViewFlipper.setDisplayedChild(0);
        setTitle(R.string.string_profile_title);
        EventBus.getDefault().post(new EventData("updateUserInfo",null));
    }
}
