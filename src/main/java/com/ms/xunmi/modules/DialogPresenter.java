/*
 * Fetches one popup description from the home API and hands it to the view as one of four dialog
 * kinds, or as an unknown kind. The generic payload is written back out to JSON and then parsed
 * into the bean that matches the type string. Each kind except a forced update is limited by a
 * stored expiry time in SP. That time is read before the dialog is shown and is replaced by the
 * server's expired_time once the dialog has been shown. Sign-in and register-task keys include the
 * user account, so each account has its own limit; the update and poster keys are shared by every
 * account on the device.
 */
package com.ms.xunmi.modules;

import com.alibaba.fastjson.JSON;
import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.dialog.DialogBean;
import com.ms.commonlibrary.network.bean.dialog.PosterBean;
import com.ms.commonlibrary.network.bean.dialog.RegisterNewUserBean;
import com.ms.commonlibrary.network.bean.dialog.SignInBean;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.SP;

/**
 * @Description: 弹窗构造类
 **/

public class DialogPresenter extends AbsBasePresenter<DialogView> {

    /**
     * Registers the request through addSubScription. All results go back to the view through
     * getView(): errors, the chosen dialog, or an unknown type.
     */
    public void loadDialogData(){
        addSubScription(
                ApiFactory.retrofit().create(HomeApi.class).getDialogData(),
                new ApiCallBack<BaseResult<DialogBean>>() {
                    @Override
                    public void onFinish() {

                    }

                    // Transport-level failures pass the message and code to the view unchanged.
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        getView().onError(errorMsg,errorCode);
                    }

                    @Override
                    public void onSuccess(BaseResult<DialogBean> baseResult) {
                        // A response that arrives but is marked unsuccessful is reported with its
                        // desc and code. A successful response with null data ends quietly, and no
                        // dialog is shown.
                        if (!baseResult.isSuccess()){
                            getView().onError(baseResult.desc, baseResult.code);
                            return;
                        }
                        if (baseResult.data == null){
                            return;
                        }
                        DialogBean dialogBean = baseResult.data;
                        // The server's expired_time becomes the next earliest time for this dialog
                        // kind. It is later compared with currentTimeMillis()/1000, so it is read
                        // as Unix seconds.
                        int expired_time = dialogBean.getExpiredTime();
                        String type = dialogBean.getType();
                        String dataBean = "";
                        Object data = dialogBean.getData();
                        if (data != null){
                            // The untyped data object is turned back into a JSON string. This lets
                            // each case below parse it into the bean class that fits its type.
                            dataBean = JSON.toJSONString(data);
                        }
                        String userAccount = Preferences.getUserAccount();
                        switch (type){
                            case "sign_in":
                                SignInBean signInBean = JSON.parseObject(dataBean,SignInBean.class);
                                // A stored 0, the default when the key is absent, means the dialog
                                // has never been shown, so it is shown. For example, with a stored
                                // 1000 and now 1200 the dialog is shown and the new expired_time
                                // is stored. With a stored 1500 and now 1200 nothing happens.
                                int expired = (int) SP.get("expired_time_sign_in_" + userAccount,0);
                                if (expired == 0 || System.currentTimeMillis()/1000 > expired) {
                                    getView().showSignIn(signInBean);
                                    SP.put("expired_time_sign_in_" + userAccount,expired_time);
                                }
                                break;
                            case "update":
                                VersionUpdateBean versionUpdateBean = JSON.parseObject(dataBean,VersionUpdateBean.class);
                                // A forced update is shown on every call and never reads or writes
                                // the throttle key.
                                if (versionUpdateBean.isForce()){
                                    getView().showVersionUpdate(versionUpdateBean);
                                }else {
                                    // This key has no account suffix, so one throttle covers all
                                    // accounts on the device.
                                    int expired_time_update = (int) SP.get("expired_time_update",0);
                                    if (expired_time_update == 0 || System.currentTimeMillis()/1000 > expired_time_update){
                                        getView().showVersionUpdate(versionUpdateBean);
                                        SP.put("expired_time_update",expired_time);
                                    }
                                }
                                break;
                            case "register_task":
                                int expired_time_register_task = (int) SP.get("expired_time_register_task_" + userAccount,0);
                                if (expired_time_register_task == 0 || System.currentTimeMillis()/1000 > expired_time_register_task){
                                    // Parsing happens only after the throttle check passes, unlike
                                    // the sign-in and update cases.
                                    RegisterNewUserBean registerNewUserBean = JSON.parseObject(dataBean,RegisterNewUserBean.class);
                                    getView().showRegisterTask(registerNewUserBean);
                                    SP.put("expired_time_register_task_" + userAccount,expired_time);
                                }
                                break;
                            case "poster":
                                // This is also a shared, account-independent key, the same as the
                                // update throttle.
                                int expired_time_poster = (int) SP.get("expired_time_poster",0);
                                if (expired_time_poster == 0 || System.currentTimeMillis()/1000 > expired_time_poster){
                                    //显示海报
                                    PosterBean posterBean = JSON.parseObject(dataBean,PosterBean.class);
                                    getView().showPoster(posterBean);
                                    SP.put("expired_time_poster",expired_time);
                                }
                                break;
                            // Unrecognised types go straight to the view without any throttling or
                            // stored state.
                            default:
                                getView().onUnknownDialog();
                                break;

                        }
                    }
                }
        );
    }


}
