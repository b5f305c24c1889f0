/*
 * Callbacks for a user's detail page: loaded details, the attention result with its operation
 * type, blacklist add or removal, and a finished upload's URL.
 */
package com.ms.xunmi.sessions.mine.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.network.bean.enums.OpTypeEnum;

public interface UserInfoView extends IBaseView {

    void onAddBlackCancelSuccess(boolean added);

    void onAttentionResult(OpTypeEnum opType);

    void onUserDetailsLoaded(UserDetailsBean bean);

    void onUploadFinished(String url);
}
