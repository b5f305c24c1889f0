/*
 * View callback that receives one gift-list bean from GiftListPresenter.
 */
package app.gift.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.GiftListBean;

public interface GiftListView extends IBaseView {
    void showGiftList(GiftListBean giftList);
}
