/*
 * Callback set for RTC user and video events and RTM call-invitation events. Every method is an
 * empty default, so an implementer overrides only what it handles and OpenDuoApplication can call
 * the methods on every listener.
 */
package io.agora.openduo.agora;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

/**
 * RTC 与 RTM 呼叫事件, 由 OpenDuoApplication 分发; 只需覆写关心的事件
 */
public interface IEventListener {
    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /**
     * Called when the peer has received our outgoing invitation, forwarded from the SDK's
     * received-by-peer event; incoming invitations use onRemoteInvitationReceived instead.
     */
    default void onLocalInvitationReceived(LocalInvitation invitation) {
    }

    default void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
    }

    default void onLocalInvitationRefused(LocalInvitation invitation, String response) {
    }

    default void onLocalInvitationCanceled(LocalInvitation invitation) {
    }

    default void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
    }

    default void onRemoteInvitationReceived(RemoteInvitation invitation) {
    }

    default void onRemoteInvitationAccepted(RemoteInvitation invitation) {
    }

    default void onRemoteInvitationRefused(RemoteInvitation invitation) {
    }

    default void onRemoteInvitationCanceled(RemoteInvitation invitation) {
    }

    default void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
    }
}
