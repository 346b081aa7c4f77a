/*
 * Turns the JSON of an incoming custom message back into an attachment. The "type" string selects
 * FlowerAttachment or GoodsAttachment, which then reads its own fields from the same object.
 */
package com.briviza.mobile.showtao.nim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import me.darkeet.android.log.DebugLog;

/**
 * 自定义消息json解析器
 */
public class ShowTaoAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        DebugLog.d("自定义消息：" + json);
        MessageAttachment attachment = null;
        JSONObject jsonObject = JSON.parseObject(json);
        String type = jsonObject.getString("type");
        if (type.equals(MessageTypeEnum.FLOWER.toString())) {
            attachment = new FlowerAttachment();
        }else if (type.equals(MessageTypeEnum.GOODS.toString())){
            attachment = new GoodsAttachment();
        }
        if (attachment != null) {
            attachment.fromJson(jsonObject);
        }
        // Any other type yields null, and fromJson is not called.
        return attachment;
    }

}
