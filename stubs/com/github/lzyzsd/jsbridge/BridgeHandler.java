// Stand-in for com.github.lzyzsd.jsbridge.BridgeHandler (JitPack jsbridge library, not served).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
