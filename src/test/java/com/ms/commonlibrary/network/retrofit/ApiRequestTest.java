/*
 * Exercises the app's Retrofit layer through presenters, with the test acting as their
 * NicknameView. onError and onNicknameUpdated append to shown, so each test compares that list
 * after TestSupport.settle has let the responses arrive. The @Before method logs in a user and
 * attaches a NicknamePresenter; other tests build UserPresenter or UploadPresenter directly, and
 * one runs its own local HTTP server to answer an upload. Server-side effects are checked through
 * the backend's database and its record of requests seen by path.
 */
package com.ms.commonlibrary.network.retrofit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.UserPresenter;
import com.ms.commonlibrary.network.bean.TokenAccount;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.AESUtils;
import com.ms.commonlibrary.util.MD5Utils;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.SortHeaderUtil;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.mine.ui.contract.NicknameView;
import com.ms.xunmi.sessions.presenters.NicknamePresenter;
import com.ms.xunmi.sessions.presenters.UploadPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.ResponseBody;

/** J05 the device OAID and J07 signed requests, ApiCallBack's error routes, J103 a user's detail, J104 the two-step upload. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest implements NicknameView {

    /**
     * Each entry is the code followed by the message for errors, or updated for a successful
     * nickname change.
     */
    private final List<String> shown = new ArrayList<>();
    private BackendServer server;
    private NicknamePresenter presenter;

    @Before
    public void loggedIn() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000001");
        presenter = new NicknamePresenter();
        presenter.attachView(this);
    }

    /**
     * The presenter gets its Context from the view, which here is the test application.
     */
    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    public void onError(String message, int code) {
        shown.add(code + " " + message);
    }

    public void onNicknameUpdated() {
        shown.add("updated");
    }

    /**
     * An EventBus subscriber that collects the code of every TokenAccount event posted while it is
     * registered.
     */
    public static class TokenEvents {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(TokenAccount event) {
            codes.add(event.code);
        }
    }

    @Test
    public void aSignedRequestCarriesItsFieldsAndTheAnswerReachesTheView() throws Exception {
        presenter.updateNickname("星河");
        TestSupport.settle();
        assertEquals(List.of("updated"), shown);
        assertEquals("星河", server.db().byPhone("13800000001").nickName);

        BackendServer.Seen seen = server.seen("me/editProfile/nickName");
        Map<String, String> h = seen.headers;
        assertEquals(Preferences.getUserToken(), h.get("token"));
        assertEquals(Preferences.getUserAccount(), h.get("uid"));
        assertEquals("android", h.get("client"));
        // The nonce is a 16-character value, and it also takes part in the signature checked
        // below.
        assertEquals(16, h.get("nonce").length());
        // The device OAID saved under oaid must be non-empty and must match the header sent with
        // the request.
        String oaid = (String) SP.get("oaid", "");
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, h.get("oaid"));
        // Rebuilds the signature: the seven signed header values go into a map under their
        // camel-case names and through SortHeaderUtil and MD5Utils.digest. That digest is followed
        // by the digest of the body, and the whole string is AES-encrypted; the result must equal
        // the sn header.
        Map<String, Object> signed = new HashMap<>();
        for (String k : new String[]{"cversion", "versionCode", "longitude", "latitude", "nonce", "timestamp", "uid"}) {
            // Header keys are read lower-cased; for example, versionCode is read from versioncode.
            signed.put(k, h.get(k.toLowerCase()));
        }
        String expected = AESUtils.Encrypt(MD5Utils.digest(SortHeaderUtil.getSortMapByKey(signed)) + MD5Utils.digest(seen.body));
        assertEquals(expected, h.get("sn"));
    }

    @Test
    public void aServerRefusalShowsItsText() {
        // A blank nickname is refused by the server with code 400 and 昵称不能为空 (nickname cannot be
        // empty), which reaches onError unchanged.
        presenter.updateNickname(" ");
        TestSupport.settle();
        assertEquals(List.of("400 昵称不能为空"), shown);
    }

    @Test
    public void anUnknownTokenPostsTokenAccount() {
        // An unknown token makes the answer carry the token-invalid code, which is posted on
        // EventBus as a TokenAccount instead of going to the view, so shown stays empty.
        Preferences.saveUserToken("expired");
        TokenEvents events = new TokenEvents();
        EventBus.getDefault().register(events);
        presenter.updateNickname("星河");
        TestSupport.settle();
        // Unregistering before the assertions keeps the collector from staying subscribed if an
        // assertion fails.
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(CodeCons.TOKEN_INVALIDE), events.codes);
        assertTrue(shown.isEmpty());
    }

    @Test
    public void offlineNothingIsSentAndTheViewIsTold() {
        // With no active network, the request never reaches the server and the view gets code
        // 25001 with the no-network text.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        presenter.updateNickname("星河");
        TestSupport.settle();
        assertEquals(List.of("25001 当前网络不可用"), shown);
        assertNull(server.seen("me/editProfile/nickName"));
    }

    @Test
    public void anHtmlErrorPageReachesTheCallerAsTheHttpError() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back through getAddress to build the
        // upload URL.
        HttpServer storage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        storage.createContext("/", ex -> {
            byte[] page = "<html><body><h1>403 Forbidden</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            // Answers with a 403 and an HTML body instead of JSON; the caller must receive the
            // status code and the reason phrase Forbidden, not a parse error.
            ex.sendResponseHeaders(403, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        storage.start();
        File photo = File.createTempFile("photo", ".jpg");
        new UploadPresenter<>().uploadFile("http://127.0.0.1:" + storage.getAddress().getPort() + "/put", photo, new BasePresenter.Action<ResponseBody>() {
            public void successCallback(ResponseBody response) {
                shown.add("put");
            }

            public void failureCallback(String msg, int code) {
                shown.add(code + " " + msg);
            }
        });
        TestSupport.settle();
        // The server is stopped only after settle, so the PUT has already completed.
        storage.stop(0);
        assertEquals(List.of("403 Forbidden"), shown);
    }

    @Test
    public void userDetailComesBackForTheId() {
        UserDetailsBean[] got = new UserDetailsBean[1];
        new UserPresenter<UserDetailsBean>().userDetail("10002", new BasePresenter.Action<UserDetailsBean>() {
            public void successCallback(UserDetailsBean response) {
                got[0] = response;
            }

            public void failureCallback(String msg, int code) {
                shown.add(code + " " + msg);
            }
        });
        TestSupport.settle();
        // The returned nickname must match user 10002's row in the backend database.
        assertEquals(server.db().users.get(10002).nickName, got[0].getNickName());
    }

    @Test
    public void anUploadGetsASignedUrlAndPutsTheFileThere() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        List<String> urls = new ArrayList<>();
        UploadPresenter<Object> upload = new UploadPresenter<>();
        // The upload takes two steps: the nested uploadFile uses the signed URL from
        // loadUploadParams, so the PUT starts only after the first response arrives.
        upload.loadUploadParams("user", new BasePresenter.Action<UploadParamsBean>() {
            public void successCallback(UploadParamsBean params) {
                urls.add(params.getSignURL());
                upload.uploadFile(params.getSignURL(), photo, new BasePresenter.Action<ResponseBody>() {
                    public void successCallback(ResponseBody response) {
                        urls.add("put");
                    }

                    public void failureCallback(String msg, int code) {
                        shown.add(code + " " + msg);
                    }
                });
            }

            public void failureCallback(String msg, int code) {
                shown.add(code + " " + msg);
            }
        });
        TestSupport.settle();
        // urls holds the signed URL first and put second, so index 1 shows that the PUT succeeded.
        assertEquals("put", urls.get(1));
        // The stored file key is whatever follows baseUrl plus files/ in the signed URL; for
        // example, <base>files/abc gives abc.
        String key = urls.get(0).substring(server.baseUrl().length() + "files/".length());
        assertArrayEquals(new byte[]{1, 2, 3}, server.db().files.get(key));
    }
}
