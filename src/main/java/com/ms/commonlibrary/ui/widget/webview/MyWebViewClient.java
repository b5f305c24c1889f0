package com.ms.commonlibrary.ui.widget.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.util.NetWorkUtils;

import java.lang.ref.WeakReference;

public class MyWebViewClient extends BridgeWebViewClient {

    LinearLayout llNoData;
    /**
     * Held weakly so page callbacks do not keep the activity alive. Once it is collected, the
     * callbacks skip it.
     */
    private WeakReference<WebViewActivity> activityWeakReference;


    public MyWebViewClient(BridgeWebView webView, LinearLayout llNoData, WebViewActivity activity) {
        super(webView);
        this.llNoData = llNoData;
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity activity = activityWeakReference.get();
        if (activity != null) {
            activity.hideReqLoading();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewActivity activity = activityWeakReference.get();
        if (activity != null) {
            activity.showReqLoading();
        }
    }


    /**
     * SDK 21 及以上
     */
    @TargetApi(21)
    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the page itself failing shows the error view; a failed image or script does not.
        if (!request.isForMainFrame()) {
            return;
        }
        llNoData.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        // The retry listener is set again on every error. A tap does nothing when no network is
        // available.
        llNoData.findViewById(R.id.tvRefresh).setOnClickListener(v -> {
            if (NetWorkUtils.isNetworkAvailable(view.getContext())) {
                // The no-data layout hides on retry (an error on reload shows it again). The web
                // view is shown again one second after reload, whether or not the reload succeeds.
                llNoData.setVisibility(View.GONE);
                view.reload();
                new Handler().postDelayed(() -> view.setVisibility(View.VISIBLE), 1000);
            }
        });
    }

}
