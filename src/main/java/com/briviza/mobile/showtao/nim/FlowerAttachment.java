/*
 * Custom chat attachment that names the user who sent flowers. It serializes as a flat JSON object
 * with "type" and "user", and user is set only by fromJson.
 */
package com.briviza.mobile.showtao.nim;

import com.alibaba.fastjson.JSONObject;

/**
 * 送花消息
 */
public class FlowerAttachment extends MessageAttachment {

    // 送花的用户
    private String user;

    public FlowerAttachment() {
        super(MessageTypeEnum.FLOWER);
    }

    public String getUser() {
        return user;
    }

    @Override
    public String toJson(JSONObject json) {
        json.put("user", user);
        return json.toString();
    }

    @Override
    public void fromJson(JSONObject json) {
        this.user = json.getString("user");
    }

}
