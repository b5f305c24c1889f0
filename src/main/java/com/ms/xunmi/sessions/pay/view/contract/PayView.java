/*
 * Callbacks through which PayPresenter delivers a created order, wallet data or a Wx order;
 * PayPresenter sends failures to onError on this view.
 */
package com.ms.xunmi.sessions.pay.view.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.PayBean;
import com.ms.commonlibrary.network.bean.WalletInfoBean;
import com.ms.commonlibrary.network.bean.WxPayBean;

public interface PayView extends IBaseView {

    void showPayData(PayBean result);

    void showWalletInfo(WalletInfoBean result);

    void showWxPayData(WxPayBean result);
}
