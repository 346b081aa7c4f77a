package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.presenter.LoginPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.view.LoginViewTask;

import me.darkeet.android.util.Toaster;
import me.darkeet.android.util.Utils;

/**
 * 登录界面: phone and SMS code login through LoginPresenter, social login from the base class.
 * The login callback is SocialLoginActivity's: it posts the user and closes the screen.
 */
public class LoginActivity extends SocialLoginActivity implements LoginViewTask {

    @Bind(R.id.id_login_phone_editText)
    EditText mPhoneEditText;
    @Bind(R.id.id_login_code_editText)
    EditText mCodeEditText;
    @Bind(R.id.id_login_getcode_textView)
    TextView mGetCodeTextView;

    private LoginPresenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle(R.string.str_login_title);
        mPresenter = new LoginPresenter(this, this);
        // The resend link stays disabled while the 59 second countdown runs.
        mCountDownTimer = new CountDownTimer(59 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeTextView.setText(getString(R.string.str_register_sendcode_receive_text,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCodeTextView.setEnabled(true);
                mGetCodeTextView.setText(R.string.str_register_sendcode_resend_text);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_textview, menu);
        menu.findItem(R.id.id_menu_text).setTitle(R.string.str_register_title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_text) {
            JumpUtils.startRegisterAction(this, false);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.id_login_getcode_textView, R.id.id_login_button})
    public void onClick(View view) {
        if (view.getId() == R.id.id_login_getcode_textView) {
            obtainPhoneCodeTask();
        } else {
            startLoginTask();
        }
    }

    @Override
    public boolean validateMobilePhone() {
        boolean result = false;
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            Toaster.show(this, R.string.str_login_account_hint);
        } else if (!Patterns.PHONE.matcher(mPhoneEditText.getText()).matches()) {
            Toaster.show(this, R.string.str_login_phone_invalid);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public boolean validatePhoneCode() {
        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            Toaster.show(this, R.string.str_register_sendcode_edittext_text);
            return false;
        }
        return true;
    }

    @Override
    public void obtainPhoneCodeTask() {
        if (validateMobilePhone()) {
            mPresenter.obtainPhoneCode(mPhoneEditText.getText().toString());
        }
    }

    @Override
    public void startLoginTask() {
        if (validateMobilePhone() && validatePhoneCode()) {
            Utils.hideSoftInputFromWindow(mCodeEditText);
            mPresenter.mobileLogin(mPhoneEditText.getText().toString(),
                    mCodeEditText.getText().toString());
        }
    }

    @Override
    public void callBackPhoneCodeTask() {
        mGetCodeTextView.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        mCountDownTimer.cancel();
        mPresenter.release();
        super.onDestroy();
    }
}
