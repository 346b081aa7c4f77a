/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * Stand-in for the NetEase IM SDK (not served): which members a member query asks for. The
 * in-process service keeps no roles, so every query gives all members now in the room.
 */
public enum MemberQueryType {
    GUEST
}
