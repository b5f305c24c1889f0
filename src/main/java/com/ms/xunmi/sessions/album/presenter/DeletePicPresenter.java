/*
 * Deletes one user album image on the server and reports to AlbumDeleteView: onDeleteSuccess when
 * the server accepts, otherwise onError.
 */
package com.ms.xunmi.sessions.album.presenter;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.album.view.AlbumDeleteView;

import java.util.HashMap;
import java.util.Map;

public class DeletePicPresenter extends AbsBasePresenter<AlbumDeleteView> {

    /**
     * 删除用户相册
     *
     * @param targetId
     */
    public void deleteUserImg(int targetId) {
        Map<String, Object> params = new HashMap<>();
        // The id goes into a map that buildBody turns into the request body for delUserImg.
        params.put("targetId", targetId);

        addSubScription(ApiFactory.retrofit().create(MineApi.class).delUserImg(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // A reply can arrive and still be refused; that case reports the server's desc and
                // code through the same onError used for transport failures.
                if (result.isSuccess()) {
                    getView().onDeleteSuccess();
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
