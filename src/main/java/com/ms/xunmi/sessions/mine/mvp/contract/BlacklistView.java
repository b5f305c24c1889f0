/*
 * Callbacks for a paged blacklist: a loaded page with its load-more flag, and the position of a
 * removed entry.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.BlackBean;

public interface BlacklistView extends IBaseView {

    void onBlacklistLoaded(BlackBean blackBean, boolean loadMore);

    void onItemRemoved(int position);
}
