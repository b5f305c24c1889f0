/*
 * Opened through startWebView with a url extra and an optional title extra. onCreate wires the
 * title bar, the WebView clients and the bridge handler, then loads the url. When that url equals
 * the invite url, the activity attaches itself to an InvitePresenter and requests the poster,
 * which arrives in onInviteSuccess or onError. showReqLoading and hideReqLoading drive a loading
 * dialog, and onDestroy hides it, detaches the presenter and destroys the WebView.
 */
package com.ms.commonlibrary.ui.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.LoadingWaitDialog;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ToastUtil;

/**
 * Shows a web page under a title bar. Messages the page sends over the JS bridge are routed by
 * WebBeanTypeUtil. Without a given title, the page's own title is shown. The invite page also shows
 * the user's invite poster.
 */
public class WebViewActivity extends AppCompatActivity implements InviteView {
    private BridgeWebView webView;
    private LoadingWaitDialog loadingDialog;
    /**
     * Created with the activity but attached only for the invite page; detach still runs in
     * onDestroy in every case.
     */
    private final InvitePresenter invitePresenter = new InvitePresenter();

    public static void startWebView(Context context, String url) {
        startWebView(context, url, null);
    }

    /**
     * A null title is stored as an extra too, and it reads back as null, which onCreate treats as
     * no title.
     */
    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        loadingDialog = new LoadingWaitDialog(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(webView, findViewById(R.id.llNoData), this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title given to onCreate takes priority; the page's own title is used only
                // when that title was null or empty.
                if (TextUtils.isEmpty(title)) tvTitle.setText(pageTitle);
            }
        });
        // Each bridge message that has no handler of its own is passed, along with this activity,
        // to WebBeanTypeUtil.jumpActivity.
        webView.setDefaultHandler((data, function) -> WebBeanTypeUtil.jumpActivity(data, this));
        webView.loadUrl(getIntent().getStringExtra("url"));
        if (H5RouterUtil.getInviteUrl().equals(getIntent().getStringExtra("url"))) {
            invitePresenter.attachView(this);
            // Token and account read as empty strings when nothing is saved; the title extra is
            // passed on as given and may be null.
            invitePresenter.getInviteImage(Preferences.getUserToken(), Preferences.getUserAccount(), title);
        }
    }

    @Override
    public void onInviteSuccess(Bitmap bitmap, String text) {
        ImageView poster = findViewById(R.id.ivPoster);
        poster.setImageBitmap(bitmap);
        // The text becomes the poster's accessibility description, not visible text.
        poster.setContentDescription(text);
        poster.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message, int code) {
        ToastUtil.s(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showReqLoading() {
        // Skips showing while the activity is finishing, since a dialog cannot be shown on a
        // closing window, and avoids showing the dialog a second time.
        if (!isFinishing() && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideReqLoading() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; the activity closes only when no history is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away so it is not leaked; the WebView is
        // destroyed before super.onDestroy.
        hideReqLoading();
        invitePresenter.detach();
        webView.destroy();
        super.onDestroy();
    }
}
