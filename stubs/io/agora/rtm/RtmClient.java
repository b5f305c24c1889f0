// Stand-in for the Agora RTM SDK's RtmClient (signalling service, not served): clients logged in
// within one process find each other by user id, so invitations travel between them in-process.
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {
    static final Map<String, RtmClient> ONLINE = new HashMap<>();
    String userId;
    private final RtmCallManager callManager = new RtmCallManager(this);

    public static RtmClient createInstance(Context context, String appId) {
        return new RtmClient();
    }

    /** An empty user id fails with code 3 (invalid argument); a second login replaces the first. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            RtmCallManager.fail(callback, "invalid user id");
            return;
        }
        synchronized (ONLINE) {
            if (this.userId != null) {
                ONLINE.remove(this.userId);
            }
            this.userId = userId;
            ONLINE.put(userId, this);
        }
        RtmCallManager.done(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (ONLINE) {
            if (userId != null && ONLINE.get(userId) == this) {
                ONLINE.remove(userId);
            }
            userId = null;
        }
        RtmCallManager.done(callback);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }
}
