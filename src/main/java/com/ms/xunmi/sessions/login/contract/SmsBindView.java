/*
 * Receives the SmsLoginBean result of an SMS binding request through one callback.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.SmsLoginBean;

public interface SmsBindView extends IBaseView {
    void onSmsBindResult(SmsLoginBean bean);
}
