/*
 * Binds a text chat row's nickname and content views into its holder. Each view is found by
 * resource id and cast to TextView, and a missing view fails with the quoted field description.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class ChatMessageAdapter$TextHolder$$ViewBinder<T extends ChatMessageAdapter.TextHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_chat_nickname, "field 'mChatNickNameTextView'");
        target.mChatNickNameTextView = finder.castView(view, R.id.id_chat_nickname, "field 'mChatNickNameTextView'");
        view = finder.findRequiredView(source, R.id.id_chat_content, "field 'mChatContentTextView'");
        target.mChatContentTextView = finder.castView(view, R.id.id_chat_content, "field 'mChatContentTextView'");
    }

    /**
     * Clears only the two references; the views keep whatever text was last set on them.
     */
    @Override
    public void unbind(T target) {
        target.mChatNickNameTextView = null;
        target.mChatContentTextView = null;
    }
}
