// Stand-in for Mob SecVerify's OAuthPageEventAdapter (not on Maven): base of an app's authorization-page adapter.
package com.mob.secverify.ui.adapter;

public class OAuthPageEventAdapter {
}
