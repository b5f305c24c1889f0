/*
 * Single callback confirming that the new nickname was saved.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface NicknameView extends IBaseView {

    void onNicknameUpdated();
}
