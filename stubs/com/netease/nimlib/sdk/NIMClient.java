/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the NetEase IM SDK (not served): the entry point. NetEase's cloud cannot be reached
 * here, so {@link #init(Context)} starts an in-process chat service that keeps accounts, rooms,
 * members and messages in memory; {@link #getService(Class)} returns it as AuthService,
 * ChatRoomService, ChatRoomServiceObserver or MsgService. Results and events are posted to the main
 * thread.
 */
public class NIMClient {

    /** Code of a successful request. */
    static final int CODE_SUCCESS = 200;
    /** Code of a request that threw, or that needs a logged-in account when there is none. */
    static final int CODE_EXCEPTION = 1000;
    /** Code of a request about a room nobody has entered. */
    static final int CODE_NOT_FOUND = 404;

    private static Handler sMainHandler;
    static LocalChatService sService;

    /**
     * Starts the chat service of this process, with no accounts and no rooms, as a fresh process of
     * the app has.
     */
    public static void init(Context context) {
        sMainHandler = new Handler(context.getMainLooper());
        sService = new LocalChatService();
    }

    public static <T> T getService(Class<T> clazz) {
        if (sService == null) {
            throw new IllegalStateException("NIMClient.init(Context) must be called first");
        }
        // Other service classes throw ClassCastException here; the NetEase SDK also serves others,
        // like TeamService.
        return clazz.cast(sService);
    }

    /** Runs the task later on the main thread. */
    static void post(Runnable task) {
        sMainHandler.post(task);
    }
}
