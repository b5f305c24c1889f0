/*
 * Shows a static report-example screen, opened from ReportActivity's example link, whose only
 * action is closing on the back button. It implements ReportView with empty callbacks and makes no
 * presenter requests.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;

import java.util.List;

/***
 *
 * 举报示例
 *
 */
public class ReportExampleActivity extends AbsBaseActivity<ReportView, ReportPresenter> implements ReportView {

    private ImageView ivBack;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_report_example;
    }


    @Override
    protected void initData(Bundle bundle) {
        ivBack = findView(R.id.ivBack);
        initListener();

    }

    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }


    /**
     * Left empty: this screen never asks for the report list, so none of the ReportView callbacks
     * have work to do.
     */
    @Override
    public void onReportListSuccess(List<ReportBean> reportBeanList) {

    }

    @Override
    public void onAddBlackCancelSuccess(boolean isAddBlack, String dec, String[] image) {

    }

    @Override
    public void onReportUserSuccess() {

    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public Context getContext() {
        // Returns null rather than the activity; nothing here uses a context, since the screen
        // issues no presenter calls.
        return null;
    }

    @Override
    public void onError(String message, int code) {

    }

    /**
     * 上传回调SIGN URL
     *
     * @param uploadParamsBean
     */
    @Override
    public void onUploadParamsSuccess(UploadParamsBean uploadParamsBean, boolean isVideo) {

    }

    /**
     * SIGN URL上传成功回调
     *
     * @param isVideo
     */
    @Override
    public void onSignUrlSuccess(boolean isVideo) {

    }
}
