// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView (JitPack jsbridge library, not served).
// A page sends a message with window.WebViewJavascriptBridge.send(data[, callbackName]); it reaches
// the default handler on the main thread, and an answer is passed to the page's callbackName(answer).
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class BridgeWebView extends WebView {
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String data) {
                send(data, null);
            }

            @JavascriptInterface
            public void send(String data, String callbackName) {
                post(() -> deliver(data, callbackName));
            }
        }, "WebViewJavascriptBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void deliver(String data, String callbackName) {
        if (defaultHandler == null) return;
        defaultHandler.handler(data, answer -> {
            if (callbackName != null) evaluateJavascript(callbackName + "(" + JSONObject.quote(answer) + ")", null);
        });
    }
}
