/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (not served): makes a custom attachment from its JSON on the
 * receiving side.
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
