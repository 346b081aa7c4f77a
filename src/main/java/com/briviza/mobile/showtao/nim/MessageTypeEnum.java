package com.briviza.mobile.showtao.nim;

/**
 * 自定义消息类型: the "type" of a custom message's JSON is the constant's name.
 */
public enum MessageTypeEnum {
    /**
     * Renaming a constant changes the type text that is sent and read.
     */
    FLOWER,
    GOODS
}
