/*
 * Callback delivering a page of system messages, with a flag for whether it was a refresh.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.SystemMSgBean;

public interface SystemMessageView extends IBaseView {

    void onSystemMsgLoaded(SystemMSgBean bean, boolean refresh);
}
