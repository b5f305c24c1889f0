/*
 * Single callback confirming that an edited signature was saved.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;

public interface SignatureView extends IBaseView {

    void onSignatureEdited();
}
