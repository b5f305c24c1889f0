// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public LoginInfo(String account, String token, String appKey, int customClientType) {
        this(account, token);
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
