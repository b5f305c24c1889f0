/*
 * Single callback telling a view that its answer edit went through.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface AnswerView extends IBaseView {

    void onAnswerEdited();
}
