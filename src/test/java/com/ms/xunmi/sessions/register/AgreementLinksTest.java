/*
 * Builds each login and registration screen in turn and checks that its `tvColorClick` text holds
 * exactly two clickable spans. Clicking the first opens `WebViewActivity` with the user agreement
 * URL and title, and clicking the second opens the privacy policy URL and title.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.ForgetPwdActivity;
import com.ms.xunmi.sessions.register.activity.LoginActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity2;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity20;
import com.ms.xunmi.sessions.register.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: the agreement and privacy links of every login and registration screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {

    @Test
    public void bothLinksOpenTheirPageOnEveryScreen() {
        // The backend is started before any screen is built; its return value is not needed.
        TestSupport.backend();
        Class<?>[] screens = {OneClickLoginActivity20.class, OneClickLoginActivity.class, LoginMainActivity.class,
                LoginCodeActivity.class, LoginCodeActivity2.class, LoginActivity.class, RegisterActivity.class, ForgetPwdActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            TextView links = activity.findViewById(R.id.tvColorClick);
            ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
            // The screen's simple name is the failure message, so a failing assertion names the
            // screen.
            assertEquals(screen.getSimpleName(), 2, spans.length);

            // The spans are taken in text order: index 0 is the agreement and index 1 is the
            // privacy link.
            spans[0].onClick(links);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(H5RouterUtil.getUserAgreementUrl(), page.getStringExtra("url"));
            assertEquals("《用户协议》", page.getStringExtra("title"));

            spans[1].onClick(links);
            // For the second link only the URL and title are checked, not the target component.
            page = shadowOf(activity).getNextStartedActivity();
            assertEquals(H5RouterUtil.getUserPrivateUrl(), page.getStringExtra("url"));
            assertEquals("《隐私政策》", page.getStringExtra("title"));
        }
    }
}
