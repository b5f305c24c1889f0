/*
 * Reuses dialog_common as a one-button prompt whose text and target screen both depend on the type
 * extra.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ms.commonlibrary.R;

/**
 * Dialog-styled screen asking for certification: extra "type" 2 = real-name (code 44001),
 * otherwise video (code 44000).
 */
public class CertDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A missing extra defaults to 1, so any value other than 2, including none, selects video
        // certification.
        boolean real = getIntent().getIntExtra("type", 1) == 2;
        ((TextView) findViewById(R.id.tvTitle)).setText(real ? "实名认证" : "视频认证");
        ((TextView) findViewById(R.id.tvContent)).setText(real ? "请先进行实名认证哦~" : "请先进行视频认证哦~");
        // The left button is hidden, so the screen closes only through the right button or the
        // back key.
        findViewById(R.id.tvLeft).setVisibility(View.GONE);
        TextView tvGo = findViewById(R.id.tvRight);
        tvGo.setText("去认证");
        tvGo.setOnClickListener(v -> {
            // The same real flag picks the ARouter path, so the button leads to the kind of
            // certification the text asked for.
            ARouter.getInstance().build(real ? "/app/CertRealActivity" : "/app/VideoAuthorizeActivity").navigation();
            finish();
        });
    }
}
