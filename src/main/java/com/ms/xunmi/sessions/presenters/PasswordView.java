/*
 * Callbacks through which PasswordPresenter reports which password request succeeded.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.base.view.IBaseView;

public interface PasswordView extends IBaseView {

    void onModifyPasswordSuccess();

    void onAddPasswordSuccess();
}
