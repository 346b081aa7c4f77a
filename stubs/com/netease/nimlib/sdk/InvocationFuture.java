/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (not served): the pending result of a service call. The result
 * goes to the callback on the main thread, also when it was ready before the callback was set.
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
