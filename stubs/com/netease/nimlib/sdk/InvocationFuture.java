// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

/** The result of a call; the stand-in answers at once, on the caller's thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
