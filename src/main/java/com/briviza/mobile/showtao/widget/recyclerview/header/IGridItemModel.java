/*
 * Reports how many grid spans a data item should occupy.
 */
package com.briviza.mobile.showtao.widget.recyclerview.header;

/**
 * 网格项简介：定义RecyclerView的网格项数据模型
 */
public interface IGridItemModel {
    int getGridSpan();
}
