/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (not served): the future of a login or a room entry. The
 * in-process service answers at once, so there is nothing to abort.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
}
