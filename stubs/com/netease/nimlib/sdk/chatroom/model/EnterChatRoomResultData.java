/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.chatroom.model;

/**
 * Stand-in for the NetEase IM SDK (not served): the answer to entering a room. The app does not
 * read it, so it carries nothing.
 */
public class EnterChatRoomResultData {
}
