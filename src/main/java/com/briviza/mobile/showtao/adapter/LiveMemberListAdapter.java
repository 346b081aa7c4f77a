/*
 * Shows chat-room members in a RecyclerView, one avatar image per member. The holder keeps no
 * fields: binding casts the row view itself to an ImageView, tags it with the member and loads the
 * avatar through the UIUtils helper.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.util.UIUtils;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class LiveMemberListAdapter extends BaseRecyclerAdapter<ChatRoomMember, LiveMemberListAdapter.ViewHolder> {

    private Context context;

    public LiveMemberListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, final int itemType) {
        // Every row uses this one layout, whatever the item type.
        View view = inflater.inflate(R.layout.adapter_live_people_list_item_view,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, final int position, final int itemType) {
        ChatRoomMember roomMember = getDataList().get(position);
        // The layout's root view must be an ImageView, because the row view is cast to one
        // directly.
        ImageView imageView = (ImageView) view;
        imageView.setTag(roomMember);
        // The member is stored as the view's tag, so code that gets the row view can find which
        // member it shows. The avatar is requested at a size of 30 by 30.
        UIUtils.loadAvatar(context, roomMember.getAvatar(), 30, 30, imageView);
    }

    /**
     * The holder has nothing of its own to hold, because the row view is the image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
