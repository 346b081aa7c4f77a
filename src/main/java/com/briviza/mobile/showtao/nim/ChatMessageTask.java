/*
 * Builds local MessageData wrappers for chat room messages sent by the current user. Both
 * factories put the sender's nickname and avatar from the application's UserData into a message
 * extension. They then set either text content or a custom attachment, and tag the result with the
 * matching message type.
 */
package com.briviza.mobile.showtao.nim;

import com.netease.nimlib.o.a_2;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.MessageData;
import com.briviza.mobile.showtao.model.UserData;

/**
 * 聊天消息处理类
 */
public class ChatMessageTask {

    /**
     * 创建文本消息
     */
    public static MessageData createChatTextMessage(String message) {
        // User data must already be loaded, because its name and face become the nick and avatar
        // shown with the message.
        UserData userInfo = ApplicationModule.getInstance().getUserData();
        ChatRoomMessageExtension extension = new ChatRoomMessageExtension();
        extension.setSenderNick(userInfo.getName());
        extension.setSenderAvatar(userInfo.getUser_face());

        ChatRoomMessage roomMessage = new a_2();
        roomMessage.setContent(message);
        roomMessage.setChatRoomMessageExtension(extension);
        // The text type lets whatever consumes MessageData tell this form apart from the custom
        // goods form below.
        return new MessageData(MsgTypeEnum.text, roomMessage);
    }

    /**
     * 创建商品消息
     */
    public static MessageData createChatGoodsMessage(MsgAttachment attachment) {
        UserData userInfo = ApplicationModule.getInstance().getUserData();
        ChatRoomMessageExtension extension = new ChatRoomMessageExtension();
        extension.setSenderNick(userInfo.getName());
        extension.setSenderAvatar(userInfo.getUser_face());

        ChatRoomMessage chatRoomMessage = new a_2();
        chatRoomMessage.setAttachment(attachment);
        chatRoomMessage.setChatRoomMessageExtension(extension);
        return new MessageData(MsgTypeEnum.custom, chatRoomMessage);
    }

}
