/*
 * View contract for receiving the loaded tag list. Errors arrive through the onError callback
 * inherited from IBaseView.
 */
package com.ms.xunmi.modules.home.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.HomeTagBean;

import java.util.List;

public interface TagView extends IBaseView {

    void showTags(List<HomeTagBean> beans);
}
