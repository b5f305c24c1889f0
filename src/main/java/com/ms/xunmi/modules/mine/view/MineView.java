package com.ms.xunmi.modules.mine.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.BannerBean;
import com.ms.commonlibrary.network.bean.UserInfoBean;

import java.util.List;

public interface MineView extends IBaseView {

    void showBanners(List<BannerBean> list);

    void onAvatarUpdated(String url);

    void showUserInfo(UserInfoBean userInfoBean);
}
