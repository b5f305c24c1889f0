/*
 * A view with one extra callback, onRefresh, beyond what IBaseView declares.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface RefreshView extends IBaseView {
    void onRefresh();
}
