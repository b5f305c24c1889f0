// Stand-in for com.github.lzyzsd.jsbridge.CallBackFunction (JitPack jsbridge library, not served).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
