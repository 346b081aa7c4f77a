/*
 * Shows a long toast centred on screen with 14sp message text, keeping the toast's default y
 * offset.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义 Toast
 */
public class ToastWidget {
    private Context mContext;

    public ToastWidget(Context context) {
        mContext = context;
    }

    public void showToast(CharSequence content) {
        Toast toast = Toast.makeText(mContext, content,Toast.LENGTH_LONG);
        // This relies on the toast's default view being a LinearLayout whose first child is the
        // message TextView.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
        messageTextView.setTextSize(14);

        toast.setGravity(Gravity.CENTER, 0, toast.getYOffset());
        toast.show();
    }
}
