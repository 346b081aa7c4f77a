/*
 * Renders chat room messages in a list with two row kinds: plain text messages and goods cards
 * built from a custom attachment. The row kind comes from the message type. That same kind chooses
 * the layout in newView, the holder in onCreateViewHolder and the branch in onBindViewHolder, so
 * all three must stay in step. getGoodsAttachment lets callers read the goods payload at a
 * position without touching the views.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.emojicon.EmojiconHandler;
import com.briviza.mobile.showtao.model.MessageData;
import com.briviza.mobile.showtao.nim.GoodsAttachment;
import com.briviza.mobile.showtao.util.JumpUtils;

import me.darkeet.android.adapter.BaseListAdapter;

public class ChatMessageAdapter extends BaseListAdapter<MessageData, ChatMessageAdapter.ViewHolder> {
    /**
     * Row kind ids must lie in the range 0 to ITEM_TYPE_SIZE - 1, because the list widget uses
     * them as indexes into its recycler for getViewTypeCount kinds.
     */
    private static final int ITEM_TYPE_TEXT = 0;
    private static final int ITEM_TYPE_GOODS = 1;
    private static final int ITEM_TYPE_SIZE = 2;

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        MessageData data = getItem(position);
        // Any type other than text is treated as goods. Every such message must therefore carry a
        // GoodsAttachment, or the casts in onBindViewHolder and getGoodsAttachment throw.
        if (data.getTypeEnum() == MsgTypeEnum.text)
            return ITEM_TYPE_TEXT;
        return ITEM_TYPE_GOODS;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_SIZE;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView, int itemType) {
        if (itemType == ITEM_TYPE_TEXT)
            return new TextHolder(itemView);
        else if (itemType == ITEM_TYPE_GOODS)
            return new GoodsHolder(itemView);
        // Not reached for the two ids that getItemViewType returns.
        return null;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TEXT)
            return inflater.inflate(R.layout.adapter_live_chat_list_item_view, parent, false);
        else if (viewType == ITEM_TYPE_GOODS)
            return inflater.inflate(R.layout.adapter_live_chat_goods_list_item_view, parent, false);
        return null;
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, int position, int type) {
        MessageData data = getItem(position);
        if (type == ITEM_TYPE_TEXT) {
            TextHolder textHolder = (TextHolder) holder;
            ChatRoomMessage msg = data.getMessage();
            // Each text message is expected to carry an extension; the sender nick is read from it
            // directly.
            ChatRoomMessageExtension extension = msg.getChatRoomMessageExtension();
            textHolder.mChatNickNameTextView.setText(extension.getSenderNick() + "\uff1a");
            textHolder.mChatContentTextView.setText(EmojiconHandler.buildEmojiString(msg.getContent()));
        } else if (type == ITEM_TYPE_GOODS) {
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            ChatRoomMessage msg = data.getMessage();
            GoodsAttachment attachment = (GoodsAttachment) msg.getAttachment();
            // The goods id is kept on the holder, so onClick passes the id of the goods the row
            // currently shows, even after the row is recycled and rebound.
            goodsHolder.mGoodsId = attachment.getId();
            goodsHolder.titleView.setText(attachment.getTitle());
            goodsHolder.priceView.setText("\uffe5" + attachment.getPrice());
            // A placeholder fills the image slot while the load runs. Because the load targets the
            // ImageView, Glide replaces any earlier request on the same reused view.
            Glide.with(view.getContext()).load(attachment.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.drawable.color_placeholder_drawable).into(goodsHolder.imageView);
        }
    }

    /**
     * Returns null for text rows, so callers can test the result instead of the row type. The type
     * check runs before any cast.
     */
    public GoodsAttachment getGoodsAttachment(int position) {
        GoodsAttachment attachment = null;
        if (getItemViewType(position) == ITEM_TYPE_GOODS) {
            MessageData data = getItem(position);
            attachment = (GoodsAttachment) data.getMessage().getAttachment();
        }
        return attachment;
    }

    static class TextHolder extends ViewHolder {
        @Bind(R.id.id_chat_nickname)
        TextView mChatNickNameTextView;
        @Bind(R.id.id_chat_content)
        TextView mChatContentTextView;

        public TextHolder(View itemView) {
            super();
            ButterKnife.bind(this, itemView);
        }
    }

    static class GoodsHolder extends ViewHolder implements View.OnClickListener {
        private int mGoodsId;
        @Bind(R.id.id_imageView)
        ImageView imageView;
        @Bind(R.id.id_titleView)
        TextView titleView;
        @Bind(R.id.id_priceView)
        TextView priceView;

        public GoodsHolder(View itemView) {
            super();
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Uses the id saved at the latest bind.
            JumpUtils.startGoodsDetailAction(view.getContext(), mGoodsId);
        }
    }

    /**
     * Empty common supertype that lets one adapter return either holder kind from
     * onCreateViewHolder.
     */
    static class ViewHolder {
    }
}
