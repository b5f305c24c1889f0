/*
 * Receives the SmsLoginBean result of an SMS code request through one callback.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.SmsLoginBean;

public interface SmsCodeView extends IBaseView {
    void onSmsCodeResult(SmsLoginBean bean);
}
