/*
 * A horizontal quantity stepper that inflates an edit field between a minus and a plus button,
 * with the count stored only as the field's text. Minus lowers the count but not below 1, and plus
 * raises it by one. Both write the new value back into the field. A TextWatcher passes each text
 * change to the registered listener, but only while the view is attached to a window.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briviza.mobile.showtao.R;

/**
 * 计算框输入框
 */
public class ComputeEditText extends LinearLayout implements View.OnClickListener{

    private EditText mContentEditText;

    private OnTextChangedListener onTextChangedListener;

    /**
     * Only onTextChanged is forwarded, so typing, setNumberValue and both button presses all reach
     * the listener while the watcher is attached.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (onTextChangedListener != null) {
                onTextChangedListener.onTextChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public ComputeEditText(Context context) {
        this(context, null);
    }

    public ComputeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Inflating with this as root makes the layout's views children of this stepper, so the
        // findViewById calls below only work after this line.
        View.inflate(context, R.layout.widget_compute_count_item_view, this);
        mContentEditText = (EditText) findViewById(R.id.id_editext_view);
        findViewById(R.id.id_less_value_view).setOnClickListener(this);
        findViewById(R.id.id_add_value_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_less_value_view:
                 lessValue();
                break;
            case R.id.id_add_value_view:
                addValue();
                break;
            default:

                break;
        }
    }

    public void setNumberValue(int value) {
        mContentEditText.setText(String.valueOf(value));
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    /**
     * An emptied field counts 0; the field takes digits only.
     */
    public int getBuyCount() {
        String buyCount = mContentEditText.getText().toString();
        return buyCount.isEmpty() ? 0 : Integer.valueOf(buyCount);
    }

    private void lessValue() {
        int buyCount = getBuyCount();
        // An emptied field reads as 0 and is raised to 1, so minus never writes less than 1. For
        // example, 5 becomes 4 and 1 stays 1.
        if (buyCount <= 1) {
            buyCount = 1;
        } else {
            buyCount = buyCount - 1;
        }
        mContentEditText.setText(String.valueOf(buyCount));
    }

    private void addValue() {
        int buyCount = getBuyCount();
        // An emptied field reads as 0, so plus writes 1.
        mContentEditText.setText(String.valueOf(buyCount + 1));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is added on attach and removed on detach, so text set while detached, such
        // as an initial setNumberValue before attach, does not notify the listener.
        mContentEditText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        mContentEditText.removeTextChangedListener(textWatcher);
        super.onDetachedFromWindow();
    }

    public interface  OnTextChangedListener {
        void onTextChanged(CharSequence s);
    }
}
