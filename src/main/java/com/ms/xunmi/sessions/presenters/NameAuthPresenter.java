/*
 * Submits a name verification request with phone, name, ID card number and two image strings
 * through AuthorizeApi, then reports onNameAuthSubmitted or, for any failure, onError on the
 * NameAuthView.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.AuthorizeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.NameAuthView;

import java.util.LinkedHashMap;

public class NameAuthPresenter extends AbsBasePresenter<NameAuthView> {



    public void submitNameAuth(final String phone, final String name, final String idCard, final String image1, final String image2){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("name", name);
        // The ID card number is sent under the snake_case key id_card.
        params.put("id_card", idCard);
        params.put("image1", image1);
        params.put("image2", image2);
        // Unlike the presenters that build a JSON body, this passes the parameter map itself to
        // nameAuthorizeData, so its encoding depends on that API method's declaration.
        addSubScription(ApiFactory.retrofit().create(AuthorizeApi.class).nameAuthorizeData(params), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()){
                    getView().onNameAuthSubmitted();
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
