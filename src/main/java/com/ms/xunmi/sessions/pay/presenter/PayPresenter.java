/*
 * Sends wallet and order requests for the pay screen and routes each reply to the PayView. Each
 * method builds a call from PayApi through ApiFactory's Retrofit instance and hands it, with a
 * callback, to addSubScription from the base presenter. A reply flagged successful delivers its
 * data to the matching view method. A reply that is not successful, or a failed call, goes to
 * onError with a message and a code. The two order methods send the same JSON body and differ only
 * in endpoint and reply type.
 */
package com.ms.xunmi.sessions.pay.presenter;

import com.ms.commonlibrary.api.PayApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.PayBean;
import com.ms.commonlibrary.network.bean.WalletInfoBean;
import com.ms.commonlibrary.network.bean.WxPayBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.pay.view.contract.PayView;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PayPresenter extends AbsBasePresenter<PayView> {

    /**
     * money and pay_way are sent as JSON strings; for example, "30" and "1" give
     * {"money":"30","pay_way":"1"}, and neither value is checked here.
     */
    public void createPayOrder(String money, String pay_way) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("money", money);
        m.put("pay_way", pay_way);
        JSONObject jsonObject = new JSONObject(m);
        // The body is posted as a UTF-8 JSON string, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubScription(ApiFactory.retrofit().create(PayApi.class).payData(requestBody)
                , new ApiCallBack<BaseResult<PayBean>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String e, int code) {
                        // Failures reported by ApiCallBack arrive here, and the view gets the
                        // message and code exactly as given.
                        getView().onError(e, code);
                    }

                    @Override
                    public void onSuccess(BaseResult<PayBean> result) {
                        if (result.isSuccess()) {
                            getView().showPayData(result.data);
                        } else {
                            // A reply can arrive and still be rejected; its desc and code then
                            // take the same onError path as a failed call.
                            getView().onError(result.desc, result.code);
                        }
                    }
                });
    }

    /**
     * Sends no body; on success the wallet data goes to showWalletInfo.
     */
    public void loadWallet() {
        addSubScription(ApiFactory.retrofit().create(PayApi.class).walletData()
                , new ApiCallBack<BaseResult<WalletInfoBean>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String e, int code) {
                        getView().onError(e, code);
                    }

                    @Override
                    public void onSuccess(BaseResult<WalletInfoBean> result) {
                        if (result.isSuccess()) {
                            getView().showWalletInfo(result.data);
                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }
                });
    }

    /**
     * Builds the same body as createPayOrder but posts it to payWxData, and reads the reply as a
     * WxPayBean for showWxPayData.
     */
    public void createWxPayOrder(String money, String pay_way) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("money",money);
        m.put("pay_way",pay_way);
        JSONObject object=new JSONObject(m);
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
        addSubScription(ApiFactory.retrofit().create(PayApi.class).payWxData(requestBody)
                , new ApiCallBack<BaseResult<WxPayBean>>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(String e, int code) {
                        getView().onError(e, code);
                    }

                    @Override
                    public void onSuccess(BaseResult<WxPayBean> result) {
                        if (result.isSuccess()) {
                            getView().showWxPayData(result.data);
                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }
                });
    }
}
