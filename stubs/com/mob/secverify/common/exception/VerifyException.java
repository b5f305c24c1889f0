// Stand-in for Mob SecVerify's VerifyException (not on Maven).
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
