/*
 * Callbacks through which VersionPresenter reports a version check result to its screen.
 */
package com.ms.xunmi.sessions.mine.version.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.VersionBean;

public interface VersionView extends IBaseView {
    void showVersion(VersionBean versionBean);

    void showNoVersion();
}
