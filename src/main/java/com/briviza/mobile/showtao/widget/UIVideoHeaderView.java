/*
 * Header for a live video screen showing the chat room member count and a horizontal list of room
 * members. The constructor inflates the layout, binds the two views and attaches a
 * LiveMemberListAdapter plus an EndlessRecyclerViewListener that calls back into this view. Member
 * data is pushed in from outside through updateMemberCountTextView and updateChatMembers, while
 * loadMoreData asks the IMChatPresenter to fetch members, so setImChatPresenter must be called
 * before the list can trigger it.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.LiveMemberListAdapter;
import com.briviza.mobile.showtao.presenter.IMChatPresenter;
import com.briviza.mobile.showtao.widget.recyclerview.compat.EndlessRecyclerViewListener;

import java.util.List;

public class UIVideoHeaderView extends LinearLayout implements EndlessRecyclerViewListener
        .OnLoadMoreListener {
    @Bind(R.id.id_live_member_count_view)
    TextView mMemberCountTextView;
    @Bind(R.id.id_live_recyclerView)
    RecyclerView recyclerView;

    private LiveMemberListAdapter mListAdapter;
    private IMChatPresenter mPresenter;
    private EndlessRecyclerViewListener listener;

    public UIVideoHeaderView(Context context) {
        this(context, null);
    }

    public UIVideoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    private void initializeView(Context context) {
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.activity_media_living_top_view, this);
        // Binding follows inflation so the two @Bind fields point at views of the layout just
        // inflated.
        ButterKnife.bind(this);

        listener = new EndlessRecyclerViewListener(this);
        recyclerView.addOnScrollListener(listener);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip relaying itself out.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        mListAdapter = new LiveMemberListAdapter(context);
        recyclerView.setAdapter(mListAdapter);
    }

    public void setImChatPresenter(IMChatPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Formats the count into a string resource, then forces the text view visible whatever its
     * earlier state.
     */
    public void updateMemberCountTextView(int memberCount) {
        mMemberCountTextView.setText(getResources()
                .getString(R.string.string_live_view_memeber_count_text, memberCount));
        mMemberCountTextView.setVisibility(VISIBLE);
    }

    /**
     * The whole list is replaced and redrawn through notifyDataSetChanged, with no per-item change
     * events.
     */
    public void updateChatMembers(List<ChatRoomMember> memberList) {
        mListAdapter.setDataList(memberList);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Always reports that no further page exists, whatever pageCount is.
     */
    @Override
    public boolean hasNext(int pageCount) {
        return false;
    }

    @Override
    public void loadMoreData() {
        // Relies on a presenter from setImChatPresenter; without one this call throws a
        // NullPointerException.
        mPresenter.fetchRoomMembers();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the scroll listener stops the list from calling back into this header after it
        // leaves the window.
        recyclerView.removeOnScrollListener(listener);

        super.onDetachedFromWindow();
    }
}
