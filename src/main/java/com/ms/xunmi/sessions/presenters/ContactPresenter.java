package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MsgApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.ContactBean;
import com.ms.commonlibrary.network.bean.enums.ContactEnum;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.ContactView;

/**
 * Presenter for the paged contact lists, one list per ContactEnum value.
 */
public class ContactPresenter extends AbsBasePresenter<ContactView> {

    /**
     * contactType is sent as getValue(), so a null type throws before any request is made. loadMore
     * is not sent; it comes back unchanged with the page data in onContactsLoaded.
     */
    public void loadContacts(ContactEnum contactType, int page, final boolean loadMore){
        addSubScription(ApiFactory.retrofit().create(MsgApi.class)
                .contactData(contactType.getValue(), page),new ApiCallBack<BaseResult<ContactBean>>(){
            @Override
            public void onSuccess(BaseResult<ContactBean> result) {
                if (result.isSuccess())
                    getView().onContactsLoaded(result.data, loadMore);
                else
                    getView().onError(result.desc, result.code);
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
