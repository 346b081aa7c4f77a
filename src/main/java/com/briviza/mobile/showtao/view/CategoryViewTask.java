/*
 * Two callbacks taking CategoryData lists: one for category goods, one for the category list.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.CategoryData;

import java.util.List;

public interface CategoryViewTask extends BaseView {

    void updateCategoryGoodsList(List<CategoryData> list);

    void updateCategoryList(List<CategoryData> list);

}
