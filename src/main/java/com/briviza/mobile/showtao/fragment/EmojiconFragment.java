package com.briviza.mobile.showtao.fragment;

/**
 * Shell so that LiveChatFragment builds; the page comes with its slice.
 */
public class EmojiconFragment extends BaseFragment {

    public static EmojiconFragment newInstance(int position) {
        return new EmojiconFragment();
    }
}
