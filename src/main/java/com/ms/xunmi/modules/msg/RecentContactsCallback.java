package com.ms.xunmi.modules.msg;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 查询最近联系人列表
 */
class RecentContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {

    final HomeMsgFragment fragment;

    RecentContactsCallback(HomeMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable e) {
        if (code != ResponseCode.RES_SUCCESS || recents == null) {
            return;
        }
        this.fragment.loadedContacts = recents;
        // 更新离线的消息是否@我的标识
        for (RecentContact contact : fragment.loadedContacts) {
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                fragment.updateOfflineContactAited(contact);
            }
        }

        fragment.contactsLoaded = true;
        if (fragment.isAdded()) {
            fragment.onRecentContactsLoaded();
        }
    }
}
