/*
 * Requests one page of users for a tag at the given offset and delivers it to the attached
 * UserListView. The append flag is not sent to the server. The callback keeps it and passes it
 * back with the data, so the view knows whether to replace its list or extend it. Transport
 * failures and non-success results both go to onError.
 */
package com.ms.xunmi.modules.home.presenter;

import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.modules.home.view.UserListView;

public class UserListPresenter extends AbsBasePresenter<UserListView> {

    /**
     * Offset 0 asks for the first page. UserFragment passes the offset from the previous response
     * when loading more.
     */
    public void loadUserList(final int tagId, int offset, boolean append){
        addSubScription(ApiFactory
                .retrofit()
                .create(HomeApi.class)
                .userListData(tagId, offset), new ApiCallBack<BaseResult<HomeUserListBean>>() {
        @Override
        public void onFailure(String description, int code) {
            getView().onError(description, code);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(BaseResult<HomeUserListBean> result) {
            if (result.isSuccess()){
                getView().showUserList(result.data, append);
            }else {
                getView().onError(result.desc, result.code);
            }
        }
    });
    }
}
