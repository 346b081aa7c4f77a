package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.EmojiItemAdapter;

import de.greenrobot.event.EventBus;

/**
 * 表情页面: one page of LiveChatFragment's emoji pager. A tap on an emoji posts its tag on
 * EventBus, which LiveChatFragment.onEvent(String) adds to the chat input.
 */
public class EmojiconFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * position is the page index in the emoji pager, and EmojiItemAdapter uses it to pick which
     * emojis this page shows.
     */
    public static EmojiconFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        // Kept in the arguments so the page index survives when the system recreates the fragment.
        bundle.putInt(INTENT_EMOJICON_POSITION, position);
        EmojiconFragment fragment = new EmojiconFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout is itself the GridView; this cast relies on that.
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_emojicon, container, false);
        int position = getArguments().getInt(INTENT_EMOJICON_POSITION);
        gridView.setAdapter(new EmojiItemAdapter(mActivity, position));
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Empty cells of the last page are disabled, so a tap always has an emoji tag here.
        EventBus.getDefault().post(parent.getItemAtPosition(position));
    }
}
