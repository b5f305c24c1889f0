package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean2;

public interface VersionView extends IBaseView {

    void onVersionChecked(VersionUpdateBean2 bean, boolean available);
}
