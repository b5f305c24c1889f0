/*
 * Callbacks for video certification: the current certification info, a successful submit, and each
 * uploaded file's URL with its type.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.CertVideoBean;

public interface CertVideoView extends IBaseView {

    void showCertInfo(CertVideoBean info);

    void onSubmitSuccess();

    void onFileUploaded(String url, String type);
}
