/*
 * Drives the account-info screen over the network: one call fetches the user's info through
 * MineApi, the other cancels the account through SettingApi. Each request is paired with an
 * ApiCallBack and handed to addSubScription. Results reach the AccountInfoView: a response whose
 * isSuccess is true goes to showUserInfo or onAccountCancelled, while an unsuccessful response and
 * a failed request both go to onError with a message and code.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.api.SettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.UserInfoBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.AccountInfoView;

public class AccountPresenter extends AbsBasePresenter<AccountInfoView> {


    /**
     *  账号信息-加载用户信息
     */
    public void loadUserInfo(){
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getUserInfo(), new ApiCallBack<BaseResult<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<UserInfoBean> result) {
                // A reply can arrive yet report failure; then its desc and code go to onError
                // instead of the data.
                if(result.isSuccess()){
                    getView().showUserInfo(result.data);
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

    /**
     *  账号信息-注销账号
     */
    public void cancelAccount(){
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).cancelAccount(), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(result.isSuccess()){
                    getView().onAccountCancelled();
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
