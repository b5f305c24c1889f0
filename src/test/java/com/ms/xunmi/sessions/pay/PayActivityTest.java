/*
 * Robolectric tests of the `PayActivity` wallet screen, built and settled after logging in as a
 * seeded user with a known balance and four recharge packages. The pay button only creates a
 * backend order when an app that handles the chosen pay way's link scheme is installed.
 * `installAlipay()` fakes that by registering an activity and intent filter for the `alipays`
 * scheme with the shadow package manager. `assertPage` consumes the next started intent and checks
 * that it opens `WebViewActivity` with the expected URL and title extras.
 */
package com.ms.xunmi.sessions.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.BackendServer;

/** J74 recharge and J75 wallet detail / recharge agreement. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private BackendServer server;
    private PayActivity activity;

    @Before
    public void openWallet() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Lets the balance and package requests finish before the tests read the screen.
        TestSupport.settle();
    }

    @Test
    public void alipayOrderForTheChosenPackageStaysUnpaid() throws Exception {
        assertEquals("1000", ((TextView) activity.findViewById(R.id.tv_cash)).getText().toString());
        RecyclerView packages = activity.findViewById(R.id.recyclerView);
        assertEquals(4, packages.getAdapter().getItemCount());
        // Selects the second package, which the backend order must record as 30.
        packages.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Without a handler for the scheme the button would only toast, as
        // `missingWalletAppsCreateNoOrder` shows.
        installAlipay();
        activity.findViewById(R.id.tv_alipay).performClick();
        activity.findViewById(R.id.btn_to_pay).performClick();
        TestSupport.settle();

        // The order stays "unpaid" because no payment ever completes in the test, and the screen
        // reports a cancelled payment.
        Map<String, Object> order = server.db().orders.get(0);
        assertEquals("30", order.get("money"));
        assertEquals("AliPay", order.get("pay_way"));
        assertEquals("unpaid", order.get("status"));
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());
        // Fetches the wallet-detail page over HTTP and expects a line built from this order's
        // amount, coins, order number and unpaid status.
        assertTrue(new String(new URL(H5RouterUtil.getWalletDetailUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8)
                .contains("充值 30 元(" + order.get("coins") + " 金币) 订单号 " + order.get("out_trade_no") + " 未支付"));
    }

    @Test
    public void missingWalletAppsCreateNoOrder() {
        // With the default pay way and no matching app installed, the button only shows a toast.
        // Switching to `tv_alipay` gives that way's own toast, and the backend must receive no
        // order.
        activity.findViewById(R.id.btn_to_pay).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_alipay).performClick();
        activity.findViewById(R.id.btn_to_pay).performClick();
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertTrue(server.db().orders.isEmpty());
    }

    @Test
    public void walletDetailAndAgreementOpenTheirPages() {
        activity.findViewById(R.id.tvWalletDetail).performClick();
        assertPage(H5RouterUtil.getWalletDetailUrl(), "明细");
        TextView link = activity.findViewById(R.id.tv_pay_link);
        Spanned text = (Spanned) link.getText();
        // The agreement link is the first clickable span; its text is taken between that span's
        // start and end.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户充值协议", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(link);
        assertPage(H5RouterUtil.getUserPayAgreementUrl(), "用户充值协议");
    }

    private void assertPage(String url, String title) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertEquals(title, next.getStringExtra("title"));
    }

    /** The device gets an app that opens alipays:// links, as an installed Alipay would. */
    private void installAlipay() {
        // Registering the component and a `VIEW` + `DEFAULT` filter on the scheme lets a `VIEW`
        // intent for an `alipays:` URI resolve to an activity.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Pay");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }
}
