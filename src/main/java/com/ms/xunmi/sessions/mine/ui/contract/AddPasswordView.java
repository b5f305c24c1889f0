/*
 * Single callback confirming that a first password was set.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface AddPasswordView extends IBaseView {

    void onPasswordSet();
}
