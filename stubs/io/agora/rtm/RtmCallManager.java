// Stand-in for the Agora RTM SDK's RtmCallManager: sends, cancels, accepts and refuses call
// invitations between RtmClients of this process. Events and results arrive on the main looper.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

public class RtmCallManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    /** A callee who is not logged in makes the invitation fail with code 1 (peer offline). */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (client.userId == null) {
            fail(callback, "not logged in");
            return;
        }
        RtmClient callee;
        synchronized (RtmClient.ONLINE) {
            callee = RtmClient.ONLINE.get(invitation.getCalleeId());
        }
        done(callback);
        invitation.caller = this;
        if (callee == null) {
            emit(() -> listener.onLocalInvitationFailure(invitation, 1));
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(client.userId, invitation);
        remote.callee = callee.getRtmCallManager();
        invitation.remote = remote;
        // Nothing in this stub ever expires a pending invitation, whereas in the SDK an unanswered
        // invitation fails once it times out.
        invitation.pending = true;
        emit(() -> listener.onLocalInvitationReceivedByPeer(invitation));
        remote.callee.emit(() -> remote.callee.listener.onRemoteInvitationReceived(remote));
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (close(invitation, callback)) {
            emit(() -> listener.onLocalInvitationCanceled(invitation));
            RtmCallManager callee = invitation.remote.callee;
            callee.emit(() -> callee.listener.onRemoteInvitationCanceled(invitation.remote));
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (close(invitation.local, callback)) {
            RtmCallManager caller = invitation.local.caller;
            // The response passed to the caller is always an empty string here, whereas the SDK
            // hands on the response text the callee set.
            caller.emit(() -> caller.listener.onLocalInvitationAccepted(invitation.local, ""));
            emit(() -> listener.onRemoteInvitationAccepted(invitation));
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (close(invitation.local, callback)) {
            RtmCallManager caller = invitation.local.caller;
            caller.emit(() -> caller.listener.onLocalInvitationRefused(invitation.local, ""));
            emit(() -> listener.onRemoteInvitationRefused(invitation));
        }
    }

    /** An invitation already accepted, refused or cancelled fails with code 4 (invalid state). */
    private static boolean close(LocalInvitation invitation, ResultCallback<Void> callback) {
        synchronized (RtmClient.ONLINE) {
            if (!invitation.pending) {
                fail(callback, "invitation not pending");
                return false;
            }
            invitation.pending = false;
        }
        done(callback);
        return true;
    }

    /**
     * Events run on the main looper in this stub, whereas the SDK calls listeners on its own
     * thread.
     */
    private void emit(Runnable event) {
        MAIN.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    static void done(ResultCallback<Void> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(null));
        }
    }

    static void fail(ResultCallback<Void> callback, String description) {
        if (callback != null) {
            MAIN.post(() -> callback.onFailure(new ErrorInfo(description)));
        }
    }
}
