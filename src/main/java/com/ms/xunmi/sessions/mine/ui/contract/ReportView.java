/*
 * Callbacks for reporting: the list of report entries, and confirmation that a user report was
 * sent.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.ReportBean;

import java.util.List;

public interface ReportView extends IBaseView {

    void onReportUserSuccess();

    void onReportListSuccess(List<ReportBean> list);
}
