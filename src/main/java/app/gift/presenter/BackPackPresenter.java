/*
 * Fetches the backpack gift list through the Retrofit GiftApi and reports it to the attached
 * BackPackView. The request is registered with addSubScription on the base presenter. A result
 * that returns but is not successful and a transport failure both end in onError on the view.
 */
package app.gift.presenter;

import app.gift.view.BackPackView;
import com.ms.commonlibrary.api.GiftApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.BackPackListBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import java.util.List;

public class BackPackPresenter extends AbsBasePresenter<BackPackView> {


    //背包礼物列表
    public void loadBackPackList() {
        addSubScription(ApiFactory.retrofit().create(GiftApi.class).BackPackListData(),
                new ApiCallBack<BaseResult<List<BackPackListBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<BackPackListBean>> result) {
                // isSuccess false means the call returned but was rejected; its desc and code go
                // to the view.
                if (result.isSuccess()) {
                    getView().showBackPackList(result.data);
                } else {
                    getView().onError(result.desc, result.code);
                }

            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            // Nothing runs when the request ends, whatever its outcome.
            @Override
            public void onFinish() {
            }

        });
    }
}
