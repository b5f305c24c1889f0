/*
 * Asks the server for version information and tells the attached VersionView which of three
 * outcomes happened: a version to show, no version, or an error. The request is registered through
 * addSubScription with an ApiCallBack, and the raw ResponseBody is parsed here with fastjson
 * rather than by the callback.
 */
package com.ms.xunmi.sessions.mine.version;

import com.alibaba.fastjson.JSON;
import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.VersionBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import com.ms.xunmi.sessions.mine.version.view.VersionView;

import okhttp3.ResponseBody;

public class VersionPresenter extends AbsBasePresenter<VersionView> {
    public void checkVersion() {
        this.addSubScription(ApiFactory.retrofit().create(HomeApi.class).checkVersion(), new ApiCallBack<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    VersionBean versionBean = JSON.parseObject(data.bytes(), VersionBean.class);
                    // A version is shown only when data is non-null and code is 0; for example,
                    // code 0 with null data, or any non-zero code, falls through to showNoVersion.
                    if (versionBean.data != null && versionBean.code == 0) {
                        getView().showVersion(versionBean);
                        return;
                    }
                    getView().showNoVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be read or parsed ends the check as a failure, like the
                    // callback's own catch-all.
                    getView().onError(e.getMessage(), 25001);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Network and server failures pass their message and code to the view unchanged.
                getView().onError(msg, code);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
