/*
 * Serves the profile-completion step that picks personal tags: loadPersonTags fetches the tags to
 * show, and perfectUserInfo saves the edited user data. Both report transport failures and refused
 * replies through onError.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.PersonTagBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.PersonTagView;
import com.ms.xunmi.sessions.register.bean.UserDataEditModel;

import java.util.List;

/**
 * description : 完善用户的信息
 */
public class UserInfoPresenter extends AbsBasePresenter<PersonTagView> {

    public void loadPersonTags() {

        // No parameters are sent, and the reply's tag list goes to onPersonTagsLoaded.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).personTagData(), new ApiCallBack<BaseResult<List<PersonTagBean>>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<List<PersonTagBean>> result) {

                if (result.isSuccess()) {
                    getView().onPersonTagsLoaded(result.data);
                } else {
                    // A refused reply passes the server's desc and code to onError.
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void perfectUserInfo(UserDataEditModel userDataEditModel) {

        // Posts the same userPerfect request as UserPerfectPresenter, with buildBody turning the
        // model into the body; only the success callback differs.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).userPerfect(buildBody(userDataEditModel)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Success is reported through onTagsSaved, and the reply data is not read.
                    getView().onTagsSaved();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
