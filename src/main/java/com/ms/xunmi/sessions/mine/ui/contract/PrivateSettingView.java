/*
 * Callbacks for privacy settings: the loaded settings, then confirmation once a change has been
 * saved.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;

public interface PrivateSettingView extends IBaseView {

    void onSettingLoaded(PrivateSettingBean bean);

    void onSaveSuccess();
}
