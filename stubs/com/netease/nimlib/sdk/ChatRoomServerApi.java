/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * NetEase's server API for chat rooms, as the app's server calls it: it reaches the chat service
 * of this process, if the app runs in it, and keeps the chat accounts' names and avatars.
 */
public class ChatRoomServerApi {

    /** Each chat account's name and avatar, as the app's server gave them. */
    private static final Map<String, ChatRoomMember> sUsers = new ConcurrentHashMap<>();

    /**
     * Creates or updates the chat account's name and avatar, which rooms entered without a nick
     * show for its members and messages.
     */
    public static void updateUserInfo(String account, String name, String avatar) {
        sUsers.put(account, new ChatRoomMember(account, name, avatar));
    }

    /** The account as a room member; an account the server never named shows as itself. */
    static ChatRoomMember userOf(String account) {
        ChatRoomMember user = sUsers.get(account);
        return user != null ? user : new ChatRoomMember(account, account, "");
    }

    /**
     * Sends a custom message (its attachment's JSON) to the room on behalf of the account.
     */
    public static void sendCustomMessage(String roomId, String account, String attachmentJson) {
        if (NIMClient.sService != null) {
            NIMClient.sService.sendFromServer(roomId, account, attachmentJson);
        }
    }
}
