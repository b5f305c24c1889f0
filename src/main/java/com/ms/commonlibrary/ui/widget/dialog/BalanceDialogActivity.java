/*
 * Shows the shared dialog_common layout as a two-button prompt: the left button just closes the
 * screen, and the right one opens the pay screen through ARouter and then closes this one.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ms.commonlibrary.R;

/**
 * Dialog-styled screen for a call stopped by a low balance (code 44002): offers a recharge.
 */
public class BalanceDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tvTitle)).setText("去充值");
        ((TextView) findViewById(R.id.tvContent)).setText("当前余额不足,是否去充值~");
        findViewById(R.id.tvLeft).setOnClickListener(v -> finish());
        // finish runs after navigation, so the prompt is not left behind the pay screen when the
        // user comes back.
        findViewById(R.id.tvRight).setOnClickListener(v -> {
            ARouter.getInstance().build("/interevent/PayActivity").navigation();
            finish();
        });
    }
}
