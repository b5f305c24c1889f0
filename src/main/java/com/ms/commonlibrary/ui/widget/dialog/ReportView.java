package com.ms.commonlibrary.ui.widget.dialog;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;

import java.util.List;

public interface ReportView extends IBaseView {
    void onReportUserSuccess();
    void onReportListSuccess(List<ReportBean> homeResult);

    void onSignUrlSuccess(boolean isVideo);

    void onUploadParamsSuccess(UploadParamsBean uploadParamsBean, boolean isVideo);

    /**
     * Receives the isAddBlack, content and images arguments given to addBlackCancelData, in that
     * order.
     */
    void onAddBlackCancelSuccess(boolean isAddBlack, String content, String[] images);
}
