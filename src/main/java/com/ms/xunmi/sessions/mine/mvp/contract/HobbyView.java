/*
 * Callbacks for hobby editing: the selectable hobby list arrives first, then the saved selection
 * is confirmed.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.HobitBean;

import java.util.List;

public interface HobbyView extends IBaseView {

    void onHobbyFixed();

    void onHobbyListLoaded(List<HobitBean> list);
}
