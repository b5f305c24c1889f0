/*
 * Opens WebViewActivity with url and title extras and checks four behaviours. Agreement pages must
 * load from the test backend, and the invite page must show a poster. Bridge messages from the
 * page must start native screens or close the activity. The loading dialog and the no-data view
 * must follow the WebViewClient callbacks. The bridge object and the client are taken from
 * Robolectric's WebView shadow and called directly; failed requests are built with a dynamic
 * proxy.
 */
package com.ms.commonlibrary.ui.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.pay.PayActivity;
import com.ms.xunmi.sessions.user.activity.CertActivity;
import com.ms.xunmi.sessions.user.activity.CertRealActivity;
import com.ms.xunmi.sessions.user.activity.CertVideoActivity;
import com.ms.xunmi.sessions.user.activity.EditUserInfoActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;

/** The web screen: J24 agreement pages, J105 invite poster, J106 page messages, J107 loading/error views. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The url and title extras feed the activity. setup() takes it to resumed, by which point the
     * WebView has been given the url.
     */
    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** A request the web view failed: the page itself (main frame) or one of its resources. */
    private WebResourceRequest request(boolean mainFrame) {
        // The proxy answers isForMainFrame with the given flag and getUrl with the help-center
        // URL. Any other boolean method returns false, and everything else returns null. That is
        // enough for the error handling to tell a page failure from a resource failure.
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("isForMainFrame") ? mainFrame : m.getName().equals("getUrl")
                        ? Uri.parse(H5RouterUtil.getHelpCenterUrl()) : m.getReturnType() == boolean.class ? false : null);
    }

    /**
     * A fixed host-lookup error; only the code and the description are supplied.
     */
    private static final WebResourceError HOST_LOOKUP = new WebResourceError() {
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    @Test
    public void agreementPagesLoadFromTheBackend() throws Exception {
        // Called for its effect: the backend must be serving before the page URLs are fetched
        // directly below.
        TestSupport.backend();
        String[][] pages = {{H5RouterUtil.getUserAgreementUrl(), "用户协议"}, {H5RouterUtil.getUserPrivateUrl(), "隐私政策"}};
        for (String[] page : pages) {
            WebViewActivity activity = open(page[0], page[1]);
            assertEquals(page[1], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(page[0], shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            // Besides the URL the WebView was given, each page is fetched over HTTP to check that
            // the backend serves it with a title tag matching the screen title.
            HttpURLConnection http = (HttpURLConnection) new URL(page[0]).openConnection();
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + page[1] + "</title>"));
            }
        }
    }

    @Test
    public void invitePageShowsThePoster() {
        TestSupport.loginAs(TestSupport.backend(), "13800000002");
        WebViewActivity activity = open(H5RouterUtil.getInviteUrl(), "邀请好友");
        ImageView poster = activity.findViewById(R.id.ivPoster);
        // The poster arrives asynchronously, so the test waits for a drawable before checking
        // visibility and the bitmap.
        TestSupport.settleUntil(() -> poster.getDrawable() != null);
        assertEquals(View.VISIBLE, poster.getVisibility());
        assertNotNull(((BitmapDrawable) poster.getDrawable()).getBitmap());
        assertEquals("邀请好友", poster.getContentDescription());
    }

    @Test
    public void pageMessagesOpenNativeScreens() throws Exception {
        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        WebViewActivity activity = open(H5RouterUtil.getHelpCenterUrl(), "帮助中心");
        // The object the activity registered under the name WebViewJavascriptBridge. Its send
        // method is invoked by reflection with JSON, the way page script would send a message.
        Object bridge = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("WebViewJavascriptBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // Each row gives the message url, the screen it must open, and optionally an extra key
        // with its expected value. r_userinfo takes its uid from the query, while r_me_profile
        // must resolve to the logged-in account 10009. A plain level URL opens a new web screen on
        // that URL.
        Object[][] routes = {
                {"r_userinfo?uid=10002", UserInfoActivity.class, "account", 10002},
                {"r_me_profile", UserInfoActivity.class, "account", 10009},
                {"r_charge", PayActivity.class},
                {"r_real_cert", CertRealActivity.class},
                {"r_cert", CertActivity.class},
                {"r_video_cert", CertVideoActivity.class},
                {"r_edit_profile", EditUserInfoActivity.class},
                {"invited", WebViewActivity.class, "url", H5RouterUtil.getInviteUrl()},
                {"r_service", WebViewActivity.class, "url", H5RouterUtil.getHelpCenterUrl()},
                {H5RouterUtil.getLevelUrl(), WebViewActivity.class, "url", H5RouterUtil.getLevelUrl()}};
        for (Object[] route : routes) {
            send.invoke(bridge, "{\"url\":\"" + route[0] + "\"}");
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The row's message is used as the assertion message, so a failing route is named in
            // the output.
            assertEquals(String.valueOf(route[0]), ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // route[2] is the extra's key and route[3] its expected value. Rows with only two
            // entries check the target class alone.
            if (route.length > 2) assertEquals(String.valueOf(route[0]), route[3], next.getExtras().get((String) route[2]));
        }
        // web_close must finish the web screen itself instead of starting another.
        send.invoke(bridge, "{\"url\":\"web_close\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingAndErrorViews() {
        TestSupport.backend();
        // A null title is passed; this test looks only at the loading and error views.
        WebViewActivity activity = open(H5RouterUtil.getHelpCenterUrl(), null);
        android.webkit.WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, H5RouterUtil.getHelpCenterUrl(), null);
        // onPageStarted must show a dialog and onPageFinished must hide it; the latest dialog is
        // taken to be that loading dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(webView, H5RouterUtil.getHelpCenterUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A failed resource leaves the page visible. Only a main-frame failure swaps the WebView
        // for llNoData.
        client.onReceivedError(webView, request(false), HOST_LOOKUP);
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        client.onReceivedError(webView, request(true), HOST_LOOKUP);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // The refresh button must reload exactly once. The views are checked again only after the
        // main looper has run for one second, and by then the page must be back and llNoData
        // hidden.
        activity.findViewById(R.id.tvRefresh).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llNoData).getVisibility());
    }
}
