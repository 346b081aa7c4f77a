/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Stand-in for the NetEase IM SDK (not served): a message.
 */
public interface IMMessage {

    /** The id of the room the message belongs to. */
    String getSessionId();

    /** The account that sent the message; null until it is sent. */
    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    String getContent();

    void setContent(String content);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);
}
