/*
 * Mutable call state shared through the application: setters overwrite, nothing is synchronized,
 * and callers read the invitations back to cancel, accept or refuse them.
 */
package io.agora.openduo.agora;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

/**
 * 当前通话的邀请与频道; 频道非空表示正在通话
 */
public class Global {
    private LocalInvitation localInvitation;
    private RemoteInvitation remoteInvitation;
    /**
     * Set to null by BaseCallActivity.leaveChannel and VideoView.release, which marks the call
     * ended.
     */
    private String callingChannel;

    public LocalInvitation getLocalInvitation() {
        return localInvitation;
    }

    public void setLocalInvitation(LocalInvitation localInvitation) {
        this.localInvitation = localInvitation;
    }

    public RemoteInvitation getRemoteInvitation() {
        return remoteInvitation;
    }

    public void setRemoteInvitation(RemoteInvitation remoteInvitation) {
        this.remoteInvitation = remoteInvitation;
    }

    public String getCallingChannel() {
        return callingChannel;
    }

    public void setCallingChannel(String callingChannel) {
        this.callingChannel = callingChannel;
    }
}
