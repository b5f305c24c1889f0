/*
 * Callbacks for profile editing: the loaded profile, and save confirmations for body info, city,
 * birthday and avatar, which comes with its URL.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.UserFixBean;

public interface ProfileEditView extends IBaseView {

    void onBodyInfoSaved();

    void onCitySaved();

    void onUserInfoLoaded(UserFixBean bean);

    void onAvatarSaved(String avatarUrl);

    void onBirthdaySaved();
}
