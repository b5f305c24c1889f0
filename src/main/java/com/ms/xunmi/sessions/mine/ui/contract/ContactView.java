/*
 * Callback delivering one page of contacts, with a flag for whether it came from a load-more
 * request.
 */
package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.ContactBean;

public interface ContactView extends IBaseView {

    void onContactsLoaded(ContactBean contactBean, boolean loadMore);
}
