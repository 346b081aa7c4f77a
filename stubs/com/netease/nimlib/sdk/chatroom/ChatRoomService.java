/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

/**
 * Stand-in for the NetEase IM SDK (not served): rooms, their members and their messages.
 */
public interface ChatRoomService {

    /** Adds the current account to the room; fails with code 1000 when nobody is logged in. */
    AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

    void exitChatRoom(String roomId);

    /** Sends the message to the other members of its room and keeps it in the room's history. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    /** The members now in the room, up to limit; the query type and time do not narrow it. */
    InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId,
            MemberQueryType memberQueryType, long time, int limit);

    InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId);

    /** Up to limit messages sent before startTime (0: before now), oldest first. */
    InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime,
            int limit);
}
