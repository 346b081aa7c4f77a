package com.briviza.mobile.showtao.widget.wheel;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

    /**
     * Called when the wheel's current item changes.
     *
     * @param wheel    the wheel whose item changed
     * @param oldValue the index of the item it had
     * @param newValue the index of the item it has now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
