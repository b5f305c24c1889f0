/*
 * Callbacks a view implements to receive the results of the two upload steps, each echoing the
 * isImg flag that was passed in.
 */
package com.ms.commonlibrary.base.request;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.UploadParamsBean;

public interface BaseUploadView extends IBaseView {

    void onUploadParamsSuccess(UploadParamsBean bean, boolean isImg);

    void onSignUrlSuccess(boolean isImg);
}
