/*
 * Standalone Dialog announcing that a pair's intimacy level has risen. onCreate inflates the
 * layout, sizes and centers the window, binds the views and wires the close icon to dismiss.
 * setCusTitle and the row getters rely on those bindings, so they return null or throw if used
 * before the dialog is created.
 */
package com.netease.nim.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.commonlibrary.util.DisplayUtil;
import com.netease.nim.uikit.R;

public class QYLevelDialog extends Dialog {

    private ImageView ivClose;
    private TextView tvLevel;
    private TextView tvQYLevel;

    private View llVideo;
    private View llAudio;

    public QYLevelDialog(Context context, int themeResId) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void
    onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qy_level);
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
        // Full screen width minus 60dp, centered by the gravity below, leaves a 30dp margin on
        // each side.
        wmlp.width =  DisplayUtil.getScreenWidth(getContext()) -  DisplayUtil.dip2px(getContext(), 60);//宽度
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        wmlp.gravity = Gravity.CENTER;
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(wmlp);

        // Must follow setContentView, because findViewById finds nothing before the layout is set.
        findIds();

        ivClose.setOnClickListener(v -> dismiss());
    }

    private void findIds() {
        llVideo = findViewById(R.id.llVideo);
        ivClose = findViewById(R.id.ivClose);
        tvLevel = findViewById(R.id.tvLevel);
        llAudio = findViewById(R.id.llAudio);
        tvQYLevel = findViewById(R.id.tvQYLevel);
    }


    /**
     * Exposes the audio row view so callers can act on it; it is null before onCreate.
     */
    public View getLlAudio() {
        return llAudio;
    }

    public View getLlVideo() {
        return llVideo;
    }

    /**
     * Level 3 gives "LV3" and the sentence with 3 as the intimacy level; both views need onCreate
     * to have run.
     */
    public void setCusTitle(int level) {
        tvLevel.setText("LV" + level); //普通等级
        tvQYLevel.setText("恭喜你们亲密度达到"+level+"级"); //亲密等级
    }
}
