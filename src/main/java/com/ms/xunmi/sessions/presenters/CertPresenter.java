/*
 * Fetches the overall certification state from AuthorizeApi and hands the CertTotalBean to
 * CertView.onCertStateLoaded, or routes a server-reported or transport failure to onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.AuthorizeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.CertTotalBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.CertView;

public class CertPresenter extends AbsBasePresenter<CertView> {

    public void loadCertState(){
        addSubScription(ApiFactory.retrofit().create(AuthorizeApi.class).getCertState(), new ApiCallBack<BaseResult<CertTotalBean>>() {
            @Override
            public void onSuccess(BaseResult<CertTotalBean> result) {
                // Only a reply whose isSuccess is true carries data to the view; otherwise its
                // desc and code become the error message and code, and no state is shown.
                if(result.isSuccess()){
                    getView().onCertStateLoaded(result.data);
                }else{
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
