/*
 * View callbacks that receive the backpack gift list from BackPackPresenter.
 */
package app.gift.view;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.BackPackListBean;

import java.util.List;

public interface BackPackView extends IBaseView {
    void showBackPackList(List<BackPackListBean> backPackList);
}
