/* Stand-in for the WeChat open SDK (not served): the base of requests sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to the WeChat client with {@code IWXAPI.sendReq}.
 */
public abstract class BaseReq {
}
