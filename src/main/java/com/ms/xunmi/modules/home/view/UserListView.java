/*
 * View contract for a page of users, with a flag that tells whether the page extends the current
 * list or replaces it.
 */
package com.ms.xunmi.modules.home.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.HomeUserListBean;

public interface UserListView extends IBaseView {

    void showUserList(HomeUserListBean bean, boolean isLoadmore);
}
