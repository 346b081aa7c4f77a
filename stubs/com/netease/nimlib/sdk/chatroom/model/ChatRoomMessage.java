/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase IM SDK (not served): a chat-room message, with the sender's nick and
 * avatar in its extension.
 */
public interface ChatRoomMessage extends IMMessage {

    ChatRoomMessageExtension getChatRoomMessageExtension();

    void setChatRoomMessageExtension(ChatRoomMessageExtension extension);
}
