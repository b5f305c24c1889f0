/*
 * Receives the SmsLoginBean from an SMS login, plus a separate onWait signal carrying no data.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.SmsLoginBean;

public interface SmsLoginView extends IBaseView {
    void onSmsLogin(SmsLoginBean bean);

    void onWait();
}
