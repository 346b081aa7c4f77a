/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

/**
 * NetEase's server API for chat rooms, as the app's server calls it: it reaches the chat service
 * of this process, if the app runs in it.
 */
public class ChatRoomServerApi {

    /**
     * Sends a custom message (its attachment's JSON) to the room on behalf of the account.
     */
    public static void sendCustomMessage(String roomId, String account, String attachmentJson) {
        if (NIMClient.sService != null) {
            NIMClient.sService.sendFromServer(roomId, account, attachmentJson);
        }
    }
}
