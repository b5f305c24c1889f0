package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamMemberAitHelper {
    private static final String KEY_AIT = "aitMessages";

    /** A team message from someone else whose text names the logged-in account as "@account". */
    public static boolean isAitMessage(IMMessage message) {
        String me = NIMClient.getCurrentAccount();
        return message.getSessionType() == SessionTypeEnum.Team && me != null && !me.equals(message.getFromAccount())
                && message.getContent() != null && message.getContent().contains("@" + me);
    }

    /** Marks the contact with the uuids of the messages that mention the logged-in account. */
    public static void setRecentContactAited(RecentContact contact, Set<IMMessage> messages) {
        Map<String, Object> extension = contact.getExtension() == null ? new HashMap<>() : contact.getExtension();
        List<String> uuids = new ArrayList<>();
        for (IMMessage message : messages) {
            uuids.add(message.getUuid());
        }
        extension.put(KEY_AIT, uuids);
        contact.setExtension(extension);
    }
}
