/*
 * Callback with the result of a version check: the update dialog data and whether a newer version
 * exists.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateDialogBean;

public interface VersionView extends IBaseView {

    void onVersionChecked(VersionUpdateDialogBean bean, boolean available);
}
