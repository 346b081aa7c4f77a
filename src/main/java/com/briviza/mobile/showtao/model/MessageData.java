package com.briviza.mobile.showtao.model;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * One row of the live chat list: the message with its type.
 */
public class MessageData {

    /**
     * Final and set once. The type is kept as given, and nothing here checks it against the
     * message.
     */
    private final MsgTypeEnum mTypeEnum;
    private final ChatRoomMessage mMessage;

    public MessageData(MsgTypeEnum typeEnum, ChatRoomMessage message) {
        mTypeEnum = typeEnum;
        mMessage = message;
    }

    public MsgTypeEnum getTypeEnum() {
        return mTypeEnum;
    }

    public ChatRoomMessage getMessage() {
        return mMessage;
    }
}
