/*
 * Updates the user's nickname by posting a one-field JSON body through MineApi.fixUserName and
 * reports back to a NicknameView. onNicknameUpdated fires only when the reply passes isSuccess();
 * otherwise the reply's desc and code, or the failure's message and code, go to onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.NicknameView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NicknamePresenter extends AbsBasePresenter<NicknameView> {

    public void updateNickname(String nickName) {
        // The body sent is an object with one key, "nickName", holding the argument.
        LinkedHashMap map = new LinkedHashMap();
        map.put("nickName", nickName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        addSubScription(ApiFactory.retrofit().create(MineApi.class).fixUserName(requestBody),
                new ApiCallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        if (result.isSuccess()) {
                            // No data comes back with the confirmation, so the view must already
                            // hold the name it asked for.
                            getView().onNicknameUpdated();

                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // A failed call uses the same onError path as a refused reply.
                        getView().onError(message, code);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
