/*
 * Loads the list of hobby options and saves a set of hobby tag ids, both through MineApi. The
 * HobbyView receives the list through onHobbyListLoaded and a save confirmation through
 * onHobbyFixed; a reply whose isSuccess is false and a failed request both go to onError. The two
 * calls are independent, so a save does not need a prior load.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.HobitBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.HobbyView;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HobbyPresenter extends AbsBasePresenter<HobbyView> {


    /**
     * Sends all given tag ids in one JSON body; for {2, 5} the map holds tagIds with that
     * two-element array.
     */
    public void fixHobby(int[] tagIds){

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("tagIds", tagIds);
        // The body is typed as UTF-8 JSON before it goes to fixHobit.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        addSubScription(ApiFactory.retrofit().create(MineApi.class).fixHobit(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()){
                    getView().onHobbyFixed();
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


    public void loadHobbyList(){
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getHobitBean(), new ApiCallBack<BaseResult<List<HobitBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<HobitBean>> result) {
                if(result.isSuccess()){
                    // result.data is passed on as is, so the view must cope with whatever list the
                    // server returned.
                    getView().onHobbyListLoaded(result.data);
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
