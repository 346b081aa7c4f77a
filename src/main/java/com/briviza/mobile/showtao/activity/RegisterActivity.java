/*
 * Runs a three-page registration flow inside a ViewFlipper: page 0 takes a phone number, page 1
 * the code sent to it, and page 2 a nickname and an optional avatar. Clicks read the fields and
 * hand them to RegisterPresenter, which answers through the callBack methods. Those callbacks move
 * the flipper forward and start or stop a resend countdown. The number, the code and the uploaded
 * image path are kept in fields across pages, then passed together to mobileRegister. Back steps
 * the flipper backward, and on page 0 it restores the title, the login menu item and the login
 * view.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.presenter.RegisterPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.RegisterViewTask;

import de.greenrobot.event.EventBus;

import me.darkeet.android.common.ExtendedMediaPicker;
import me.darkeet.android.util.Toaster;
import me.darkeet.android.util.Utils;

public class RegisterActivity extends SocialLoginActivity implements ExtendedMediaPicker.OnMediaPickerListener,
        RegisterViewTask {

    @Bind(R.id.id_register_viewFlipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.id_getcode_phone_editview)
    EditText mGetCodePhoneEditView;
    @Bind(R.id.id_register_user_protocal_view)
    TextView mGetCodeReceiveProtocalView;
    @Bind(R.id.id_sendcode_phone_view)
    TextView mSendCodePhoneTextView;
    @Bind(R.id.id_sendcode_editview)
    EditText mSendCodeEditText;
    @Bind(R.id.id_sendcode_resend_textview)
    TextView mSendCodeReSendTextView;
    @Bind(R.id.id_account_avatar_view)
    ImageView mAccountAvatarImageView;
    @Bind(R.id.id_account_userName_editview)
    EditText mAccountUserNameEditText;

    /**
     * Read only by onCreateOptionsMenu, so every change is followed by invalidateOptionsMenu to
     * rebuild the menu.
     */
    private boolean showMenuIcon = true;

    /**
     * Null until checkPhoneCodeTask runs, then reused by startRegisterTask.
     */
    private String phoneCode;
    private ResendCountDownTimer mResendTimer;
    /**
     * Set each time a code is requested. Both the code check and registration use this copy rather
     * than the live phone field.
     */
    private String mobileNumber;

    private ExtendedMediaPicker mPicker;
    private RegisterPresenter mPresenter;

    private boolean isResetPwd;
    /**
     * Tells showSendPhoneCodeView whether a successful send should switch pages (false) or leave
     * page 1 as it is (true).
     */
    private boolean isReSendCode;
    /**
     * Stays null unless an avatar upload calls back, and is passed to mobileRegister as it stands.
     */
    private String faceImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        isResetPwd = getIntent().getBooleanExtra("reset", false);
        mPicker = new ExtendedMediaPicker(this);
        mPicker.setOnMediaPickerListener(this);
        mPresenter = new RegisterPresenter(this, this);
        initializeView();
        // Counts down for 59 seconds with a tick about once a second. It is only created here;
        // callBackPhoneCodeTask starts it.
        mResendTimer = new ResendCountDownTimer(59 * 1000, 1000);
    }

    private void initializeView() {
        String protocolText = getString(R.string.str_register_protocal_text);
        String text = getString(R.string.str_register_agree_protocal_text, protocolText);
        // Passes the full sentence, the protocol phrase it contains, and a color resource, so that
        // phrase can be set apart in the displayed text.
        mGetCodeReceiveProtocalView.setText(UIUtils.formatText(text, protocolText, R.color.color_red));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_textview, menu);
        MenuItem loginItem = menu.findItem(R.id.id_menu_text);
        loginItem.setTitle(R.string.str_login_title);
        // The single text item is retitled as the login action, and it appears only while
        // showMenuIcon is true, which is on page 0.
        loginItem.setVisible(showMenuIcon);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.id_menu_text) {
            JumpUtils.startLoginAction(this);
            // Finishing after the jump means Back from the login screen does not return to this
            // registration screen.
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick({R.id.id_register_getcode_button, R.id.id_sendcode_clearView, R.id.id_sendcode_resend_textview,
            R.id.id_register_sendcode_button, R.id.id_account_userName_clearView, R.id.id_account_avatar_view,
            R.id.id_register_finish_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_register_getcode_button:
                // The field is reset first so that callBackPhoneCodeTask switches to the code page.
                if (validateMobilePhone()) {
                    isReSendCode = false;
                    startPhoneCodeTask();
                }
                break;
            case R.id.id_sendcode_clearView:
                // The clear buttons only empty their field; no state held in this activity
                // changes.
                mSendCodeEditText.setText("");
                break;
            case R.id.id_sendcode_resend_textview:
                // A resend reads the phone field again and skips validateMobilePhone.
                isReSendCode = true;
                startPhoneCodeTask();
                break;
            case R.id.id_register_sendcode_button:
                // callBackCheckCodeTask switches to the account page once the server accepts it.
                checkPhoneCodeTask();
                break;
            case R.id.id_account_userName_clearView:
                mAccountUserNameEditText.setText("");
                break;
            case R.id.id_account_avatar_view:
                // The picker's result comes back through onActivityResult and then
                // onSelectedMediaChanged.
                mPicker.showPickerView();
                break;
            case R.id.id_register_finish_button:
                startRegisterTask();
                break;
        }
    }


    @Override
    public boolean validateMobilePhone() {
        boolean result = false;
        // The empty check comes first, so a blank field shows the hint message rather than the
        // invalid-number one.
        if (TextUtils.isEmpty(mGetCodePhoneEditView.getText())) {
            Toaster.show(this, R.string.str_login_account_hint);
        } else if (!Patterns.PHONE.matcher(mGetCodePhoneEditView.getText()).matches()) {
            Toaster.show(this, R.string.str_login_phone_invalid);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void startPhoneCodeTask() {
        mobileNumber = mGetCodePhoneEditView.getText().toString();
        mGetCodePhoneEditView.clearFocus();
        // Shows the number on page 1 before the request is made, so the code page already names it
        // once the presenter succeeds.
        mSendCodePhoneTextView.setText(mobileNumber);
        mPresenter.obtainPhoneCode(mobileNumber);
    }

    @Override
    public void checkPhoneCodeTask() {
        // An empty code stops here with a message, so the presenter is never asked to check blank
        // input.
        if (TextUtils.isEmpty(mSendCodeEditText.getText())) {
            Toaster.show(this, R.string.str_register_sendcode_edittext_text);
        } else {
            mSendCodeEditText.clearFocus();
            phoneCode = mSendCodeEditText.getText().toString();
            Utils.hideSoftInputFromWindow(mSendCodeEditText);
            mPresenter.checkPhoneCode(mobileNumber, phoneCode);
        }
    }

    @Override
    public void startRegisterTask() {
        // The keyboard is hidden before validation, so the empty-name message also shows with the
        // keyboard down.
        Utils.hideSoftInputFromWindow(mAccountUserNameEditText);
        if (TextUtils.isEmpty(mAccountUserNameEditText.getText())) {
            Toaster.show(this, R.string.str_register_account_userName_text);
        } else {
            String nickName = mAccountUserNameEditText.getText().toString();
            mPresenter.mobileRegister(mobileNumber, nickName, phoneCode, faceImage);
        }
    }

    @Override
    public void callBackPhoneCodeTask() {
        // Starts the countdown on both the first send and a resend; the resend link stays disabled
        // until it finishes, so no second timer runs alongside.
        mSendCodeReSendTextView.setEnabled(false);
        mResendTimer.start();
        showSendPhoneCodeView();
    }

    @Override
    public void callBackCheckCodeTask() {
        // cancel does not run onFinish, so the resend text keeps its last countdown label while
        // page 2 is shown.
        mResendTimer.cancel();
        showUserAccountView();
    }

    @Override
    public void callBackRegisterTask(UserData data) {
        // The new user's data goes to the default EventBus for its subscribers, and then this
        // screen closes.
        EventBus.getDefault().post(data);
        finish();
    }

    @Override
    public void callBackUploadImageTask(String imagePath) {
        faceImage = imagePath;
        // The path is stored before the avatar loads, so a later tap on finish sends this image
        // even if the load is slow.
        UIUtils.loadAvatar(this, this.faceImage, mAccountAvatarImageView);
    }

    @Override
    public void showSendPhoneCodeView() {
        // On a resend the flipper stays on page 1; only the countdown started by the caller
        // restarts.
        if (!isReSendCode) {
            setTitle(R.string.str_register_sendcode_title);
            showMenuIcon = false;
            invalidateOptionsMenu();
            // Child 1 is the code page, and showUserAccountView uses child 2 for the account page.
            mViewFlipper.setDisplayedChild(1);
            mLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserAccountView() {
        setTitle(R.string.str_register_account_title);
        showMenuIcon = false;
        invalidateOptionsMenu();
        mViewFlipper.setDisplayedChild(2);
        mLoginView.setVisibility(View.GONE);
    }

    @Override
    public void onSelectedMediaChanged(String path) {
        // Each selected file is uploaded through the presenter. callBackUploadImageTask then
        // receives the path that faceImage will hold.
        mPresenter.updatePhoto(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first, so its own request codes are handled before the
        // superclass runs.
        mPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Only page 0 leaves the activity; every later page steps back one child.
        if (mViewFlipper.getDisplayedChild() == 0) {
            super.onBackPressed();
        } else {
            // Going back from any later page stops the timer and gives the resend link back.
            mResendTimer.cancel();
            // Called directly because cancel skips onFinish; this enables the resend text again
            // and restores its label.
            mResendTimer.onFinish();
            mViewFlipper.showPrevious();
            // Checked after showPrevious: the page shown again gets back its title, and the phone
            // page its login item and login view.
            if(mViewFlipper.getDisplayedChild() == 0) {
                setTitle(R.string.str_register_title);
                showMenuIcon = true;
                invalidateOptionsMenu();
                mLoginView.setVisibility(View.VISIBLE);
            } else {
                // From page 2, Back lands on page 1. Its title is restored, but the login item and
                // login view stay hidden.
                setTitle(R.string.str_register_sendcode_title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super so the presenter and the countdown stop calling back into views
        // that are about to be torn down.
        mPresenter.release();
        mResendTimer.cancel();
        super.onDestroy();
    }

    /**
     * Inner, non-static class so it can reach the resend TextView. onFinish re-enables it and
     * restores its label.
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mSendCodeReSendTextView.setEnabled(true);
            mSendCodeReSendTextView.setText(R.string.str_register_sendcode_resend_text);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 58,700 ms left shows as 58.
            String text = getString(R.string.str_register_sendcode_receive_text,
                    millisUntilFinished / 1000);
            mSendCodeReSendTextView.setText(text);
        }
    }
}
