// Stand-in for Mob SecVerify's PageCallback (not on Maven): the authorization page's result code.
package com.mob.secverify;

public interface PageCallback {
    void pageCallback(int code, String desc);
}
