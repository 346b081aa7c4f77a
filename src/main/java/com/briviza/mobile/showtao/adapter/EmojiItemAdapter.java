/*
 * Serves one fixed-size page of a paged emoji grid. Each page reports 24 cells and maps a cell to
 * the global index pageIndex * 24 + position in the list from EmojiconHandler. Cells past the end
 * of that list come back as null, render without an image and are disabled, so the last page can
 * be partly empty.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.emojicon.EmojiconHandler;

public class EmojiItemAdapter extends BaseAdapter {
    private static final int ITEM_SIZE = 24;
    private LayoutInflater mInflater;
    private int mPageIndex;
    private String[] mEmojicons;

    public EmojiItemAdapter(Context context, int pageIndex) {
        mPageIndex = pageIndex;
        mInflater = LayoutInflater.from(context);
        mEmojicons = EmojiconHandler.getEmojiIconList();
    }

    @Override
    public int getCount() {
        return ITEM_SIZE;
    }

    @Override
    public String getItem(int position) {
        // Example: page 2, cell 5 maps to index 53. With 60 emojis, cells 12 to 23 of page 2 map
        // to indexes 60 to 71 and return null.
        position = mPageIndex * ITEM_SIZE + position;
        return position < mEmojicons.length ? mEmojicons[position] : null;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every cell, and the emoji string is kept as its tag
        // alongside the built image.
        ImageView imageView = (ImageView) mInflater.inflate(R.layout.widget_chat_emoji_list_item_view, parent, false);
        String emojicon = getItem(position);
        if (emojicon != null) {
            imageView.setTag(emojicon);
            imageView.setImageBitmap(EmojiconHandler.buildEmojicon(emojicon));
        }
        return imageView;
    }
}
