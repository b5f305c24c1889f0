/*
 * Fetches the home tag list through Retrofit and passes it to the attached TagView. loadTags
 * registers the call through addSubScription. A transport failure, or a response whose isSuccess
 * is false, goes to onError with its description and code. A successful response gives its data
 * list to showTags.
 */
package com.ms.xunmi.modules.home.presenter;

import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.HomeTagBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.modules.home.view.TagView;

import java.util.List;

public class TagPresenter extends AbsBasePresenter<TagView> {

    public void loadTags(){
        addSubScription(ApiFactory.retrofit().create(HomeApi.class).homeTagData(), new ApiCallBack<BaseResult<List<HomeTagBean>>>(){

            @Override
            public void onFailure(String description, int code) {
                getView().onError(description, code);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResult<List<HomeTagBean>> result) {
                // A response can arrive yet still report failure. Only a successful result reaches
                // showTags.
                if (result.isSuccess()){
                    getView().showTags(result.data);
                }else {
                    getView().onError(result.desc, result.code);
                }
            }
        });
    }

}
