// Stand-in for Mob SecVerify's OAuthPageEventCallback (not on Maven): handlers for the authorization page's events.
package com.mob.secverify;

public interface OAuthPageEventCallback {
    void initCallback(OAuthPageEventResultCallback callback);

    interface PageOpenedCallback { void handle(); }

    interface LoginBtnClickedCallback { void handle(); }

    interface AgreementPageClosedCallback { void handle(); }

    interface AgreementClickedCallback { void handle(); }

    interface CusAgreement1ClickedCallback { void handle(); }

    interface CusAgreement2ClickedCallback { void handle(); }

    interface CheckboxStatusChangedCallback { void handle(boolean checked); }

    interface PageClosedCallback { void handle(); }

    /** Holds the handlers; the stand-in's page has no agreement links or checkbox, so only open, login and close fire. */
    class OAuthPageEventResultCallback {
        PageOpenedCallback pageOpened;
        LoginBtnClickedCallback loginBtnClicked;
        PageClosedCallback pageClosed;

        public void pageOpenCallback(PageOpenedCallback c) { pageOpened = c; }

        public void loginBtnClickedCallback(LoginBtnClickedCallback c) { loginBtnClicked = c; }

        public void agreementPageClosedCallback(AgreementPageClosedCallback c) { }

        public void agreementPageOpenedCallback(AgreementClickedCallback c) { }

        public void cusAgreement1ClickedCallback(CusAgreement1ClickedCallback c) { }

        public void cusAgreement2ClickedCallback(CusAgreement2ClickedCallback c) { }

        public void checkboxStatusChangedCallback(CheckboxStatusChangedCallback c) { }

        public void pageCloseCallback(PageClosedCallback c) { pageClosed = c; }
    }
}
