/*
 * Backs a blacklist screen: it fetches blocked users one page at a time through LoginApi and adds
 * or removes an entry through MineApi. Both calls report to a BlacklistView, and any
 * server-reported or transport failure goes to onError. Values the caller supplies but the server
 * never sees, loadMore for a page and the list position for an update, are carried into the
 * success callbacks so the view can tell where the result belongs.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.BlackBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.BlacklistView;

import java.util.LinkedHashMap;

public class BlacklistPresenter extends AbsBasePresenter<BlacklistView> {



    /**
     * Loads one blacklist page. loadMore is not sent to the server; it is only handed back to the
     * view with the page data.
     */
    public void loadBlacklist(int currentPage,boolean loadMore){
        // A failed page load delivers no page data, so the view gets only onError and loadMore is
        // dropped.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).blackData(currentPage), new ApiCallBack<BaseResult<BlackBean>>() {
            @Override
            public void onSuccess(BaseResult<BlackBean> result) {
                if(result.isSuccess()){
                    getView().onBlacklistLoaded(result.data, loadMore);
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
     * opType and targetId go to the server in a body from buildBody; position never leaves the
     * client and is handed back to onItemRemoved on success, whatever opType was.
     */
    public void updateBlacklist(String opType, Integer targetId, int position){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("opType", opType);
        params.put("targetId", targetId);
        addSubScription(ApiFactory.retrofit().create(MineApi.class)
                .addAndDelBlackList(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()){
                    getView().onItemRemoved(position);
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
