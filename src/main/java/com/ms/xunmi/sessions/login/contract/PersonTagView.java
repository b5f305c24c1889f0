/*
 * Receives a list of PersonTagBean items and, separately, a bare save confirmation, on top of what
 * IBaseView declares.
 */
package com.ms.xunmi.sessions.login.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.PersonTagBean;

import java.util.List;

public interface PersonTagView extends IBaseView {

    /**
     * 获取个人标签列表成功
     */
    void onPersonTagsLoaded(List<PersonTagBean> data);


    /**
     * 设置感兴趣的标签成功
     */
    void onTagsSaved();

}
