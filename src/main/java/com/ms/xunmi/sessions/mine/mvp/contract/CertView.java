/*
 * Single callback delivering the combined certification state, which CertActivity uses to show
 * both statuses.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.CertTotalBean;

public interface CertView extends IBaseView {

    void onCertStateLoaded(CertTotalBean bean);
}
