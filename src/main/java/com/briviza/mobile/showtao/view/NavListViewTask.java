/*
 * View callback receiving the CategoryData list for the nav list.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.CategoryData;

import java.util.List;

public interface NavListViewTask extends BaseView {

    void updateNavListData(List<CategoryData> list);

}
