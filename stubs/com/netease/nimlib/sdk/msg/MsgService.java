/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Stand-in for the NetEase IM SDK (not served): message settings of the client.
 */
public interface MsgService {

    /** Sets the parser that turns the JSON of a received custom message back into an attachment. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
