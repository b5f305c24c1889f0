/*
 * Loads the list of jobs and saves one chosen job id, both through MineApi. Results go to a
 * JobView: the list to onJobListLoaded, a completed save to onJobFixed, and a reply whose
 * isSuccess is false or a failed request to onError. Neither call depends on the other having run
 * first.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.JobBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.JobView;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JobPresenter extends AbsBasePresenter<JobView> {


    public void loadJobList(){
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getJobList(), new ApiCallBack<BaseResult<List<JobBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<JobBean>> result) {
                if(result.isSuccess()){
                    // The JobBean list is handed over unchanged; no sorting or filtering happens
                    // here.
                    getView().onJobListLoaded(result.data);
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



    public void fixJob(int jobId){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The server key is job_id; for jobId 7 the JSON body carries job_id with the value 7.
        params.put("job_id", jobId);
        // Serialized into a UTF-8 JSON body for fixMineJob.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        addSubScription(ApiFactory.retrofit().create(MineApi.class).fixMineJob(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()){
                    // onJobFixed carries no data, so the view must already know which job it asked
                    // to save.
                    getView().onJobFixed();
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
