/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Stand-in for the NetEase IM SDK (not served): a change of this client's state in a room.
 */
public class ChatRoomStatusChangeData {

    private final String roomId;
    private final String status;

    public ChatRoomStatusChangeData(String roomId, String status) {
        this.roomId = roomId;
        this.status = status;
    }

    @Override
    public String toString() {
        return "ChatRoomStatusChangeData{roomId=" + roomId + ", status=" + status + "}";
    }
}
