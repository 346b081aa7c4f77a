/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the NetEase IM SDK (not served): an observer of chat events, registered on
 * {@link com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver}.
 */
public interface Observer<T> extends Serializable {

    void onEvent(T event);
}
