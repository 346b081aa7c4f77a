/*
 * Vertical panel of three social login buttons that forward taps to a SocialLoginPresenter.
 * Construction inflates the layout, looks up the three text views and registers this view as the
 * click listener of each; onClick then dispatches on the tapped view's id to the matching
 * presenter task. setPresenter must be called before the first tap, since onClick uses the
 * presenter without a null check.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.presenter.SocialLoginPresenter;

public class UISocialView extends LinearLayout implements View.OnClickListener{
    private SocialLoginPresenter presenter;
    private TextView textQQView;
    private TextView textSinaView;
    private TextView textWeChatView;

    public UISocialView(Context context) {
        this(context, null);
    }

    public UISocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // In the layout editor preview the whole body is skipped, leaving the panel empty and the
        // three text fields null.
        if (!isInEditMode()) {
            setOrientation(VERTICAL);
            inflate(context, R.layout.widget_social_login_view, this);

            textQQView = (TextView) findViewById(R.id.tv_login_social_qq);
            textSinaView = (TextView) findViewById(R.id.tv_login_social_sina);
            textWeChatView = (TextView) findViewById(R.id.tv_login_social_wechat);

            textQQView.setOnClickListener(this);
            textSinaView.setOnClickListener(this);
            textWeChatView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three login views fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_login_social_qq:
                presenter.startQQLoginTask();
                break;
            case R.id.tv_login_social_sina:
                presenter.startWeiBoLoginTask();
                break;
            case R.id.tv_login_social_wechat:
                presenter.startWeiXinLoginTask();
                break;
            default:
                break;
        }
    }

    public void setPresenter(SocialLoginPresenter presenter) {
        this.presenter = presenter;
    }
}
