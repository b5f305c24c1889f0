// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebViewClient (JitPack jsbridge library, not served).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
