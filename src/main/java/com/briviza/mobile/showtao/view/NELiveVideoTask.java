/*
 * Adds live remind and follow callbacks to the chat room view callbacks.
 */
package com.briviza.mobile.showtao.view;

public interface NELiveVideoTask extends NEChatViewTask {

    void startLiveRemindTask();

    void callBackFollowTask();

}
