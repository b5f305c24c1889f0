/*
 * Files a report against a user and fetches the report list, both through MineApi for a
 * ReportView. reportUser packs the user id, type, text and image list into one JSON body.
 * getReportList sends nothing and returns a list of ReportBean. For either request, a reply
 * passing isSuccess() goes to its own view callback. Refused replies and failed calls both go to
 * onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.ReportView;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ReportPresenter extends AbsBasePresenter<ReportView> {

    public void reportUser(int userId, int type, String content, List<String> images) {
        LinkedHashMap map = new LinkedHashMap();
        // userId and type are boxed ints, so they are written as JSON numbers.
        map.put("userId", userId);
        map.put("type", type);
        map.put("content", content);
        // The images list becomes a JSON array inside the same object, next to the three other
        // fields.
        map.put("images", images);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        addSubScription(ApiFactory.retrofit().create(MineApi.class).reportUser(requestBody), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Confirms only that the server accepted the report; no report data comes
                    // back.
                    getView().onReportUserSuccess();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no arguments, so the whole list is requested at once, with no paging.
     */
    public void getReportList() {
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getReportList(), new ApiCallBack<BaseResult<List<ReportBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<ReportBean>> result) {
                if (result.isSuccess()) {
                    // result.data is the list as the server returned it; it is not filtered or
                    // copied here.
                    getView().onReportListSuccess(result.data);
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
