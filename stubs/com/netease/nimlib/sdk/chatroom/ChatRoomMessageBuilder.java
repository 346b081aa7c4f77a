/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.o.a_2;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Stand-in for the NetEase IM SDK (not served): makes messages to send to a room.
 */
public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        a_2 message = new a_2();
        message.setSessionId(roomId);
        message.setMsgType(MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId,
            MsgAttachment attachment) {
        a_2 message = new a_2();
        message.setSessionId(roomId);
        message.setMsgType(MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }
}
