/*
 * Callbacks a view implements to hear of account updates and account actions.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface AccountView extends IBaseView {
    void onAccountUpdate();

    void onAccountAction();

}
