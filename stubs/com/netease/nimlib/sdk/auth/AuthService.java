// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Checks the token against the backend stand-in when one runs; fails with 302 otherwise. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
