// Stand-in for Mob SecVerify (carrier one-tap sign-in, not on Maven): the device's phone number comes from the
// setting "secverify.phone" (a system property); without it one-tap is unsupported. It opens no authorization
// page: verify() reports the page open, the login tap, and hands out the token "secverify:" + that number (naming no carrier).
// The page opens with the UiSettings last set (kept in pageSettings).
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.adapter.OAuthPageEventAdapter;

import java.util.UUID;

public class SecVerify {
    private static final int PAGE_OPENED = 6119140;
    private static OAuthPageEventCallback pageEvents;
    private static OAuthPageEventCallback.OAuthPageEventResultCallback page;
    private static boolean autoFinish = true;
    private static UiSettings uiSettings, pageSettings;

    private static String phone() {
        String phone = System.getProperty("secverify.phone");
        return phone == null || phone.isEmpty() ? null : phone;
    }

    public static boolean isVerifySupport() {
        return phone() != null;
    }

    /** The stand-in draws no authorization page: its look is only kept for the next page, adapter and timeout are not used. */
    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void setAdapterClass(Class<? extends OAuthPageEventAdapter> adapter) {
    }

    public static void setTimeOut(int millis) {
    }

    public static void autoFinishOAuthPage(boolean finish) {
        autoFinish = finish;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEvents = callback;
    }

    public static void verify(PageCallback pageCallback, GetTokenCallback tokenCallback) {
        String phone = phone();
        if (phone == null) {
            tokenCallback.onFailure(new VerifyException("no phone number on this device"));
            return;
        }
        page = new OAuthPageEventCallback.OAuthPageEventResultCallback();
        pageSettings = uiSettings;
        if (pageEvents != null) pageEvents.initCallback(page);
        pageCallback.pageCallback(PAGE_OPENED, "open authorization page success");
        if (page.pageOpened != null) page.pageOpened.handle();
        if (page.loginBtnClicked != null) page.loginBtnClicked.handle();
        tokenCallback.onComplete(new VerifyResult(UUID.randomUUID().toString(), "secverify:" + phone, ""));
        if (autoFinish) finishOAuthPage();
    }

    public static void finishOAuthPage() {
        OAuthPageEventCallback.OAuthPageEventResultCallback open = page;
        page = null;
        if (open != null && open.pageClosed != null) open.pageClosed.handle();
    }
}
