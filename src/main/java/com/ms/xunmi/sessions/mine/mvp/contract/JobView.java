/*
 * Callbacks for job editing: the job list to choose from, then confirmation that the pick was
 * saved.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.JobBean;

import java.util.List;

public interface JobView extends IBaseView {

    void onJobListLoaded(List<JobBean> list);

    void onJobFixed();
}
