/*
 * Gives position-based access to the data behind RecyclerView items.
 */
package com.briviza.mobile.showtao.widget.recyclerview.header;

/**
 * RecyclerView中介者, 按位置提供数据项
 */
public interface IRecyclerViewIntermediary {
    Object getItem(int position);
}
