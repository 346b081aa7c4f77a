/*
 * Chat room view callbacks built on NIM SDK chat room types: custom message attachments,
 * MessageData messages, room info and the member list. NELiveVideoTask and NELivePreviewTask
 * extend it.
 */
package com.briviza.mobile.showtao.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.briviza.mobile.showtao.model.MessageData;

import java.util.List;

public interface NEChatViewTask extends BaseView{

    void updateChatCustomMsgData(MsgAttachment msgAttachment);

    void updateChatMessageData(MessageData messageData);

    void updateChatRoomInfoTask(ChatRoomInfo chatRoomInfo);

    void updateChatRoomMembers(List<ChatRoomMember> chatRoomMembers);

}
