/*
 * Fetches the gift catalogue through the Retrofit GiftApi and passes it to the attached
 * GiftListView. The request is registered with addSubScription on the base presenter. A successful
 * result delivers one GiftListBean, while a rejected result or a transport failure goes to onError
 * with a message and code.
 */
package app.gift.presenter;

import app.gift.view.GiftListView;
import com.ms.commonlibrary.api.GiftApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.GiftListBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

public class GiftListPresenter extends AbsBasePresenter<GiftListView> {

    //礼物列表
    public void loadGiftList() {
        addSubScription(ApiFactory.retrofit().create(GiftApi.class).GiftListData(),
                new ApiCallBack<BaseResult<GiftListBean>>() {
                    @Override
                    public void onSuccess(BaseResult<GiftListBean> result) {
                        // A rejected result reports its desc and code, just as a network failure
                        // does in onFailure.
                        if (result.isSuccess()) {
                            getView().showGiftList(result.data);
                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        getView().onError(msg, code);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
