/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (not served): the attachment of a message. A custom attachment
 * travels as the JSON it gives here.
 */
public interface MsgAttachment {

    String toJson(boolean send);
}
