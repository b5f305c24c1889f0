/*
 * Calls IMPresenter's billing requests against the test backend and records each callback in
 * order, as ok for success or as the failure text. TestSupport.settle runs after the requests so
 * their responses are delivered before the assertions read the backend database or the recorded
 * results.
 */
package com.ms.commonlibrary.im.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.xunmi.TestSupport;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J102: the chat and call billing checks, as 10009 (a man with 1000 coins) towards 10002. */
@RunWith(RobolectricTestRunner.class)
public class IMPresenterTest {

    /** Records what the presenter reported: "ok" or the failure text. */
    static class Result implements BasePresenter.Action<Object> {
        final List<String> got = new ArrayList<>();

        @Override
        public void successCallback(Object data) {
            got.add("ok");
        }

        @Override
        public void failureCallback(String msg, int code) {
            got.add(msg);
        }
    }

    @Test
    public void chatAndCallChecksChargeAndRefuse() {
        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        Result result = new Result();
        IMPresenter<Object> presenter = new IMPresenter<>();
        presenter.imCheck("10002", "1", "你好", result);
        // The check and the text charge are sent back to back and settled together; both answer
        // ok.
        presenter.imTextChatSpeed("10002", result);
        TestSupport.settle();
        presenter.agoraimChatSpendMedia(IMPresenter.MSG_TYPE_VIDEO, "10002", "video_10009_10002_102", result);
        TestSupport.settle();
        presenter.agoraimAvHangUp("video_10009_10002_102", 42, result);
        TestSupport.settle();
        // Starting from 1000 coins, the two charges of 10 and 60 leave 930.
        assertEquals(1000 - 10 - 60, server.db().users.get(10009).cash);
        // Hang-up stores the duration 42 under the call's channel name.
        assertEquals(42, server.db().calls.get("video_10009_10002_102").get("duration"));

        // Once 10002 blacklists 10009, the same check fails with 对方已将你拉黑 (the other side has
        // blacklisted you), recorded after the four successes.
        server.db().users.get(10002).blacklist.add(10009);
        presenter.imCheck("10002", "1", "你好", result);
        TestSupport.settle();
        assertEquals(List.of("ok", "ok", "ok", "ok", "对方已将你拉黑"), result.got);
    }

    @Test
    public void aNetworkFailureOfTheTextChargeReachesTheCaller() {
        TestSupport.loginAs(TestSupport.backend(), "13800000009");
        // With no active network, the presenter passes the no-network text 当前网络不可用 to the caller's
        // failure callback.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Result result = new Result();
        new IMPresenter<Object>().imTextChatSpeed("10002", result);
        TestSupport.settle();
        assertEquals(List.of("当前网络不可用"), result.got);
    }
}
