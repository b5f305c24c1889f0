package com.ms.xunmi.sessions.register.activity;

import com.mob.secverify.ui.adapter.OAuthPageEventAdapter;

/**
 * Page adapter handed to SecVerify for the one-tap authorization page. The page keeps the SDK's
 * layout: its theme comes from the UiSettings the login screens set, and its events reach them
 * through OtherOAuthPageCallBack.
 */
public class OAuthPageAdapter extends OAuthPageEventAdapter {
}
