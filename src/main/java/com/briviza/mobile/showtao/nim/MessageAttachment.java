/*
 * Base for the app's custom chat attachments. The SDK calls toJson(boolean), which writes the
 * subclass's type under "type" and lets the subclass add its own fields. ShowTaoAttachParser reads
 * that "type" back to choose which subclass to build.
 */
package com.briviza.mobile.showtao.nim;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息基类
 */
public abstract class MessageAttachment implements MsgAttachment {

    // 消息类型
    private MessageTypeEnum type;

    public MessageAttachment(MessageTypeEnum type) {
        this.type = type;
    }

    public abstract void fromJson(JSONObject json);

    public abstract String toJson(JSONObject json);

    public MessageTypeEnum getType() {
        return this.type;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        return toJson(json);
    }
}
