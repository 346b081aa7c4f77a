/*
 * Static wrappers over the NIM chat room service and its observer service. They enter and leave a
 * room by ID, send text or prebuilt messages, and register observers for incoming messages,
 * message status and online status. They also fetch members, room info and message history.
 * Request methods pass results back through the caller's callback, except entering a room, whose
 * outcome is only logged.
 */
package com.briviza.mobile.showtao.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.List;

import me.darkeet.android.log.DebugLog;

/**
 * 聊天室网易IM管理
 */
public class ChatRoomManager {

    /**
     * 进入聊天室
     */
    public static void enterChatRoom(String roomId) {
        // The entry data carries only the room ID; no nick, avatar or extension is set here.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        // Callers get no notice of success or failure, because each of the three branches only
        // writes a log line with the room ID.
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        DebugLog.d("进入聊天室" + roomId + "成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        DebugLog.d("进入聊天室" + roomId + "失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DebugLog.d("进入聊天室" + roomId + "异常 ");
                        exception.printStackTrace();
                    }
                });
    }

    /**
     * 离开聊天室
     */
    public static void leaveChatRoom(String roomId) {
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    /**
     * 发送消息
     */
    public static void sendMessage(String roomId, String message) {
        // The builder ties the text to roomId, so the overload below needs no room argument.
        ChatRoomMessage roomMessage = ChatRoomMessageBuilder
                .createChatRoomTextMessage(roomId, message);
        sendMessage(roomMessage);
    }

    public static void sendMessage(ChatRoomMessage message) {
        // Text sends and any prebuilt message, including one that carries a custom attachment, all
        // go through this single call.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, true);
    }

    /**
     * 接收消息
     */
    public static void receiveMessage(Observer<List<ChatRoomMessage>> observer) {
        // Passing true registers the observer. Each delivery hands over a list, so one callback
        // may carry several messages.
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(observer, true);
    }

    /**
     * 消息状态
     */
    public static void observeMsgStatus(Observer<ChatRoomMessage> observer) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(observer, true);
    }

    /**
     * 拉取聊天室成员
     */
    public static void fetchRoomMembers(String roomId,
            RequestCallbackWrapper<List<ChatRoomMember>> wrapper) {
        // Asks for guest members only, with anchor 0 and a page size of 100. This method makes no
        // further calls for larger rooms.
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembers(roomId, MemberQueryType.GUEST, 0L, 100)
                .setCallback(wrapper);
    }

    /**
     * 查询聊天室信息
     */
    public static void fetchRoomInfo(String roomId, RequestCallback<ChatRoomInfo> callback) {
        NIMClient.getService(ChatRoomService.class)
                .fetchRoomInfo(roomId).setCallback(callback);
    }

    /**
     * 聊天室状态
     */
    public static void observeOnlineStatus(Observer<ChatRoomStatusChangeData> onlineStatus) {
        NIMClient.getService(ChatRoomServiceObserver.class)
                .observeOnlineStatus(onlineStatus, true);
    }

    /**
     * 拉取聊天历史记录
     */
    public static void pullMessageHistory(String roomId, long backTime, int limit,
            RequestCallbackWrapper<List<ChatRoomMessage>> wrapper) {
        // roomId, backTime and limit go to the SDK unchanged, with no default or clamp, so the
        // caller chooses the page anchor and size.
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistory(roomId, backTime, limit).setCallback(wrapper);
    }

}
