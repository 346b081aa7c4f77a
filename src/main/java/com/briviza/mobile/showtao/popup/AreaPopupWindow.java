/*
 * Shows a bottom popup with three linked wheels for province, city and district, read from a
 * cached "city.data" list in which each Position carries its child list. The constructor loads
 * provinces and then cascades: updateCityView shows the cities of the selected province and calls
 * updateAreaView for the districts of the selected city. onChanged keeps three position indices in
 * step with the wheels and re-runs the cascade below the wheel that moved. Pressing OK reports the
 * three Positions at those indices to the listener and closes the popup.
 */
package com.briviza.mobile.showtao.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.constant.Constants;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.widget.wheel.OnWheelChangedListener;
import com.briviza.mobile.showtao.widget.wheel.WheelView;
import com.briviza.mobile.showtao.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.cache.CachedList;

/**
 * @desc 省市区选择弹窗
 */
public class AreaPopupWindow implements Constants, OnWheelChangedListener {

    @Bind(R.id.id_wheel_province) // 省份
    WheelView mProvinceView;

    @Bind(R.id.id_wheel_city) // 城市
    WheelView mCityView;

    @Bind(R.id.id_wheel_area) // 区县
    WheelView mAreaView;

    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Indices into the three lists. onChanged keeps them in step with the wheels, and
     * updateCityView and updateAreaView read them to pick the child list to show.
     */
    private int mProvincePosition = 0;
    private int mCityPosition = 0;
    private int mAreaPosition = 0;
    private List<Position> mProvinceList;
    private List<Position> mCityList;
    private List<Position> mAreaList;

    private OnItemChangedListener onItemChangedListener;

    public interface OnItemChangedListener {

        /**
         * Receives the entries at the current index of all three lists, once per OK press.
         */
        void onItemChanged(Position province, Position city, Position area);
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public AreaPopupWindow(Context context) {
        mContext = context;
        View contentView = View.inflate(mContext, R.layout.widget_province_popup_item_view, null);
        ButterKnife.bind(this, contentView);
        mPopupWindow = new PopupWindow(contentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each wheel shows seven rows at a time.
        mCityView.setVisibleItems(7);
        mAreaView.setVisibleItems(7);
        mProvinceView.setVisibleItems(7);

        mCityView.addChangingListener(this);
        mAreaView.addChangingListener(this);
        mProvinceView.addChangingListener(this);

        // Provinces must be loaded before updateCityView, which reads mProvinceList;
        // updateCityView then fills the area wheel as well. Without cached areas the wheels stay
        // empty.
        updateProvinceView();
        if (!mProvinceList.isEmpty()) updateCityView();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.id_wheel_province:
                // The city wheel's new adapter turns it back to its first city, which calls back
                // here and resets mCityPosition.
                mProvincePosition = newValue;
                updateCityView();
                break;
            case R.id.id_wheel_city:
                // Same as above for areas: the area wheel turns back to its first area.
                mCityPosition = newValue;
                updateAreaView();
                break;
            case R.id.id_wheel_area:
                mAreaPosition = newValue;
                break;
            default:
                break;
        }
    }

    /**
     * 更新省份显示
     */
    private void updateProvinceView() {
        // An empty list when "city.data" cannot be deserialized.
        mProvinceList = obtainAreaDataFromCached();
        AreaWheelAdapter mProvinceAdapter = new AreaWheelAdapter(mContext);
        mProvinceAdapter.setDataList(mProvinceList);
        mProvinceView.setViewAdapter(mProvinceAdapter);
    }

    /**
     * 更新城市显示
     */
    private void updateCityView() {
        // Needs a non-empty province list and a valid mProvincePosition; the constructor checks
        // the first and onChanged supplies the second. For example, with the province wheel on
        // index 2, the third province's children become the city list.
        mCityList = mProvinceList.get(mProvincePosition).getList();
        AreaWheelAdapter mCityAdapter = new AreaWheelAdapter(mContext);
        mCityAdapter.setDataList(mCityList);
        mCityView.setViewAdapter(mCityAdapter);
        // Chained so the district wheel always matches the city list just shown.
        updateAreaView();
    }

    /**
     * 更新区县显示
     */
    private void updateAreaView() {
        // Reads mCityPosition, so onChanged must store the new index before calling here.
        mAreaList = mCityList.get(mCityPosition).getList();
        AreaWheelAdapter mAreaAdapter = new AreaWheelAdapter(mContext);
        mAreaAdapter.setDataList(mAreaList);
        mAreaView.setViewAdapter(mAreaAdapter);
    }

    /**
     * 获取本地数据源
     */
    @SuppressWarnings("unchecked")
    private List<Position> obtainAreaDataFromCached() {
        // The unchecked cast assumes the cached object is a CachedList of Position. A null result
        // becomes a new empty list.
        CachedList<Position> areaList = (CachedList<Position>) UIUtils.deserialize("city.data");
        return areaList != null ? areaList.getList() : new ArrayList<Position>();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A second call while the popup is open does nothing. The popup sits at the bottom of the
        // parent's window at full width.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏弹窗
     */
    public void dismissWindow() {
        // Does nothing when the popup is already closed, so both buttons can call it.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @OnClick({R.id.id_wheel_cancel, R.id.id_wheel_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_wheel_cancel: // 取消: click
                dismissWindow();
                break;
            case R.id.id_wheel_ok: // 确定: click
                // Nothing is picked while the wheels are empty. The three positions follow the
                // wheels, each of which starts again at its first item when the list above changes.
                if (onItemChangedListener != null && mAreaList != null) {
                    onItemChangedListener.onItemChanged(
                            mProvinceList.get(mProvincePosition),
                            mCityList.get(mCityPosition),
                            mAreaList.get(mAreaPosition));
                }
                dismissWindow();
                break;
        }
    }

    private class AreaWheelAdapter extends AbstractWheelTextAdapter {

        /**
         * Starts empty, so the wheel shows no rows before setDataList. setDataList stores the
         * given list itself, not a copy.
         */
        private List<Position> dataList = new ArrayList<Position>();

        protected AreaWheelAdapter(Context context) {
            super(context);
        }

        public void setDataList(List<Position> dataList) {
            this.dataList = dataList;
        }

        /**
         * 获取项实体
         */
        private Position getItem(int index) {
            // An out-of-range index gives null, which getItemText turns into an empty label. For
            // example, index 5 on a three-item list shows a blank row.
            if (index >= 0 && index < dataList.size()) {
                return dataList.get(index);
            }
            return null;
        }

        @Override
        protected CharSequence getItemText(int index) {
            Position areaModel = getItem(index);
            return (areaModel != null) ? areaModel.getRegion_name() : "";
        }

        @Override
        public int getItemsCount() {
            // The number of rows the wheel scrolls through; zero for an empty list.
            return dataList.size();
        }
    }

}
