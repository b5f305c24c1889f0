package com.ms.commonlibrary.network.bean;

/**
 * Event: the session ended for reason code (CodeCons.TOKEN_INVALIDE etc.).
 */
public class TokenAccount {
    public int code;

    public TokenAccount(int code) {
        this.code = code;
    }
}
