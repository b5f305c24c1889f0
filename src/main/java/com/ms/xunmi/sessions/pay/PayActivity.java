/*
 * Shows the user's wallet balances and a list of top-up amounts, lets the user pick an amount and
 * a payment channel, and hands the order to WeChat or Alipay. initData sets up the views, then
 * asks PayPresenter for wallet data; showWalletInfo fills the balances and the shared settingsList
 * that the adapter draws from. The pay button reads the amount at selectedPosition and asks the
 * presenter for an order on the selected channel. The presenter answers through showWxPayData,
 * which sends a PayReq through wxApi, or showPayData, which runs the Alipay PayTask off the main
 * thread and records the outcome as analytics events.
 */
package com.ms.xunmi.sessions.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.PayBean;
import com.ms.commonlibrary.network.bean.WalletInfoBean;
import com.ms.commonlibrary.network.bean.WxEvent;
import com.ms.commonlibrary.network.bean.WxPayBean;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.FormatNumUtil;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.pay.adapter.PayAdapter;
import com.ms.xunmi.sessions.pay.result.PayResult;
import com.ms.xunmi.sessions.pay.presenter.PayPresenter;
import com.ms.xunmi.sessions.pay.view.contract.PayView;
import com.ms.xunmi.ui.widget.ColorClickTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.ms.commonlibrary.util.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends AbsBaseActivity<PayView, PayPresenter> implements PayView {
    /**
     * Created in initData with the app's WeChat id and used for the install check and for sending
     * payment requests.
     */
    private IWXAPI wxApi;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tvWalletDetail)
    TextView tvWalletDetail;
    @BindView(R.id.tv_pay_link)
    ColorClickTextView tvPayLink;

    /**
     * Shared with the adapter: PayAdapter is built over this same list, and showWalletInfo refills
     * it in place rather than replacing it.
     */
    private List<WalletInfoBean.SettingsBean> settingsList = new ArrayList<>();
    private PayAdapter adapter;
    /**
     * Index into settingsList of the amount the pay button charges; it starts at 0, so the first
     * amount is used if the user never taps one.
     */
    private int selectedPosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        UmengEventUtil.onEvent(mContext, "pay_page");
        // Created before the listeners are attached, so the pay button can use it on the first
        // click.
        wxApi = WXAPIFactory.createWXAPI(this, CodeCons.wx_share_pay_id);
        initView();
        initListener();
        // The loading indicator stays up until showWalletInfo or onError calls hideLoading.
        showLoading();
        getPresenter().loadWallet();
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // Prefixing "" makes a null msg show as the text "null" instead of passing null to the
        // toast.
        ToastUtil.s(getContext(), "" + msg);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initListener() {
        // 返回
        ivBack.setOnClickListener((View view) -> finish());
        // 支付方式
        tvWx.setOnClickListener((View view) -> {
            // The two channels act as a radio pair: selecting one clears the other, and the pay
            // button branches on which one is selected.
            tvWx.setSelected(true);
            tvAlipay.setSelected(false);
        });
        tvAlipay.setOnClickListener((View view) -> {
            tvWx.setSelected(false);
            tvAlipay.setSelected(true);
        });
        // 钱包明细
        tvWalletDetail.setOnClickListener((View view) -> {
            WebViewActivity.startWebView(mContext, H5RouterUtil.getWalletDetailUrl(), "明细");
            UmengEventUtil.onEvent(mContext, "mine_wallet_detail");
        });
        // 去充值
        btnToPay.setOnClickListener((View view) -> {
            // initView selects WeChat first and each channel listener clears the other, so exactly
            // one branch runs.
            if (tvWx.isSelected()) {
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no amounts loaded yet, no order is made, but the analytics event below is
                // still sent. getMoney() + "" turns the amount into a string, so 30 becomes "30",
                // which is passed with the channel name.
                if (settingsList != null && settingsList.size() > 0) {
                    getPresenter().createWxPayOrder(settingsList.get(selectedPosition).getMoney() + "", "WxPay");
                }
                UmengEventUtil.onEvent(mContext, "pay_wx_pay");
            } else if (tvAlipay.isSelected()) {
                // Alipay is detected by whether any activity resolves its URL scheme, while WeChat
                // is asked through wxApi.
                if (isAlipayInstalled(getContext())) {
                    if (settingsList != null && settingsList.size() > 0) {
                        getPresenter().createPayOrder(settingsList.get(selectedPosition).getMoney() + "", "AliPay");
                    }
                    UmengEventUtil.onEvent(mContext, "pay_ali_pay");
                } else {
                    ToastUtil.s(getContext(), "请先安装支付宝");
                }
            }
        });
    }

    private void initView() {
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        StatusBarUtil.setStatusBarMode(this, true, true);

        final List<String> list = new ArrayList<>();
        // Indices in this list match the clickable items in the protocol text, so position 0 opens
        // the pay agreement page with this text as its title.
        list.add("用户充值协议");
        tvPayLink.setColorClickString(getResources().getString(R.string.protocol_pay))
                .setItems(list)
                .build()
                .setOnTextClickListener((int position) -> {
                    if (position == 0) {
                        WebViewActivity.startWebView(getContext(), H5RouterUtil.getUserPayAgreementUrl(), list.get(position));
                    }
                });

        // The adapter draws from settingsList itself, so amounts appear when that list is filled
        // and the adapter is notified.
        adapter = new PayAdapter(R.layout.item_pay, settingsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stored before the highlight changes, so the next pay click charges the tapped
                // amount. PayActivity.this.adapter is needed because the callback's adapter
                // parameter hides the field.
                selectedPosition = position;
                PayActivity.this.adapter.selectPosition(position);
            }
        });
        tvWx.setSelected(true);
    }

    /**
     * Returns true when some installed app handles the alipays URI with ACTION_VIEW;
     * resolveActivity returns null when none does.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void showPayData(PayBean payBean) {
        try {
            hideLoading();
            // -1 clears the highlighted amount once an order comes back, but selectedPosition is
            // left as it was, so the next pay click reuses the same amount.
            adapter.selectPosition(-1);

            if (payBean != null) {
                String info = payBean.getContent();
                String out_trade_no = payBean.getOut_trade_no();
                // An order with no content string does nothing beyond hiding the loading indicator
                // and clearing the highlight.
                if (!TextUtils.isEmpty(info)) {
                    // payV2 waits for the payment flow to finish, so it runs on an io thread, and
                    // its result map is delivered on the main thread for the toast and the events.
                    Observable.create((ObservableEmitter<Map<String, String>> emitter) -> {
                        PayTask alipay = new PayTask(this);
                        Map<String, String> result = alipay.payV2(info, true);
                        emitter.onNext(result);
                        emitter.onComplete();
                    })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Map<String, String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Map<String, String> result) {
                                    PayResult payResult = new PayResult(result);
                                    payResult.parse();
                                    // Only the status "9000" counts as success; any other status,
                                    // such as a cancel or a failure, shows the cancel toast and
                                    // logs a cancel event.
                                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {//9000 支付宝支付结果码
                                        UmengEventUtil.onEvent(mContext, "pay_ali_pay_success");
                                    } else {
                                        ToastUtil.s(getContext(), "用户取消支付");
                                        UmengEventUtil.onEvent(mContext, "pay_ali_pay_cancel");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Reached only when the payment task throws; it is recorded as
                                    // a failure with no message to the user.
                                    UmengEventUtil.onEvent(mContext, "pay_ali_pay_fail");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        } catch (Exception e) {
            // This catch covers only the setup; errors inside the payment task go to the
            // observer's onError.
            e.printStackTrace();
        }
    }

    @Override
    public void showWalletInfo(WalletInfoBean walletBean) {
        hideLoading();
        // A null bean or wallet leaves the balances as they were.
        if (walletBean != null) {
            WalletInfoBean.WalletBean wallet = walletBean.getWallet();
            if (wallet != null) {
                // The number is turned into a string first, then formatted for display.
                tvCash.setText(FormatNumUtil.formatString(wallet.getCash() + ""));
                tvGift.setText(FormatNumUtil.formatString(wallet.getGift() + ""));
            }

            // A missing or empty settings list keeps the amounts already shown; otherwise the
            // shared list is cleared and refilled in place.
            if (walletBean.getSettings() != null && walletBean.getSettings().size() > 0) {
                settingsList.clear();
                settingsList.addAll(walletBean.getSettings());
                adapter.setNewInstance(settingsList);
                adapter.notifyDataSetChanged();
                // Re-highlights the stored index, so the same position stays chosen after a
                // reload.
                adapter.selectPosition(selectedPosition);
            }
        }
    }

    @Override
    public void showWxPayData(WxPayBean wxPayBean) {
        hideLoading();
        if (wxPayBean != null) {
            String out_trade_no = wxPayBean.getOut_trade_no();
            if (wxPayBean.getWxContent() != null) {
                // Each field of the server's wxContent is copied as received into the request that
                // sendReq hands to WeChat.
                PayReq request = new PayReq();
                request.appId = wxPayBean.getWxContent().getAppid();
                request.partnerId = wxPayBean.getWxContent().getPartnerid();
                request.prepayId = wxPayBean.getWxContent().getPrepayid();
                request.nonceStr = wxPayBean.getWxContent().getNoncestr();
                request.timeStamp = wxPayBean.getWxContent().getTimestamp();
                request.packageValue = wxPayBean.getWxContent().getPackageX();
                request.sign = wxPayBean.getWxContent().getSign();
                wxApi.sendReq(request);
                // The highlight is cleared only when a request was sent; a missing wxContent
                // leaves it.
                adapter.selectPosition(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WxEvent event) {
    }
}
