// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
