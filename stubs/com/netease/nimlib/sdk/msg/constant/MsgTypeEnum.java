/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK (not served): the kinds of messages.
 */
public enum MsgTypeEnum {
    text,
    custom,
    notification
}
