/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK (not served): what a chat-room notification tells.
 */
public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit
}
